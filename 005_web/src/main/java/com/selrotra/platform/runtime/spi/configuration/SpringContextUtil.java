package com.selrotra.platform.runtime.spi.configuration;

import com.selrotra.platform.common.extension.support.SpringExtensionLoader;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Holds the Spring context it is declared in, for static bean lookups.
 */
public class SpringContextUtil implements ApplicationContextAware, SpringExtensionLoader {
  /**
   * Static, so the last context to call setApplicationContext serves every caller; ShiroWebTest
   * points it back after building a second context.
   */
  private static ApplicationContext context;

  @Override
  public void setApplicationContext(ApplicationContext applicationContext) {
    context = applicationContext;
  }

  /**
   * The named bean, or null when there is no context or no such bean.
   */
  public static Object getBean(String name) {
    return context != null && context.containsBean(name) ? context.getBean(name) : null;
  }

  @Override
  public Object lookup(Class<?> type) {
    // getIfUnique gives null when no bean matches the type, or several match and none is primary.
    return context == null ? null : context.getBeanProvider(type).getIfUnique();
  }
}
