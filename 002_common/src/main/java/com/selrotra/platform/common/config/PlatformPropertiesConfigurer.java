/*
 * Fills one static Properties table during class initialization from the context classloader:
 * selrotra.properties first, then application.properties, then each application-*.properties the
 * resolver finds. All three write into the same env, so a key in a later file replaces the earlier
 * value. A missing or unreadable file is only logged, and the getters then return null or the
 * given default.
 */
package com.selrotra.platform.common.config;

import com.selrotra.platform.common.resolver.PathMatchingResourcePatternResolver;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 从classpath配置文件， selrotra.properties
 */
public class PlatformPropertiesConfigurer {

	private static Logger logger = LoggerFactory
			.getLogger(PlatformPropertiesConfigurer.class);

	private static final String SELROTRA_PROPERTIES = "selrotra.properties";
	private static final String APPLICATION_PROPERTIES = "application.properties";

	private static final String[] PROPERTIES_CONFIGS = { "classpath*:application-*.properties" };

	/**
	 * Public and mutable, so any caller can change values after loading.
	 */
	public static Properties env = new Properties();

	static {
		InputStream is = null;
		try {
			is = Thread.currentThread().getContextClassLoader()
					.getResourceAsStream(SELROTRA_PROPERTIES);
			if (is != null) {
				env.load(is);
			} else {
				logger.error("Can't load selrotra.properties in classpath!");
			}
		} catch (Exception e) {
			logger.error("Can't load selrotra.properties in classpath!", e);
		} finally {
			IOUtils.closeQuietly(is);
		}

		// Reuses is; the finally above already closed the first stream.
		try {
			is = Thread.currentThread().getContextClassLoader()
					.getResourceAsStream(APPLICATION_PROPERTIES);
			if (is != null) {
				env.load(is);
			} else {
				logger.warn("Can't load application.properties in classpath!");
			}
		} catch (Exception e) {
			logger.warn("Can't load application.properties in classpath!", e);
		} finally {
			IOUtils.closeQuietly(is);
		}

		PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
		List<URL> urls = new ArrayList<URL>();
		// One try covers the loop, so a resolver IOException stops collecting, yet URLs gathered
		// before it are still loaded below.
		try {
			for (String configPath : PROPERTIES_CONFIGS) {
				URL[] resources = resolver.getResources(configPath);
				if (resources != null && resources.length > 0) {
					for (URL url : resources) {
						urls.add(url);
					}
				}
			}
		} catch (IOException e) {
			logger.warn("Can't load application-*.properties in classpath!", e);
		}

		// Among several application-*.properties files, the resolver's order decides which one
		// sets a shared key.
		for (URL url : urls) {
			try {
				is = url.openStream();
				if (is != null) {
					env.load(is);
				} else {
					logger.warn("Can't load {}", url);
				}
			} catch (Exception e) {
				logger.warn("Can't load {}", url);
			} finally {
				IOUtils.closeQuietly(is);
			}
		}
	}

	public static String getProperty(String key) {
		// Uses get, not getProperty, so it ignores defaults and casts whatever value is stored to
		// String.
		return (String)env.get(key);
	}
	public static String getProperty(String key,String defaultValue) {
		return env.getProperty(key, defaultValue);
	}
}
