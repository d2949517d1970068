/*
 * Finds the process ids listening on a port by running a listing command and parsing its lines,
 * then runs a kill command for each id. Both commands go through exec, which discards stderr,
 * reads stdout to the end and waits for exit. Any exception stops the whole call with a warning,
 * so the remaining ids are not killed.
 */
package com.selrotra.platform.runtime.server.utils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ends the OS process that listens on a TCP port: lsof/kill on Unix, netstat/taskkill on Windows.
 * Nothing happens when no process listens; failures are only logged.
 */
public class PortCleanUtils {

  private static Logger logger = LoggerFactory.getLogger(PortCleanUtils.class);

  /**
   * Decided once when the class loads.
   */
  private static final boolean WINDOWS = System.getProperty("os.name").toLowerCase().startsWith("windows");

  public void kill(int port) {
    try {
      // A LinkedHashSet drops an id listed twice, e.g. on separate IPv4 and IPv6 lines, and keeps
      // first-seen order.
      Set<String> pids = new LinkedHashSet<String>();
      if (WINDOWS) {
        // "TCP  0.0.0.0:8080  0.0.0.0:0  LISTENING  1234": a listener has the foreign port 0.
        for (String line : exec("netstat", "-ano")) {
          String[] cols = line.trim().split("\\s+");
          // Only TCP rows have five columns; the leading colon keeps port 80 from matching
          // ":8080", since that ends in "080".
          if (cols.length == 5 && "TCP".equals(cols[0]) && cols[1].endsWith(":" + port) && cols[2].endsWith(":0")) {
            pids.add(cols[4]);
          }
        }
      } else {
        // -t prints only ids, one per line; -n and -P skip name and port lookups; only sockets in
        // LISTEN state on this port are listed.
        for (String line : exec("lsof", "-t", "-n", "-P", "-iTCP:" + port, "-sTCP:LISTEN")) {
          if (line.trim().length() > 0) {
            pids.add(line.trim());
          }
        }
      }
      for (String pid : pids) {
        logger.info("Kill process {} listening on port {}", pid, port);
        if (WINDOWS) {
          exec("taskkill", "/F", "/PID", pid);
        } else {
          // Signal 9 ends the process at once, with no chance to clean up.
          exec("kill", "-9", pid);
        }
      }
    } catch (Exception e) {
      logger.warn("Can't clean port " + port, e);
    }
  }

  private static List<String> exec(String... command) throws IOException, InterruptedException {
    // Exit codes are not checked, so a command that finds nothing just yields no lines; stdout is
    // read to the end before waitFor so a full pipe cannot block the child.
    Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
    List<String> lines = IOUtils.readLines(process.getInputStream(), Charset.defaultCharset());
    process.waitFor();
    return lines;
  }

}
