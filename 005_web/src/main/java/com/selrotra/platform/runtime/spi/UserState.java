/*
 * A user's account state: either normal or locked.
 */
package com.selrotra.platform.runtime.spi;

public enum UserState {
  NORMAL, LOCKED
}
