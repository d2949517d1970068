/*
 * Extension point (@SPI) receiving framework events; implementations test the event subtype
 * themselves.
 */
package com.selrotra.platform.runtime.server.event;

import com.selrotra.platform.common.extension.SPI;

/**
 * 框架监听器.
 * 
 */
@SPI
public interface FrameworkListener {

  void frameworkEvent(FrameworkEvent event);

}
