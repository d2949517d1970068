/*
 * Fallback that ServerTypeAwareManager creates when no extension's inspect returns true: its own
 * inspect returns false, it supports no EAR, EJB or JMS, reports type "other", a null version,
 * JNDI prefix and ext value, and 0 for both ports.
 */
package com.selrotra.platform.runtime.server.middleware.support;

import com.selrotra.platform.runtime.server.middleware.AbstractServerTypeAware;

/**
 * Other server type aware. 当无法识别中间件时设置为此异常类型
 * 
 * <p/>
 */
public class OtherServerTypeAware extends AbstractServerTypeAware {

  public OtherServerTypeAware() {
    setEarSupported(false);
    setEjbSupported(false);
    setJmsSupported(false);
  }

  @Override
  public boolean inspect() {
    return false;
  }

  @Override
  public String getCurrentVersion() {
    return null;
  }

  @Override
  public Object getExtValue(Object key) {
    return null;
  }

  @Override
  public String getJNDIPrefix() {
    return null;
  }

  @Override
  public String getServerType() {
    return "other";
  }

  @Override
  public int getHttpPort() {
    return 0;
  }

  @Override
  public int getJndiPort() {
    return 0;
  }

}
