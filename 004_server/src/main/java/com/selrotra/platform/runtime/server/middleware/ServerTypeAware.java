package com.selrotra.platform.runtime.server.middleware;

import com.selrotra.platform.common.extension.SPI;

/**
 * 服务器类型识别的接口，</p>
 * 所有支持的其他中间件将继承此接口
 * 
 */
@SPI
public interface ServerTypeAware {
  /**
   * 识别中间件类型
   * 
   * @return identify成功返回true，否则返回false
   */
  boolean inspect();

  /**
   * 获取中间件类型
   * 
   * @return
   */
  String getServerType();

  /**
   * 获取当前中间件版本
   * 
   * @return
   */
  String getCurrentVersion();

  /**
   * 是否支持应用程序压缩到ear中
   * 
   * @return 支持返回true，否则false
   */
  boolean isEarSupported();

  /**
   * 是否支持服务器将应用程序分拆为ejb模块和war模块 *
   * 
   * @return 支持返回true，否则false
   */
  boolean isEjbSupported();

  /**
   * 是否支持要使用JMS点对点方式，需要单独启动或是有消息处理的中间件
   * 
   * @return
   */
  boolean isJmsSupported();

  /**
   * Prefix that is prepended to JNDI names; it differs between servers and may be null.
   */
  String getJNDIPrefix();

  /**
   * 其他扩展ext的方法（特有的属性用此方法获取,传递参数key）
   * 
   * @param key
   * @return
   */
  Object getExtValue(Object key);

  /**
   * 获取http端口号
   * 
   * @return httpport
   */
  int getHttpPort();

  /**
   * 获取JNDIPort
   * 
   * @return
   */
  int getJndiPort();
}
