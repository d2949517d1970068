/*
 * Base event for FrameworkListener; it adds nothing to EventObject beyond its type.
 */
package com.selrotra.platform.runtime.server.event;

import java.util.EventObject;

public class FrameworkEvent extends EventObject {

  public FrameworkEvent(Object source) {
    super(source);
  }

}
