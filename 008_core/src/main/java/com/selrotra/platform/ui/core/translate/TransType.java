/*
 * Lists the translation kinds, each with a Chinese display text; getValue returns the constant's
 * name, e.g. DB gives "DB".
 */
package com.selrotra.platform.ui.core.translate;

import com.selrotra.platform.ui.domain.enums.EnumSeriesSupport;

/**
 * @Description 翻译类型
 * 
 */
public enum TransType implements EnumSeriesSupport
{
	DB("数据库"), MODEL("模型引用"), SERVICE("服务"), REFLECTION("反射方式"), FORMULA("公式"), ANNOTATION("注释"), DIC("数据字典");

	private TransType(String text)
	{
		this.text = text;
	}

	private String text;

	public String getText()
	{
		return this.text;
	}

	@Override
	public String getValue() {
		return this.toString();
	}

}
