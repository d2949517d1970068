/*
 * Groups Jackson hooks for UIExpression. The first writes an expression as a quoted, escaped JSON
 * string, and the second writes its value unquoted as raw JSON. The deserializer rebuilds an
 * expression from the text of the current token, so a value can be emitted either as text or as
 * literal code.
 */
package com.selrotra.platform.ui.domain.utils;

import com.selrotra.platform.ui.domain.UIExpression;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class ExpressionHelper {
    /**
     * 序列化的辅助类,将UIExpression的值转化为字符串
     */
    public static class ExpJsonSerializer extends JsonSerializer<UIExpression> {

        @Override
        public void serialize(UIExpression value, JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonProcessingException {
            // Uses toString rather than getValue, so the output is whatever UIExpression's
            // toString yields, quoted and escaped by the generator.
            jgen.writeString(value.toString());
        }
    }

    /**
     * 序列化的辅助类,将UIExpression的值原样写出为json
     */
    public static class ExpJsonEvalSerializer extends JsonSerializer<UIExpression> {

        @Override
        public void serialize(UIExpression value, JsonGenerator jgen, SerializerProvider provider) throws IOException, JsonProcessingException {
            // writeRawValue inserts the text without quoting or escaping, so a value such as [1,2]
            // or true appears as-is and must already be valid JSON.
            jgen.writeRawValue(value.getValue());
        }
    }

    /**
     * 指定反序列化类
     */
    public static class ExpJsonDeserializer extends JsonDeserializer<UIExpression> {
        @Override
        public UIExpression deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
            // getValueAsString returns null when the current token is not a string or other
            // scalar, and the expression is then built with null.
            String text = jp.getValueAsString();
            return new UIExpression(text);
        }

    }
}
