/*
 * Registers UIExpression with the Jackson layer by pairing the type with the serializer and
 * deserializer from ExpressionHelper; each call to serializer or deserializer builds a new
 * instance rather than sharing one.
 */
package com.selrotra.platform.ui.core.data.mapper;

import com.selrotra.platform.runtime.spi.web.jackson.converter.JacksonTypeMapper;
import com.selrotra.platform.ui.domain.UIExpression;
import com.selrotra.platform.ui.domain.utils.ExpressionHelper;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;

public class UIExpressionJacksonTypeMapper implements
		JacksonTypeMapper<UIExpression> {

	@Override
	public Class<UIExpression> getType() {
		return UIExpression.class;
	}

	@Override
	public JsonSerializer<UIExpression> serializer() {
		return new ExpressionHelper.ExpJsonSerializer();
	}

	@Override
	public JsonDeserializer<UIExpression> deserializer() {
		return new ExpressionHelper.ExpJsonDeserializer();
	}

}
