package com.selrotra.platform.common;

import com.selrotra.platform.common.config.PlatformPropertiesConfigurer;

/**
 * Holds the Environment of the current thread and reads the platform properties.
 */
public class EnvironmentHolder {

	/**
	 * Each thread sees only its own value, and getCurrent gives null on a thread where none was
	 * set.
	 */
	private static final ThreadLocal<Environment> CURRENT = new ThreadLocal<Environment>();

	public static Environment getCurrent() {
		return CURRENT.get();
	}

	public static String getProperty(String key) {
		return PlatformPropertiesConfigurer.getProperty(key);
	}
}
