/*
 * Authenticates a login through a handler bean fetched from the Spring context and rejects missing
 * or locked users. It then stamps the remote address and session id into the user's properties and
 * merges in optional extra attributes. The returned User becomes the primary principal, which the
 * login listener relies on. Authorization loads permission strings through a second handler bean,
 * keyed by the user code from TokenManager rather than by the principals passed in. Cached
 * authorization data can be cleared for the current subject or for a given principal collection.
 */
package com.selrotra.platform.shiro.realm;

import com.selrotra.platform.runtime.spi.User;
import com.selrotra.platform.runtime.spi.UserState;
import com.selrotra.platform.runtime.spi.configuration.SpringContextUtil;
import com.selrotra.platform.shiro.spi.LoginAuthenticationHandler;
import com.selrotra.platform.shiro.spi.PermissionAuthenticationHandler;
import com.selrotra.platform.shiro.spi.UserAttributeInitializer;
import com.selrotra.platform.shiro.token.ShiroToken;
import com.selrotra.platform.shiro.token.TokenManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AccountException;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.DisabledAccountException;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;

/**
 *  Shiro 领域实现类
 */

public class ShiroRealm extends AuthorizingRealm{

    //登录认证处理器
    private LoginAuthenticationHandler getLoginAuthenticationHandler(){
        return  (LoginAuthenticationHandler) SpringContextUtil.getBean("com.selrotra.platform.reference.shiro.LoginAuthenticationHandler");
    }

    //权限认证处理器
    private PermissionAuthenticationHandler getPermissionAuthenticationHandler(){
        return  (PermissionAuthenticationHandler)SpringContextUtil.getBean("com.selrotra.platform.reference.shiro.PermissionAuthenticationHandler");
    }

    /**
     *
     *  认证信息，主要针对用户登录，
     * @param authcToken
     * @return AuthenticationInfo
     * @throws AuthenticationException
     */
    @Override
    protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken authcToken) throws AuthenticationException {
        // Only ShiroToken is supported; any other token type fails this cast with a
        // ClassCastException.
        ShiroToken token = (ShiroToken) authcToken;
        //验证用户
        User user = getLoginAuthenticationHandler().login(token.getUsername(),token.getPasswd());
        if(null == user){
            throw new AccountException("帐号或密码不正确！");
        }
        // 判断用户是否被锁定
        if(user.getState() == UserState.LOCKED){
            throw new DisabledAccountException("帐号已经禁止登录！");
        }

        // 保存用户登录的IP地址和sessionId到user对象
        Map<String, Object> properties = user.getProperties();
        // Both branches write the same two keys. The first branch also attaches a new map because
        // the user had none, so the loop below can call getProperties() without a null check.
        if(properties == null){
            properties = new HashMap<>();
            properties.put("_remote_address", token.getRemoteAddress());
            properties.put("_session_id", TokenManager.getSession().getId().toString());
            user.setProperties(properties);
        }else{
            properties.put("_remote_address", token.getRemoteAddress());
            properties.put("_session_id", TokenManager.getSession().getId().toString());
        }

        // 用户登录认证完成后，初始化用户一些属性数据到,用以后续使用
        try {
            // Any failure here, including a missing bean or an initializer that throws, is
            // swallowed, so login still succeeds without the extra attributes. Keys from the
            // initializer overwrite same-named entries, including the two written above.
            UserAttributeInitializer userAttributeInitializer = (UserAttributeInitializer) SpringContextUtil.getBean("com.selrotra.platform.reference.shiro.spi.UserAttributeInitializer");
            if (userAttributeInitializer != null) {
                Map<String, Object> userAttributes = userAttributeInitializer.getUserAttributes(user.getUserCode());
                if (userAttributes != null) {
                    for (Map.Entry<String, Object> entry : userAttributes.entrySet()) {
                        user.getProperties().put(entry.getKey(), entry.getValue());
                    }
                }
            }
        } catch (Throwable e) {
            // 需要实现UserAttributeInitializer，才能获取到其中初始化的用户属性数据
        }

        // The credentials stored are the password the token carried, so the password comparison is
        // the handler's login call above.
        return new SimpleAuthenticationInfo(user, token.getPasswd(), getName());
    }

    /**
     *
     * 授权信息，主要针对Url和按钮权限管理
     * @param principals
     * @return AuthorizationInfo
     */
    @Override
    protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principals) {

        // 通过 TokenManager获取登录人的用户编码
        String userCode = TokenManager.getUserCode();
        SimpleAuthorizationInfo info = new SimpleAuthorizationInfo();
        // With no handler available, the returned info holds no permissions, so this realm grants
        // nothing.
        if (getPermissionAuthenticationHandler() != null) {
            //查询权限url
            Set<String> permissions = getPermissionAuthenticationHandler().findUserPermissions(userCode);
            if (permissions != null) {
                info.setStringPermissions(permissions);
            }
        }
        return info;
    }

    /**
     * 清除缓存的权限认证信息, 只保留用户信息在缓存中.
     */
    public void clearCachedAuthorizationInfo() {
        // Targets the subject bound to the current thread, so this must run within that user's
        // request or session context.
        PrincipalCollection principalCollection = SecurityUtils.getSubject().getPrincipals();
        // The collection itself is the cache key used when the info was cached.
        super.clearCachedAuthorizationInfo(principalCollection);
    }

    /**
     * Overrides only to widen the inherited protected method to public, so other components can
     * clear one user's cached permissions.
     */
    @Override
    public void clearCachedAuthorizationInfo(PrincipalCollection principalCollection) {
        super.clearCachedAuthorizationInfo(principalCollection);
    }
}
