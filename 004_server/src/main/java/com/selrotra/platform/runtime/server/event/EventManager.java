package com.selrotra.platform.runtime.server.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the framework listeners in registration order and hands each event to all of them.
 */
public class EventManager {

  private final List<FrameworkListener> listeners = new ArrayList<FrameworkListener>();

  /**
   * A listener added twice receives each event twice.
   */
  public void registerFrameworkListener(FrameworkListener listener) {
    listeners.add(listener);
  }

  public void fireFrameworkEvent(FrameworkEvent event) {
    // A listener that throws ends the loop, so later listeners miss that event.
    for (FrameworkListener listener : listeners) {
      listener.frameworkEvent(event);
    }
  }

}
