/*
 * Spring handler argument resolver typed by the argument it yields, marked as an SPI extension.
 */
package com.selrotra.platform.runtime.spi.web.method;

import com.selrotra.platform.common.extension.SPI;

import org.springframework.web.method.support.HandlerMethodArgumentResolver;

@SPI
public interface MethodArgumentResolver<T> extends HandlerMethodArgumentResolver {}
