/*
 * Forwards Shiro's login success, login failure and logout events to a listener bean looked up by
 * name from the Spring context. Each handler fetches the bean and does nothing when the lookup
 * yields null. Otherwise it casts the event data to the types that bean expects and passes it on.
 */
package com.selrotra.platform.shiro.listener;

import com.selrotra.platform.runtime.spi.User;
import com.selrotra.platform.runtime.spi.configuration.SpringContextUtil;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationListener;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.subject.PrincipalCollection;

/**
 * AuthenticationListener 实现类
 *
 */

public class LoginAuthenticationListener implements AuthenticationListener {

    /**
     * 返回 LoginAuthenticationListener
     *
     * @return
     */
    private com.selrotra.platform.shiro.spi.LoginAuthenticationListener getLoginAuthenticationListener(){
        // The bean is looked up on every call rather than held in a field, so whatever bean the
        // context holds when the event fires is used. The bean name is a fixed string that must
        // match the registered bean.
        return  (com.selrotra.platform.shiro.spi.LoginAuthenticationListener) SpringContextUtil.getBean("com.selrotra.platform.reference.shiro.LoginAuthenticationListener");
    }

    /**
     * @see AuthenticationListener#onSuccess(AuthenticationToken, AuthenticationInfo)
     *
     * @param token AuthenticationToken
     * @param info AuthenticationInfo
     */
    @Override
    public void onSuccess(AuthenticationToken token, AuthenticationInfo info) {
        if(getLoginAuthenticationListener() != null){
            // The primary principal is the User object that ShiroRealm puts into
            // SimpleAuthenticationInfo; any other principal type makes this cast fail.
            User user = (User) info.getPrincipals().getPrimaryPrincipal();
            getLoginAuthenticationListener().onSuccess(user);
        }
    }

    /**
     * @see AuthenticationListener#onFailure(AuthenticationToken, AuthenticationException)
     *
     * @param token AuthenticationToken
     * @param ae AuthenticationException
     */
    @Override
    public void onFailure(AuthenticationToken token, AuthenticationException ae) {
        if(getLoginAuthenticationListener() != null){
            getLoginAuthenticationListener().onFailure((String) token.getPrincipal(),ae);
        }
    }

    /**
     * @see AuthenticationListener#onLogout(PrincipalCollection)
     *
     * @param principals PrincipalCollection
     */
    @Override
    public void onLogout(PrincipalCollection principals) {
        if(getLoginAuthenticationListener() != null){
            getLoginAuthenticationListener().onLogout((User) principals.getPrimaryPrincipal());
        }
    }
}
