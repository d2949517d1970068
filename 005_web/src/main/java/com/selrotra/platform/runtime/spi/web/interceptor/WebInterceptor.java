package com.selrotra.platform.runtime.spi.web.interceptor;

import com.selrotra.platform.common.extension.SPI;

import org.springframework.web.servlet.HandlerInterceptor;

/**
 * Extension point for Spring MVC interceptors, added in order() on the patternUrl() paths.
 */
@SPI
public interface WebInterceptor extends HandlerInterceptor {

  /**
   * Lower values are registered, and so run, earlier.
   */
  int order();

  /**
   * Path patterns the interceptor is mapped to.
   */
  String[] patternUrl();
}
