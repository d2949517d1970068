package com.selrotra.platform.shiro.service;

/**
 * Shiro 管理类(重新装载权限)
 *
 */
public interface ShiroManager{

    /**
     * 加载URL权限
     *
     * @return filterChainDefinitions
     */
    public String  loadFilterChainDefinitions();

    /**
     * 重新加载权限
     *
     */
    void reCreateFilterChains();
}
