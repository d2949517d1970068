package com.selrotra.platform.ui.core.translate;

/**
 * @Description 为上层应用封装的翻译接口
 * 
 */
public interface ITranslator
{
	/**
	 * @param string 待翻译的字符串
	 * @return 翻译后的字符串
	 */
	public String trans(String string)  ;
}
