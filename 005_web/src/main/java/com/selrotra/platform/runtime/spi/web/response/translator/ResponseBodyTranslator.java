package com.selrotra.platform.runtime.spi.web.response.translator;

import com.selrotra.platform.common.extension.SPI;

import java.util.Map;

/**
 * spi
 * 当controller 返回内容需要实现换的时候需要实现此接口
 *
 */
@SPI
public interface ResponseBodyTranslator<T> {

  /**
   * 当前是否可用，是否可以处理的这类。
   *
   * @return 是否支持该类翻译
   */
  boolean isAccept(Class<T> clazz);

  /**
   * 进行翻译处理。
   *
   * @return 处理翻译结果，map嵌套key指定翻译哪个字段，内层的key为1个字段需要的值，value为经过翻译器翻译这个值之后的值
   */
  Map<String, Map<String, String>> translate(T obj);
}
