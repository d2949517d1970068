package com.selrotra.platform.shiro.spi;

import com.selrotra.platform.runtime.spi.User;

/**
 * Callbacks for login success, login failure and logout, receiving the user or the failed
 * username.
 */
public interface LoginAuthenticationListener {

    /**
     * Bean name used to look up the reference listener implementation.
     */
    String REFERENCE_BEAN_NAME = "com.selrotra.platform.reference.shiro.LoginAuthenticationListener";

    /**
     * 登陆成功调用方法
     *
     * @param user 用户信息
     */
    void onSuccess(User user);

    /**
     * 登陆失败调用方法
     *
     * @param username  用户名
     * @param exception 异常信息
     */
    void onFailure(String username, Exception exception);

    /**
     * 退出调用方法
     *
     * @param user 用户信息
     */
    void onLogout(User user);
}
