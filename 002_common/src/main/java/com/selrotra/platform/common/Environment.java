package com.selrotra.platform.common;

/**
 * Key/value settings bound to the current request.
 */
public interface Environment {

	/**
	 * Looks up one setting of the current request by its key.
	 */
	Object get(String key);
}
