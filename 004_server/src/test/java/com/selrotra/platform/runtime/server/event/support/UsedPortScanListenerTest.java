/*
 * Starts a child JVM that holds a listening socket, then feeds started and stopped events to the
 * "usedPortScan" FrameworkListener extension. The child must survive a start event while
 * job.executor.port is unset and a stop event after it is set, and must exit once a start event
 * arrives with the port set. The finally block removes the property and destroys the child
 * whatever the outcome.
 */
package com.selrotra.platform.runtime.server.event.support;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrotra.platform.common.config.PlatformPropertiesConfigurer;
import com.selrotra.platform.common.extension.ExtensionLoader;
import com.selrotra.platform.runtime.server.event.FrameworkListener;
import com.selrotra.platform.runtime.server.event.FrameworkStartedEvent;
import com.selrotra.platform.runtime.server.event.FrameworkStoppedEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class UsedPortScanListenerTest {

  /** Run in a child JVM: listens on a free port, prints it, exits by itself after a minute. */
  public static class PortHolder {
    public static void main(String[] args) throws Exception {
      // Port 0 lets the OS pick a free port, which is printed for the parent to read.
      ServerSocket socket = new ServerSocket(0);
      System.out.println(socket.getLocalPort());
      // accept throws after 60 seconds without a connection, ending the child even if the test
      // never kills it.
      socket.setSoTimeout(60000);
      socket.accept();
    }
  }

  /** The registered port-scan listener ends the holder of job.executor.port on start only. */
  @Test
  public void startEndsProcessOnJobExecutorPortOnlyWhenSet() throws Exception {
    // The test classes' location becomes the child's class path so it can load PortHolder.
    String classes = new File(PortHolder.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    Process holder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classes,
        PortHolder.class.getName()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
    try {
      // Blocks until the child prints its port on the first line.
      String port = new BufferedReader(new InputStreamReader(holder.getInputStream())).readLine();
      FrameworkListener scanner = ExtensionLoader.getExtensionLoader(FrameworkListener.class).getExtension("usedPortScan");
      scanner.frameworkEvent(new FrameworkStartedEvent(this));
      // false from waitFor after one second means the child is still running.
      assertFalse(holder.waitFor(1, TimeUnit.SECONDS));

      PlatformPropertiesConfigurer.env.setProperty("job.executor.port", port);
      scanner.frameworkEvent(new FrameworkStoppedEvent(this));
      assertFalse(holder.waitFor(1, TimeUnit.SECONDS));
      scanner.frameworkEvent(new FrameworkStartedEvent(this));
      // Ten seconds leaves time for the kill command to run and the child to exit.
      assertTrue(holder.waitFor(10, TimeUnit.SECONDS));
    } finally {
      PlatformPropertiesConfigurer.env.remove("job.executor.port");
      holder.destroyForcibly();
    }
  }
}
