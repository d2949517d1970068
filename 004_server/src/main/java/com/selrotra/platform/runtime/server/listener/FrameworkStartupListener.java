package com.selrotra.platform.runtime.server.listener;

import com.selrotra.platform.runtime.server.Framework;
import com.selrotra.platform.runtime.server.config.AppConfiguration;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 平台启动监听器.
 * 
 * <p/>
 */
public class FrameworkStartupListener implements ServletContextListener {

  @Override
  public void contextInitialized(ServletContextEvent sce) {
    ServletContext context = sce.getServletContext();
    String contextPath = context.getContextPath();
    // getRealPath can return null, for example when the web app runs from an unpacked archive;
    // Spring's resource is then used below.
    String realPath = context.getRealPath("/");
    if (realPath != null) {
      // Backslashes become forward slashes so the path is the same on every platform; for example
      // "C:\app\web\" becomes "C:/app/web". The path is a file path, not URL-encoded, so "+" and
      // "%" are kept as they are.
      realPath = realPath.replace("\\", "/");
      // 去除末尾的"/"
      if (realPath.endsWith("/")) {
        realPath = realPath.substring(0, realPath.length() - 1);
      }
    }

    // If no Spring root context has been registered, springContext is null and the fallback below
    // would throw.
    WebApplicationContext springContext = WebApplicationContextUtils.getWebApplicationContext(context);
    if (realPath == null) {
      try {
        realPath = springContext.getResource("/").getFile().getAbsolutePath();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    
    // Both paths must be stored before start() so startup code can read them from the
    // configuration.
    AppConfiguration config = Framework.getInstance().getAppConfiguration();
    config.setAppRealPath(realPath);
    config.setContextPath(contextPath);

    Framework.getInstance().start(sce);
  }

  @Override
  public void contextDestroyed(ServletContextEvent sce) {
    Framework.getInstance().stop(sce);
  }

}
