/*
 * Drives FrameworkStartupListener through one servlet-context start and stop on a temporary web
 * root and checks what Framework exposes: the real path and context path, the application id from
 * the file named by selrotra.conf, the started flag and the events Recorder saw. Output written to
 * System.err during startup is captured for assertions and then echoed, so it still shows in the
 * test log.
 */
package com.selrotra.platform.runtime.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selrotra.platform.runtime.server.config.AppConfiguration;
import com.selrotra.platform.runtime.server.event.FrameworkEvent;
import com.selrotra.platform.runtime.server.event.FrameworkListener;
import com.selrotra.platform.runtime.server.event.FrameworkStartedEvent;
import com.selrotra.platform.runtime.server.event.FrameworkStoppedEvent;
import com.selrotra.platform.runtime.server.listener.FrameworkStartupListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContextEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.mock.web.MockServletContext;

public class FrameworkTest {

  /** Registered in the test resources' META-INF/extensions/...FrameworkListener. */
  public static class Recorder implements FrameworkListener {
    /**
     * Static and never cleared, so the counts of 1 and 2 hold only if no earlier test in the same
     * JVM fired framework events.
     */
    static final List<FrameworkEvent> EVENTS = new ArrayList<FrameworkEvent>();

    @Override
    public void frameworkEvent(FrameworkEvent event) {
      EVENTS.add(event);
    }
  }

  @Rule
  public TemporaryFolder webRoot = new TemporaryFolder();

  /** The startup listener stores the paths, starts the platform (-Dselrotra.conf), stops it. */
  @Test
  public void startupListenerStartsAndStopsFramework() throws Exception {
    File root = webRoot.getRoot();
    // The "file:" base ties the mock's real path to the temporary folder, which is what
    // getAppRealPath is expected to return.
    MockServletContext servletContext = new MockServletContext("file:" + root.getAbsolutePath(), new DefaultResourceLoader());
    servletContext.setContextPath("/demo");
    ServletContextEvent event = new ServletContextEvent(servletContext);
    FrameworkStartupListener listener = new FrameworkStartupListener();
    PrintStream err = System.err;
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    // Must be set before contextInitialized and is cleared in finally so later tests do not pick
    // it up.
    System.setProperty("selrotra.conf", "classpath:conf/app.properties");
    try {
      System.setErr(new PrintStream(log, true));
      listener.contextInitialized(event);
    } finally {
      System.setErr(err);
      System.clearProperty("selrotra.conf");
      // Replays the captured startup text to the real stderr.
      err.print(log);
    }
    Framework framework = Framework.getInstance();
    AppConfiguration config = framework.getAppConfiguration();
    assertEquals(root.getAbsolutePath(), config.getAppRealPath());
    assertEquals("/demo", config.getContextPath());
    assertEquals("h1-test-app", config.getAppId());
    assertTrue(Framework.isStarted());
    assertEquals(1, Recorder.EVENTS.size());
    assertTrue(Recorder.EVENTS.get(0) instanceof FrameworkStartedEvent);
    assertSame(framework, Recorder.EVENTS.get(0).getSource());
    String text = log.toString();
    // These checks need the product and server report to be written to System.err during
    // contextInitialized.
    assertTrue(text.contains("#Product Information"));
    assertTrue(text.contains("version=3.1.6"));
    assertTrue(text.contains("#Server Information"));
    assertTrue(text.contains("Application ID=h1-test-app"));
    assertTrue(text.contains("Application Name=Server module test"));

    // Stopping adds a second, stopped event and clears the started flag.
    listener.contextDestroyed(event);
    assertEquals(2, Recorder.EVENTS.size());
    assertTrue(Recorder.EVENTS.get(1) instanceof FrameworkStoppedEvent);
    assertFalse(Framework.isStarted());
  }
}
