/*
 * Static wrappers that pass property lookups, with or without a default value, straight to
 * PlatformPropertiesConfigurer and add nothing of their own.
 */
package com.selrotra.platform.runtime.spi.configuration;

import com.selrotra.platform.common.config.PlatformPropertiesConfigurer;

/**
 * Reads the platform properties store.
 */
public class PropertiesUtil {

  /**
   * Private so the class is never instantiated.
   */
  private PropertiesUtil() {}

  public static String getProperty(String key) {
    return PlatformPropertiesConfigurer.getProperty(key);
  }

  public static String getProperty(String key, String defaultValue) {
    return PlatformPropertiesConfigurer.getProperty(key, defaultValue);
  }
}
