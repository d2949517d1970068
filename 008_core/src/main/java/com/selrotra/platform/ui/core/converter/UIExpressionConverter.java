/*
 * Lets XStream write a UIExpression as its plain value text and rebuild it by wrapping the text it
 * reads in a new UIExpression.
 */
package com.selrotra.platform.ui.core.converter;

import com.selrotra.platform.ui.domain.UIExpression;
import com.thoughtworks.xstream.converters.SingleValueConverter;

/**
 * 
 * 描述: UIExpression实例对象与字符串之间的转换器, 实现 SingleValueConverter
 */
public class UIExpressionConverter implements SingleValueConverter {
	public boolean canConvert(Class type) {
		return type.equals(UIExpression.class);
	}

	public String toString(Object obj) {
		UIExpression exp = (UIExpression) obj;
		return exp.getValue();
	}

	public Object fromString(String str) {
		return new UIExpression(str);
	}

}
