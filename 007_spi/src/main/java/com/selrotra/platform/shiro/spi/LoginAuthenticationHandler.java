package com.selrotra.platform.shiro.spi;

import com.selrotra.platform.common.extension.SPI;
import com.selrotra.platform.runtime.spi.User;

/**
 * Extension point loaded through the SPI mechanism; each method returns the logged-in user once
 * its own kind of credential checks out.
 */
@SPI
public interface LoginAuthenticationHandler {

    /**
     * Fully qualified bean name under which the reference implementation is registered.
     */
    String REFERENCE_BEAN_NAME = "com.selrotra.platform.reference.shiro.LoginAuthenticationHandler";

    /**
     * 根据用户名密码登录，验证成功后则返回当前登录的用户信息
     *
     * @param username  用户名
     * @param password  密码
     * @return 用户信息
     */
    User login(String username, String password);

    /**
     * 密钥登录
     *
     * @param certificate 密钥
     * @return 用户信息
     */
    User loginByCertificate(String certificate);

    /**
     * CAS token登录
     *
     * @param token CAS token
     * @return 用户信息
     */
    User loginByCAS(String token);

}
