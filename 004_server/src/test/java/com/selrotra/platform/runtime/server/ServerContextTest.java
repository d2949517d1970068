package com.selrotra.platform.runtime.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selrotra.platform.runtime.server.middleware.ServerTypeAwareManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ServerContextTest {

  @Rule
  public TemporaryFolder install = new TemporaryFolder();

  /** ServerTypeAwareManager caches its answer for the JVM; the test clears it around each case. */
  private static void resetDetection() throws Exception {
    // The field name must match the private static field in ServerTypeAwareManager, which is
    // cleared by reflection.
    Field current = ServerTypeAwareManager.class.getDeclaredField("currentServerTypeAware");
    current.setAccessible(true);
    current.set(null, null);
    ServerContext.clear();
  }

  /** A catalina folder with conf/server.xml is tomcat (HTTP port of the base, AJP skipped); nothing is other. */
  @Test
  public void detectsTomcatFromCatalinaFolderElseOther() throws Exception {
    String home = new File(getClass().getResource("/tomcat").toURI()).getAbsolutePath();
    try {
      resetDetection();
      // Base and home both point at the same folder for the first detection.
      System.setProperty("catalina.base", home);
      System.setProperty("catalina.home", home);
      assertEquals("tomcat", ServerContext.getInstance().getAppServerType());
      assertEquals("5.5", ServerContext.getInstance().getAppServerVersion());
      assertEquals(8081, ServerTypeAwareManager.getCurrentServerTypeAware().getHttpPort());
      // The port comes from the running instance's base folder, not from the installation's.
      install.newFolder("conf");
      Files.write(new File(install.getRoot(), "conf/server.xml").toPath(),
          "<Server><Service><Connector port=\"8080\"/></Service></Server>".getBytes("UTF-8"));
      // Only home changes and nothing is reset, so the answer must still be 8081.
      System.setProperty("catalina.home", install.getRoot().getPath());
      assertEquals(8081, ServerTypeAwareManager.getCurrentServerTypeAware().getHttpPort());

      System.clearProperty("catalina.base");
      System.clearProperty("catalina.home");
      // Detection runs again after the properties are cleared and finds no server.
      resetDetection();
      assertEquals("other", ServerContext.getInstance().getAppServerType());
      assertNull(ServerContext.getInstance().getAppServerVersion());
    } finally {
      System.clearProperty("catalina.base");
      System.clearProperty("catalina.home");
      // Clears both properties and the cached answer, so other tests start undetected.
      resetDetection();
    }
  }
}
