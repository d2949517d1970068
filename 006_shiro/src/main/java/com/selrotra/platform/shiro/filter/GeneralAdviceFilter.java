/*
 * Forwards each phase of a request to every ShiroProxyFilter extension that ExtensionLoader
 * reports as supported. preHandle, postHandle and afterCompletion each walk the same name set and
 * call the matching method on each extension. preHandle always returns true, so these extensions
 * can decorate or observe a request but never block it here. An exception from any extension
 * propagates and stops the remaining ones.
 */
package com.selrotra.platform.shiro.filter;

import com.selrotra.platform.common.extension.ExtensionLoader;

import java.util.Set;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.shiro.web.servlet.AdviceFilter;

public class GeneralAdviceFilter extends AdviceFilter {

  @Override
  protected boolean preHandle(ServletRequest request, ServletResponse response) throws Exception {
    Set<String> names = ExtensionLoader.getExtensionLoader(ShiroProxyFilter.class).getSupportedExtensions();
    // A null name set simply means no extensions run.
    if (names != null) {
      for (String name : names) {
        ShiroProxyFilter filter = ExtensionLoader.getExtensionLoader(ShiroProxyFilter.class).getExtension(name);
        filter.preHandle(request, response);
      }
    }
    return true;
  }

  @Override
  protected void postHandle(ServletRequest request, ServletResponse response) throws Exception {
    Set<String> names = ExtensionLoader.getExtensionLoader(ShiroProxyFilter.class).getSupportedExtensions();
    if (names != null) {
      for (String name : names) {
        ShiroProxyFilter filter = ExtensionLoader.getExtensionLoader(ShiroProxyFilter.class).getExtension(name);
        filter.postHandle(request, response);
      }
    }

  }

  @Override
  public void afterCompletion(ServletRequest request, ServletResponse response, Exception exception) throws Exception {
    Set<String> names = ExtensionLoader.getExtensionLoader(ShiroProxyFilter.class).getSupportedExtensions();
    if (names != null) {
      for (String name : names) {
        ShiroProxyFilter filter = ExtensionLoader.getExtensionLoader(ShiroProxyFilter.class).getExtension(name);
        filter.afterCompletion(request, response, exception);
      }
    }
  }
}
