package com.selrotra.platform.runtime.spi.web.jackson.converter;

import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.selrotra.platform.common.extension.SPI;

/**
 * Extension point giving the Jackson serializer and deserializer of one type.
 */
@SPI
public interface JacksonTypeMapper<T> {

  /**
   * The class both serializer() and deserializer() are registered under in CustomObjectMapper.
   */
  Class<T> getType();

  JsonSerializer<T> serializer();

  JsonDeserializer<T> deserializer();
}
