/*
 * Installs the platform's extensions into Spring MVC. When Spring builds its MVC setup it calls
 * the two hooks here. Each hook asks ExtensionLoader for every supported extension name of
 * WebInterceptor or MethodArgumentResolver and registers the instance for each name.
 */
package com.selrotra.platform.runtime.spi.web;

import com.selrotra.platform.common.extension.ExtensionLoader;
import com.selrotra.platform.runtime.spi.web.interceptor.WebInterceptor;
import com.selrotra.platform.runtime.spi.web.method.MethodArgumentResolver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Hands every WebInterceptor and MethodArgumentResolver extension to Spring MVC.
 */
public class ExtensionWebMvcConfigurer implements WebMvcConfigurer {

  @Override
  public void addInterceptors(InterceptorRegistry registry) {
    ExtensionLoader<WebInterceptor> loader = ExtensionLoader.getExtensionLoader(WebInterceptor.class);
    List<WebInterceptor> interceptors = new ArrayList<>();
    for (String name : loader.getSupportedExtensions()) {
      interceptors.add(loader.getExtension(name));
    }
    // List.sort is stable, so the lowest order() registers first and ties keep the loader's
    // listing order; orders 2 and 1 register as 1 then 2, and Spring runs interceptors in
    // registration order.
    interceptors.sort(Comparator.comparingInt(WebInterceptor::order));
    for (WebInterceptor interceptor : interceptors) {
      // Each interceptor applies only on its own patternUrl() paths; a request matching none of
      // them skips it.
      registry.addInterceptor(interceptor).addPathPatterns(interceptor.patternUrl());
    }
  }

  @Override
  public void addArgumentResolvers(List<HandlerMethodArgumentResolver> resolvers) {
    ExtensionLoader<MethodArgumentResolver> loader = ExtensionLoader.getExtensionLoader(MethodArgumentResolver.class);
    // Appended to Spring's custom resolver list in loader order, with no sorting.
    for (String name : loader.getSupportedExtensions()) {
      resolvers.add(loader.getExtension(name));
    }
  }
}
