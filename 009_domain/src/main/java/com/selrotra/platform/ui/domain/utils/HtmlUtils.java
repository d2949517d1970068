package com.selrotra.platform.ui.domain.utils;

/**
 * HTML escaping of model texts; null stays null.
 */
public class HtmlUtils {

	public static String htmlEscape(String input) {
		// Null returns null without calling Spring's escaper; other input goes through it.
		return input == null ? null : org.springframework.web.util.HtmlUtils.htmlEscape(input);
	}
}
