/*
 * Unchecked exception carrying only a message, with no cause.
 */
package com.selrotra.platform.common.config;

public class PropertyResourceLoadException extends RuntimeException {

	public PropertyResourceLoadException(String message) {
		super(message);
	}

}
