/*
 * Base for ServerTypeAware implementations that stores the EAR, EJB and JMS support flags, each
 * false until a subclass constructor sets it. JBossAware sets all three true, while TomcatAware
 * and OtherServerTypeAware keep them false. Subclasses supply detection, version, ports and JNDI
 * prefix.
 */
package com.selrotra.platform.runtime.server.middleware;

/**
 * 抽象出中间件一些通用的服务器属性需要实现的功能. </p>
 * 由于部分属性是固定起的，而且以后才有可能存在版本差异性，故程序里做
 * 常用的属性实现，非通用属性提供了ext方法，后续如有改动或增加可通过改变值进行修改</p>
 * 常用的属性如下：</p>
 * 1、jndiPort</p>
 * 2、httpPort</p>
 * 3、版本信息</p>
 * 4、是否支持ejb,ear,jms
 * 
 */
public abstract class AbstractServerTypeAware implements ServerTypeAware {
  private boolean earSupported = false;

  private boolean ejbSupported = false;

  private boolean jmsSupported = false;

  public boolean isEarSupported() {
    return earSupported;
  }

  public boolean isEjbSupported() {
    return ejbSupported;
  }

  public boolean isJmsSupported() {
    return jmsSupported;
  }

  public void setEarSupported(boolean earSupported) {
    this.earSupported = earSupported;
  }

  public void setEjbSupported(boolean ejbSupported) {
    this.ejbSupported = ejbSupported;
  }

  public void setJmsSupported(boolean jmsSupported) {
    this.jmsSupported = jmsSupported;
  }

}
