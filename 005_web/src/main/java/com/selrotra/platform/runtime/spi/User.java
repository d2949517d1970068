/*
 * Holds a user code and state fixed at construction plus a replaceable property map that stays
 * null until setProperties is called. Serializing a User also serializes its state and every
 * property value.
 */
package com.selrotra.platform.runtime.spi;

import java.io.Serializable;
import java.util.Map;

/**
 * The logged-in user: the Shiro principal, stored with the session.
 */
public class User implements Serializable {
  private static final long serialVersionUID = 1L;

  private final String userCode;
  private final UserState state;
  private Map<String, Object> properties;

  public User(String userCode, UserState state) {
    this.userCode = userCode;
    this.state = state;
  }

  public String getUserCode() {
    return userCode;
  }

  public UserState getState() {
    return state;
  }

  public Map<String, Object> getProperties() {
    return properties;
  }

  public void setProperties(Map<String, Object> properties) {
    this.properties = properties;
  }
}
