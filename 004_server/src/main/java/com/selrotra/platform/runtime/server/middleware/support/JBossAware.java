/*
 * Detects JBoss and works out its version, server home, HTTP port and JNDI port. inspect first
 * reads the version through org.jboss.Version by reflection and the home from
 * jboss.server.home.dir. If any step fails, JBOSS_HOME decides the result and the first MBean
 * server, if any, supplies the major version and home. The port getters pick a configuration file
 * under the home by major version, parse it with XmlUtil and cache a found port. They read fields
 * that inspect sets, so inspect must run first.
 */
package com.selrotra.platform.runtime.server.middleware.support;

import com.selrotra.platform.runtime.server.middleware.AbstractServerTypeAware;
import com.selrotra.platform.runtime.server.middleware.XmlUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Iterator;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * JBoss识别类
 * 
 * <p/>
 */
public class JBossAware extends AbstractServerTypeAware {

  /**
   * -1 means unknown; the port getters branch on the major value as 4, 5, 6 and above, or other.
   */
  private int majorVersion = -1;
  private int minorVersion = -1;
  /**
   * For both ports 0 means not yet found; only a port read from a file is stored, so the 8080 and
   * 1099 defaults are recomputed on each call.
   */
  private int httpPort = 0;
  private int jndiPort = 0;
  /**
   * Config paths are resolved against this folder; null or blank makes both port getters return
   * their defaults.
   */
  private String serverHome = null;

  public JBossAware() {
    setEarSupported(true);
    setEjbSupported(true);
    setJmsSupported(true);
  }

  @Override
  public String getServerType() {
    return "jboss";
  }

  @Override
  public String getCurrentVersion() {
    // Major 6 with minor 0 gives "6.0"; the fallback path in inspect sets only the major version.
    if (majorVersion != -1 && minorVersion != -1)
      return majorVersion + "." + minorVersion;
    return null;
  }

  @Override
  public boolean inspect() {
    try {
      // Loaded by reflection, so this class needs no JBoss classes to load; any exception in this
      // block, such as ClassNotFoundException, moves to the fallback.
      Class jbossInfo = Class.forName("org.jboss.Version");
      Method getInstance = jbossInfo.getMethod("getInstance");
      Method getMajor = jbossInfo.getMethod("getMajor");
      Method getMinor = jbossInfo.getMethod("getMinor");
      Object jboss = getInstance.invoke(null);
      majorVersion = (Integer) getMajor.invoke(jboss);
      minorVersion = (Integer) getMinor.invoke(jboss);
      // Read inside doPrivileged so it runs with this class's own permissions when a security
      // manager is installed.
      serverHome = AccessController.doPrivileged(new PrivilegedAction<String>() {
        @Override
        public String run() {
          return System.getProperty("jboss.server.home.dir");
        }
      });
      return true;
    } catch (Exception e) {

      // From here on only JBOSS_HOME decides the return value; the MBean probing below only fills
      // version and home.
      boolean isJBoss = false;
      if (System.getenv().containsKey("JBOSS_HOME")) {
        isJBoss = true;
      }
      MBeanServer mBeanServer = null;
      if (MBeanServerFactory.findMBeanServer(null).size() > 0) {
        mBeanServer = MBeanServerFactory.findMBeanServer(null).get(0);
      }
      if (mBeanServer != null) {
        String versionInfo = null;
        try {
          versionInfo =
              (String) mBeanServer.getAttribute(new ObjectName("jboss.system:type=Server"),
                  "VersionNumber");
        } catch (Throwable eee) {
          // version attribute unavailable
        }
        // With no VersionNumber attribute, or no MBean server at all, major 6 is assumed, which
        // selects the 6-and-above config paths.
        if (versionInfo == null) {
          // if cant get from MBeanServer ,guess the jboss version is 6 or greater
          majorVersion = 6;
        } else {
          try {
            // Takes the digits before the first dot, e.g. "5.1.2" gives 5; with no dot indexOf
            // gives -1, substring throws, and 6 is assumed.
            majorVersion = Integer.parseInt(versionInfo.substring(0, versionInfo.indexOf(".")));
          } catch (Exception eee) {
            majorVersion = 6;
          }
        }
      } else {
        majorVersion = 6;
      }
      if (majorVersion >= 6) {
        try {
          // If no MBean server was found, mBeanServer is null here, the call throws, and the empty
          // catch leaves serverHome as it was.
          URL url =
              (URL) mBeanServer.getAttribute(new ObjectName("jboss.system:type=ServerConfig"),
                  "ServerHomeLocation");
          serverHome = new File(url.getFile()).getAbsolutePath();
        } catch (Exception eee) {

        }
      }
      return isJBoss;
    }
  }

  @Override
  public String getJNDIPrefix() {
    return "java:";
  }

  @Override
  public Object getExtValue(Object key) {
    return null;
  }

