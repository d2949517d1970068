package com.selrotra.platform.shiro.spi;

import com.selrotra.platform.common.extension.SPI;
import com.selrotra.platform.runtime.spi.User;

import java.util.List;
import java.util.Set;

/**
 * Extension point supplying public, private and per-user permission sets and page resources per
 * module.
 */
@SPI
public interface PermissionAuthenticationHandler {

    String REFERENCE_BEAN_NAME = "com.selrotra.platform.reference.shiro.PermissionAuthenticationHandler";

    /**
     * Reports whether this handler is active.
     */
    boolean enabled();

    /**
     * 查询所有公共权限
     *
     * @return 权限列表
     */
    Set<String> findPublicPermssions();

    /**
     * 查询所有私有权限
     *
     * @return 权限列表
     */
    Set<Function> findPrivatePermissions();

    /**
     * 查询指定用户权限列表
     *
     * @param username 用户名
     * @return 权限列表
     */
    Set<String> findUserPermissions(String username);

    /**
     * 获取用户对应业务模块的可访问页面资源
     *
     * @param user     用户信息
     * @param moduleId 业务模块
     * @return 页面资源列表
     */
    List<PageElement> findUserAuthorizedPageResources(User user, String moduleId);


}
