/*
 * On a framework start event, reads the job executor port and the Dubbo protocol port and passes
 * each set value to PortCleanUtils.kill. The job port comes only from
 * PlatformPropertiesConfigurer. The Dubbo port falls back to a dubbo.properties resource on the
 * context class loader when that property is null or blank.
 */
package com.selrotra.platform.runtime.server.event.support;

import com.selrotra.platform.common.config.PlatformPropertiesConfigurer;
import com.selrotra.platform.common.utils.StringUtils;
import com.selrotra.platform.runtime.server.event.FrameworkEvent;
import com.selrotra.platform.runtime.server.event.FrameworkListener;
import com.selrotra.platform.runtime.server.event.FrameworkStartedEvent;
import com.selrotra.platform.runtime.server.utils.PortCleanUtils;

import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 清理被耗尽的端口.
 * 
 * <p/>
 */
@Deprecated
public class UsedPortScanListener implements FrameworkListener {

  private static Logger logger = LoggerFactory.getLogger(UsedPortScanListener.class);

  @Override
  public void frameworkEvent(FrameworkEvent frameworkEvent) {
    // Logged for every event type, before the type check.
    logger.info("Startup used port scanner.......");
    if (frameworkEvent instanceof FrameworkStartedEvent) {
      String jobExecutorPort = PlatformPropertiesConfigurer.getProperty("job.executor.port");
      String dubboProtocolPort = PlatformPropertiesConfigurer.getProperty("dubbo.protocol.port");

      if (StringUtils.isNullOrBlank(dubboProtocolPort)) {
        InputStream is =
            Thread.currentThread().getContextClassLoader().getResourceAsStream("dubbo.properties");
        try {
          // A missing resource or any exception while loading keeps the blank platform value.
          if (is != null) {
            Properties prop = new Properties();
            prop.load(is);
            dubboProtocolPort = prop.getProperty("dubbo.protocol.port");
          }
        } catch (Exception e) {
        } finally {
          IOUtils.closeQuietly(is);
        }
      }


      PortCleanUtils portCleaner = new PortCleanUtils();
      if (StringUtils.isNotNullAndBlank(jobExecutorPort)) {
        logger.info("Prepared to close job.executor.port {}", jobExecutorPort);
        // The value must parse as an int, e.g. "9999" gives 9999; otherwise NumberFormatException
        // leaves this method and the Dubbo step is not reached.
        portCleaner.kill(Integer.parseInt(jobExecutorPort));
        logger.info("Closed job.executor.port {}", jobExecutorPort);
      }

      // A Dubbo port of "-1" is never passed to kill.
      if (StringUtils.isNotNullAndBlank(dubboProtocolPort)
          && !"-1".equals(dubboProtocolPort)) {
        logger.info("Prepared to close dubbo.protocol.port {}", dubboProtocolPort);
        portCleaner.kill(Integer.parseInt(dubboProtocolPort));
        logger.info("Closed dubbo.protocol.port {}", dubboProtocolPort);
      }

    }
  }

}
