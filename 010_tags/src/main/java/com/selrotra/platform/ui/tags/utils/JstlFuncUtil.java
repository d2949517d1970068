package com.selrotra.platform.ui.tags.utils;

import com.selrotra.platform.ui.domain.utils.HtmlUtils;

import org.apache.commons.lang.StringUtils;

/**
 * UI框架自定义JSTL函数工具
 * <br>
 * <b>功能：</b>EL表达式JSTL函数处理<br>
 *
 */
public class JstlFuncUtil {
	/**
	 * 处理HTML换行
	 * @param content HTML内容
	 * @param start 起始字符
	 * @param end 结束字符
	 * @return String
	 */
	public static String htmlEscapeReplaceNewline(String content, String start, String end) {
		String str = HtmlUtils.htmlEscape(content);
		if (!StringUtils.isEmpty(str)) {// 如果转码后的字符不为空
			// Each line is wrapped in start and end. For example, "a\nb" with <p> and </p> gives
			// <p>a</p><p>b</p>.
			str = start + StringUtils.replace(str,"\n", end + start) + end;// 替换字符串
		}
		return str;
	}
	
	/**
	 * HTML转码并将换行替换为<br />
	 * @param content HTML内容
	 * @return String
	 */
	public static String htmlEscapeAddBr(String content){
		String str = HtmlUtils.htmlEscape(content);
		// Escaping runs first so the inserted <br /> tags are not escaped themselves.
		return StringUtils.replace(str,"\n", "<br />");
	}
	

	
	/**
	 * HTML格式转换
	 * @param content HTML内容
	 * @return String
	 */
	public static String htmlEscape(String content){
		return HtmlUtils.htmlEscape(content);
	}
}
