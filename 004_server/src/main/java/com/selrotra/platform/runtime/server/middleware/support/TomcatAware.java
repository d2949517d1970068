/*
 * Detects Tomcat and reads its HTTP port. inspect first rules out JBoss by trying to load its
 * version class, then asks Catalina's ServerInfo for the server string and keeps the part after
 * '/'. As a last resort it accepts a non-blank catalina.base or catalina.home unless tongweb.root
 * is set. getHttpPort resolves the home the same way and returns the first non-AJP Connector port
 * in conf/server.xml.
 */
package com.selrotra.platform.runtime.server.middleware.support;

import com.selrotra.platform.runtime.server.middleware.AbstractServerTypeAware;
import com.selrotra.platform.runtime.server.middleware.XmlUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Iterator;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Tomcat类型识别类
 * 
 * <p/>
 */
public class TomcatAware extends AbstractServerTypeAware {

  private String currentVersion = null;

  public TomcatAware() {
    setEarSupported(false);
    setEjbSupported(false);
    setJmsSupported(false);
  }

  @Override
  public String getCurrentVersion() {
    return currentVersion;
  }

  @Override
  public boolean inspect() {
    try {
      // If this class loads, JBossAware claims the server; on plain Tomcat it throws and the
      // checks go on.
      Class.forName("org.jboss.Version");
      return false;
    } catch (Exception e) {

    }
    try {
      Class tomcatInfo = Class.forName("org.apache.catalina.util.ServerInfo");
      Method getServerInfo = tomcatInfo.getMethod("getServerInfo");
      String info = (String) getServerInfo.invoke(null);
      // A server string mentioning JBoss in any letter case is rejected.
      if (info.toLowerCase().indexOf("jboss") != -1) {
        return false;
      }
      // E.g. "Apache Tomcat/x.y" keeps "x.y"; with no '/' or one at index 0 the whole string is
      // kept.
      int pos = info.indexOf('/');
      if (pos > 0) {
        currentVersion = info.substring(pos + 1);
      } else {
        currentVersion = info;
      }
      return true;
    } catch (Exception e) {

    }
    try {
      String home = AccessController.doPrivileged(new PrivilegedAction<String>() {
        @Override
        public String run() {
          // catalina.base, the running instance's folder, takes priority over catalina.home, as in
          // getHttpPort.
          String home = System.getProperty("catalina.base");
          if (home == null) {
            home = System.getProperty("catalina.home");
          }
          return home;
        }
      });
      // Reached when ServerInfo is missing or fails; a set home alone then counts as Tomcat.
      if (home == null || "".equals(home.trim())) {
        return false;
      } else {
        String tongwebhome =
            AccessController.doPrivileged(new PrivilegedAction<String>() {
              @Override
              public String run() {
                return System.getProperty("tongweb.root");
              }
            });
        if (null != tongwebhome && !"".equals(tongwebhome.trim())) {
          // TongWeb is not treated as a normal tomcat
          return false;
        }else{
          // A fixed version is recorded here because no server string was available.
          currentVersion = "5.5";
          return true;
        }
      }

    } catch (Exception ex) {
      return false;
    }

  }

  @Override
  public String getServerType() {
    return "tomcat";
  }

  @Override
  public Object getExtValue(Object key) {
    return null;
  }

  @Override
  public String getJNDIPrefix() {
    return "java:comp/env/";
  }

  /*
   * 从 conf/server.xml 中读取第一个非AJP连接器的端口
   */
  @Override
  public int getHttpPort() {
    try {
      String home = AccessController.doPrivileged(new PrivilegedAction<String>() {
        @Override
        public String run() {
          String home = System.getProperty("catalina.base");
          if (home == null) {
            home = System.getProperty("catalina.home");
          }
          return home;
        }
      });
      // A blank home, missing file, no non-AJP connector or a non-numeric port all end in 0.
      if (home == null || "".equals(home.trim())) {
        return 0;
      } else {
        File configFile = new File(home, "conf/server.xml");
        if (configFile.exists()) {
          Document doc = XmlUtil.getDocument(configFile);
          Elements elements = XmlUtil.findElements(doc, "Server").select("Service").select("Connector");
          for (Iterator<Element> it = elements.iterator(); it.hasNext();) {
            Element element = it.next();
            String protocol = element.attr("protocol");
            // 跳过AJP连接器
            if (protocol == null || protocol.indexOf("AJP") == -1) {
              return Integer.parseInt(element.attr("port"));
            }
          }
        }
      }
    } catch (Exception ex) {

    }
    return 0;
  }

  @Override
  public int getJndiPort() {
    // Tomcat reports no JNDI port; the result is always 0.
    return 0;
  }

}
