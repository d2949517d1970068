/*
 * Builds one ObjectMapper that uses the serializer and deserializer of every JacksonTypeMapper
 * extension. The extensions are read once, when the single instance is constructed, and go into
 * one SimpleModule that is then registered on it.
 */
package com.selrotra.platform.runtime.spi.web.jackson.databind;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.selrotra.platform.common.extension.ExtensionLoader;
import com.selrotra.platform.runtime.spi.web.jackson.converter.JacksonTypeMapper;

/**
 * The shared ObjectMapper, knowing the types of every JacksonTypeMapper extension.
 */
public class CustomObjectMapper extends ObjectMapper {
  private static final long serialVersionUID = 1L;

  /**
   * Created eagerly at class initialisation, so an extension that throws here surfaces as a
   * class-initialisation error on first use.
   */
  private static final CustomObjectMapper INSTANCE = new CustomObjectMapper();

  private CustomObjectMapper() {
    SimpleModule module = new SimpleModule();
    ExtensionLoader<JacksonTypeMapper> loader = ExtensionLoader.getExtensionLoader(JacksonTypeMapper.class);
    for (String name : loader.getSupportedExtensions()) {
      addMapper(module, loader.getExtension(name));
    }
    registerModule(module);
  }

  /**
   * The generic method binds getType(), serializer() and deserializer() to one T, which the raw
   * loader type cannot express.
   */
  private static <T> void addMapper(SimpleModule module, JacksonTypeMapper<T> mapper) {
    module.addSerializer(mapper.getType(), mapper.serializer());
    module.addDeserializer(mapper.getType(), mapper.deserializer());
  }

  public static CustomObjectMapper getInstance() {
    return INSTANCE;
  }
}
