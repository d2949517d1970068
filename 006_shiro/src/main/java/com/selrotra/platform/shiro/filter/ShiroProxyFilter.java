/*
 * Extension point whose implementations GeneralAdviceFilter calls in turn before the request,
 * after it, and on completion with any exception.
 */
package com.selrotra.platform.shiro.filter;

import com.selrotra.platform.common.extension.SPI;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

@SPI
public interface ShiroProxyFilter {
  void preHandle(ServletRequest request, ServletResponse response) throws Exception;
  void postHandle(ServletRequest request, ServletResponse response) throws Exception;
  void afterCompletion(ServletRequest request, ServletResponse response, Exception exception) throws Exception;
}
