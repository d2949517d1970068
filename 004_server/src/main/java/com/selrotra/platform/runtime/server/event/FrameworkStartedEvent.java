/*
 * Start event subtype; UsedPortScanListener acts only on events of this type.
 */
package com.selrotra.platform.runtime.server.event;

/**
 * 服务器启动事件.
 * 
 */
public class FrameworkStartedEvent extends FrameworkEvent {

  public FrameworkStartedEvent(Object source) {
    super(source);
  }

}
