package com.selrotra.platform.common.resolver;

import java.io.IOException;
import java.net.URL;

import org.springframework.core.io.Resource;

/**
 * Finds the URLs of the class-path resources that match a pattern such as
 * "classpath*:META-INF/i18n/*.properties".
 */
public class PathMatchingResourcePatternResolver {

	/**
	 * Delegates to Spring's class of the same simple name, which is why the full name is used.
	 */
	private final org.springframework.core.io.support.PathMatchingResourcePatternResolver resolver = new org.springframework.core.io.support.PathMatchingResourcePatternResolver();

	/**
	 * URLs come back in the resolver's order, and no match gives an empty array. A resource
	 * without a URL throws IOException.
	 */
	public URL[] getResources(String pattern) throws IOException {
		Resource[] resources = resolver.getResources(pattern);
		URL[] urls = new URL[resources.length];
		for (int i = 0; i < resources.length; i++) {
			urls[i] = resources[i].getURL();
		}
		return urls;
	}
}
