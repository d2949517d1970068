/*
 * Looks up localized message text. The locale comes from the current Environment, then from
 * EnvironmentHolder properties, then from the JVM default. The key is read from
 * ResourceMessagesResolver's table for that locale, and may then be formatted with MessageFormat.
 */
package com.selrotra.platform.common.i18n;

import com.selrotra.platform.common.Environment;
import com.selrotra.platform.common.EnvironmentHolder;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;

public class ResourceMessages {

	public static String getI18nMessage(String key) {
		Locale locale = Locale.getDefault();
		String currentLocale = null;
		Environment env = EnvironmentHolder.getCurrent();
		if (env != null) {
			currentLocale = (String) env
					.get("selrotra.platform.locale");
		}
		if (currentLocale == null) {
			currentLocale = EnvironmentHolder
					.getProperty("selrotra.platform.locale");
		}
		if (currentLocale != null) {
			// Splits at the first underscore: "zh_CN" gives language "zh" and country "CN", while
			// "en" gives "en" with an empty country.
			String language = StringUtils.substringBefore(currentLocale, "_");
			String country = StringUtils.substringAfter(currentLocale, "_");
			locale = new Locale(language, country);
		}
		return getI18nMessage(key, locale);
	}

	public static String getI18nMessage(String key, Locale locale) {
		if (locale == null) {
			locale = Locale.getDefault();
		}
		Properties props = ResourceMessagesResolver.getInstance().getProperties(
				locale);
		// Null when the locale has no loaded table or the key is missing from it.
		return props != null ? props.getProperty(key) : null;
	}

	public static String getI18nMessage(String key, Object... args) {
		String message = getI18nMessage(key);
		return MessageFormat.format(message, args);
	}

}
