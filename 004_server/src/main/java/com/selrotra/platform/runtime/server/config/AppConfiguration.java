/*
 * Holds platform settings: application name and id are read from the loaded properties through the
 * inherited PropertiesConfiguration, while real path, context path, login and error page URLs and
 * portal mode are plain fields set by callers. FrameworkStartupListener sets the real and context
 * paths when the servlet context starts, before it starts the Framework.
 */
package com.selrotra.platform.runtime.server.config;

import java.io.Serializable;

import org.apache.commons.configuration.PropertiesConfiguration;

/**
 * 平台配置.
 * 
 * <p/>
 * 
 */
public class AppConfiguration extends PropertiesConfiguration implements Serializable {
  /**
   * 配置文件
   */
  public static final String CONFIG_FILE = "classpath:selrotra.properties";

  /**
   * When the container reports a real path, the startup listener stores it with forward slashes
   * and no trailing slash, e.g. "C:/app/web".
   */
  private String appRealPath;

  private String contextPath;

  private String loginPageUrl;

  private String errorPageUrl;

  private boolean portalMode;

  public String getAppRealPath() {
    return appRealPath;
  }

  public void setAppRealPath(String warRealPath) {
    this.appRealPath = warRealPath;
  }

  public String getContextPath() {
    return contextPath;
  }

  public void setContextPath(String webContextPath) {
    this.contextPath = webContextPath;
  }


  public String getLoginPageUrl() {
    return loginPageUrl;
  }

  public void setLoginPageUrl(String loginPageUrl) {
    this.loginPageUrl = loginPageUrl;
  }

  public String getErrorPageUrl() {
    return errorPageUrl;
  }

  public void setErrorPageUrl(String errorPageUrl) {
    this.errorPageUrl = errorPageUrl;
  }


  public String getAppName() {
    return getString("application.name");
  }

  public boolean isPortalMode() {
    return portalMode;
  }

  public void setPortalMode(boolean portalMode) {
    this.portalMode = portalMode;
  }

  /**
   * 是否开发环境
   * 
   * @return
   */
  public boolean isDevelop() {
    // Read on every call: "true" or "y" in any case gives true; an absent property or anything
    // else, e.g. "1", gives false.
    String dev = System.getProperty("project.develop");
    if (dev == null) {
      return false;
    }

    if ("TRUE".equalsIgnoreCase(dev) || "Y".equalsIgnoreCase(dev)) {
      return true;
    } else {
      return false;
    }
  }

  // Id of this framework application
  public String getAppId() {
    return getString("application.id");
  }

}
