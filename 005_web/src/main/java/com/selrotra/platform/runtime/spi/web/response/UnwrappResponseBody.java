package com.selrotra.platform.runtime.spi.web.response;

/**
 * 不进行ResponseBodyCommonWrapperAdvice封装的ResponseBody接口标识
 * <p>
 * 该接口应用于自定义responsebody接口，不需要走平台定义的response结构
 *
 */
public interface UnwrappResponseBody {}
