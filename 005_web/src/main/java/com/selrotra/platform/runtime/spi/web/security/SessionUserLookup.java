/*
 * Single-method SPI contract whose implementations supply the platform User bound to the current
 * web session.
 */
package com.selrotra.platform.runtime.spi.web.security;

import com.selrotra.platform.common.extension.SPI;
import com.selrotra.platform.runtime.spi.User;

/**
 * Description: web session 中获取当前登录用户信息接口
 *
 */
@SPI
public interface SessionUserLookup {

  User getCurrentSessionUser();
}
