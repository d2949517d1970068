/*
 * Renders a class-path FreeMarker template into a string, using one configuration that is set up
 * once when the class loads and then reused by every call.
 */
package com.selrotra.platform.ui.core.helper;

import freemarker.template.Configuration;

import java.io.StringWriter;
import java.util.Map;

/**
 * Renders class-path FreeMarker templates (UTF-8).
 */
public final class UIFreemarkerHelper {

	private static final Configuration configuration = new Configuration(Configuration.VERSION_2_3_33);

	static {
		// The empty base path makes template names resolve from the root of the class path.
		configuration.setClassLoaderForTemplateLoading(UIFreemarkerHelper.class.getClassLoader(), "");
		configuration.setDefaultEncoding("UTF-8");
	}

	public static String processTemplate(String classpathPath, Map<String, Object> data) throws Exception {
		StringWriter writer = new StringWriter();
		configuration.getTemplate(classpathPath).process(data, writer);
		return writer.toString();
	}
}