  /*
   * jboss4.x: deploy/jbossweb-tomcat55.sar/server.xml；jboss5.x: deploy/jbossweb.sar/server.xml；
   * jboss6及以上: conf/bindingservice.beans/META-INF/bindings-jboss-beans.xml
   */
  @SuppressWarnings("unchecked")
  @Override
  public int getHttpPort() {
    if (httpPort != 0)
      return httpPort;
    try {
      if (serverHome != null && !"".equals(serverHome.trim())) {
        File configFile = null;
        
        // Versions 4 and 5 use a server.xml under deploy/; 6 and above first search the binding
        // service beans file; any other value, such as -1 before inspect, uses the version 5 path.
        if(majorVersion == 4){
        	 configFile = new File(serverHome, "deploy/jbossweb-tomcat55.sar/server.xml");
        }else if(majorVersion == 5){
          configFile = new File(serverHome, "deploy/jbossweb.sar/server.xml");
        }else if (majorVersion >= 6) {
          configFile =
              new File(serverHome, "conf/bindingservice.beans/META-INF/bindings-jboss-beans.xml");
          Document doc = XmlUtil.getDocument(configFile);
          // Each ServiceBindingMetadata bean under StandardBindings names a service, a binding and
          // a port as property elements; the HTTP port is on the WebServer service's HttpConnector
          // binding.
          Elements elements =
              XmlUtil
                  .findElements(doc, "deployment")
                  .select("bean[name=\"StandardBindings\"]")
                  .select("constructor")
                  .select("parameter")
                  .select("set")
                  .select(
                      "bean[class=\"org.jboss.services.binding.ServiceBindingMetadata\"]");
          for (Iterator<Element> it = elements.iterator(); it.hasNext();) {
            Element element = it.next();
            String serviceName = element.select("property[name=\"serviceName\"]").text();
            String bindingName = element.select("property[name=\"bindingName\"]").text();

            if ("jboss.web:service=WebServer".equals(serviceName != null ? serviceName.trim()
                : null)
                && "HttpConnector".equals(bindingName != null ? bindingName.trim() : null)) {
              String httpPortStr = element.select("property[name=\"port\"]").text();

              if (httpPortStr == null) {
                break;
              }
              httpPortStr = httpPortStr.trim();
              // A port text that doesn't parse is printed and the search continues with the next
              // bean.
              try {
                httpPort = Integer.parseInt(httpPortStr);
                return httpPort;
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }
        } else {
          configFile = new File(serverHome, "deploy/jbossweb.sar/server.xml");
        }
        // For 6 and above this is reached only when no usable HttpConnector port was found, and
        // the same bindings file is then searched for Server/Service/Connector elements.
        if (configFile.exists()) {
          Document doc = XmlUtil.getDocument(configFile);
          Elements elements = XmlUtil.findElements(doc, "Server").select("Service").select("Connector");
          for (Iterator<Element> it = elements.iterator(); it.hasNext();) {
            Element element = it.next();
            String protocol = element.attr("protocol");
            // 跳过AJP连接器
            if (protocol == null || protocol.indexOf("AJP") == -1) {
              httpPort = Integer.parseInt(element.attr("port"));
              return httpPort;
            }
          }
          return 8080;
        }
      }
      // Also returned for a missing file or blank home, and a non-numeric port reaches the catch
      // below; 8080 is never cached.
      return 8080;
    } catch (Exception e) {
      return 8080;
    }
  }

  /*
   * jboss4.x、jboss5.x: conf/jboss-service.xml；
   * jboss6及以上: conf/bindingservice.beans/META-INF/bindings-jboss-beans.xml
   */
  @SuppressWarnings("unchecked")
  @Override
  public int getJndiPort() {
    if (jndiPort != 0)
      return jndiPort;
    try {
      if (serverHome != null && !"".equals(serverHome.trim())) {
        // Values below 6 other than 4 and 5, such as -1, skip both branches and fall through to
        // 1099.
        if(majorVersion != 4 && majorVersion != 5){
          // jboss6及以上
          if (majorVersion >= 6) {
            File configFile =
                new File(serverHome, "conf/bindingservice.beans/META-INF/bindings-jboss-beans.xml");
            Document doc = XmlUtil.getDocument(configFile);
            Elements elements =
                XmlUtil
                    .findElements(doc, "deployment")
                    .select("bean[name=\"StandardBindings\"]")
                    .select("constructor")
                    .select("parameter")
                    .select("set")
                    .select(
                        "bean[class=\"org.jboss.services.binding.ServiceBindingMetadata\"]");
            for (Iterator<Element> it = elements.iterator(); it.hasNext();) {
              Element element = it.next();
              String serviceName = element.select("property[name=\"serviceName\"]").text();
              String bindingName = element.select("property[name=\"bindingName\"]").text();

              if ("jboss:service=Naming".equals(serviceName != null ? serviceName.trim() : null)
                  && "Port".equals(bindingName != null ? bindingName.trim() : null)) {
                String jndiStr = element.select("property[name=\"port\"]").text();
                if (jndiStr == null) {
                  return 1099;
                }
                jndiStr = jndiStr.trim();
                try {
                  jndiPort = Integer.parseInt(jndiStr);
                  return jndiPort;
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            }
            // Reached when no Naming Port binding yields a parsable port; unparsable text is
            // printed before the scan goes on.
            return 1099;
          }
        }else{
          // Versions 4 and 5 read the Port attribute of the NamingService mbean; a missing file
          // returns 1099, and empty or non-numeric text throws into the catch, which also returns
          // 1099.
          File configFile = new File(serverHome, "conf/jboss-service.xml");
          if (configFile.exists()) {
            Document doc = XmlUtil.getDocument(configFile);
            String port =
                XmlUtil.findElements(doc, "server")
                    .select("mbean[code='org.jboss.naming.NamingService']")
                    .select("attribute[name='Port']").text();
            jndiPort = Integer.parseInt(port);
            return jndiPort;
          }
        }
      }
      return 1099;
    } catch (Exception e) {
      return 1099;
    }
  }

}
