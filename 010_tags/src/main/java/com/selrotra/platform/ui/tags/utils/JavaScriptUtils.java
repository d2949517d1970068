package com.selrotra.platform.ui.tags.utils;

/**
 * JavaScript转义工具，null安全地委托给Spring的JavaScriptUtils
 */
public final class JavaScriptUtils {

	private JavaScriptUtils() {
	}

	/**
	 * JavaScript转义
	 * @param input 输入文本
	 * @return 转义后的文本，null返回null
	 */
	public static String javaScriptEscape(String input) {
		// Null is returned directly and never reaches Spring's escaper.
		if (input == null) {
			return null;
		}
		return org.springframework.web.util.JavaScriptUtils.javaScriptEscape(input);
	}
}
