/*
 * Unchecked exception, thrown when a module's classpath directories cannot be created, keeping the
 * cause.
 */
package com.selrotra.platform.common.module;

/**
 * 加载模块异常
 */
public class ModuleLoadException extends RuntimeException {
	public ModuleLoadException(String message) {
		super(message);
	}

	public ModuleLoadException(String message, Throwable t) {
		super(message, t);
	}
}
