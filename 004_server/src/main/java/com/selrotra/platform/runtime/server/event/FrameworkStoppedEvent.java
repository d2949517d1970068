/*
 * Stop event subtype, carrying only the source object like its parent.
 */
package com.selrotra.platform.runtime.server.event;

public class FrameworkStoppedEvent extends FrameworkEvent {

  public FrameworkStoppedEvent(Object source) {
    super(source);
  }

}
