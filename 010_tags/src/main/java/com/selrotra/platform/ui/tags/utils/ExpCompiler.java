package com.selrotra.platform.ui.tags.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 模板表达式编译器
 * <br>
 * <b>功能：</b>模板文本中的每个${...}按JEXL表达式计算，其余文本（包括普通的{...}）原样保留<br>
 *
 */
public class ExpCompiler {

	/** 文本片段(String)与表达式(JexlExpression)，按出现顺序 */
	private final List<Object> parts = new ArrayList<Object>();

	private ExpCompiler() {
	}

	/**
	 * 编译模板
	 * @param text 模板文本
	 * @return ExpCompiler，文本为null时返回null
	 */
	public static ExpCompiler compile(String text) {
		if (text == null) {
			return null;
		}
		ExpCompiler compiler = new ExpCompiler();
		int pos = 0;
		int start;
		// Example: "a${x}b" yields the parts "a", the expression x and "b".
		while ((start = text.indexOf("${", pos)) >= 0) {
			int end = findEnd(text, start + 2);
			// An unclosed "${" stops parsing; the rest of the text, including "${", is kept
			// literally.
			if (end < 0) {
				break;
			}
			String exp = text.substring(start + 2, end);
			compiler.parts.add(text.substring(pos, start));
			try {
				// A bad expression fails here at compile time, not later in translate.
				compiler.parts.add(new JexlEvaluator().createExpression(exp));
			} catch (Exception e) {
				throw new IllegalArgumentException("Invalid expression ${" + exp + "}", e);
			}
			// Continues after the closing brace so the brace is not copied into the text.
			pos = end + 1;
		}
		compiler.parts.add(text.substring(pos));
		return compiler;
	}

	/**
	 * 查找表达式结束的'}'，跳过引号内的字符和成对的{}
	 */
	private static int findEnd(String text, int from) {
		char quote = 0;
		int depth = 0;
		for (int i = from; i < text.length(); i++) {
			char c = text.charAt(i);
			if (quote != 0) {
				if (c == '\\') {
					// A backslash inside quotes skips the next character, so an escaped quote does
					// not end the string.
					i++;
				} else if (c == quote) {
					quote = 0;
				}
			} else if (c == '\'' || c == '"') {
				quote = c;
			} else if (c == '{') {
				// Nested braces, e.g. "${ {a:1}.a }", raise the depth; only a '}' at depth 0 ends
				// the expression.
				depth++;
			} else if (c == '}') {
				if (depth == 0) {
					return i;
				}
				depth--;
			}
		}
		return -1;
	}

	/**
	 * 计算模板，表达式值为null时输出空串
	 * @param vars 参数Map
	 * @return 计算结果
	 */
	public Object translate(Map<String, Object> vars) {
		StringBuilder sb = new StringBuilder();
		for (Object part : parts) {
			if (part instanceof JexlExpression) {
				Object value;
				try {
					value = ((JexlExpression) part).evaluate(vars);
				} catch (Exception e) {
					throw new IllegalStateException(e.getMessage(), e);
				}
				// A null result adds nothing, so missing variables render as empty text.
				if (value != null) {
					sb.append(value);
				}
			} else {
				sb.append(part);
			}
		}
		return sb.toString();
	}
}
