package com.selrotra.platform.ui.core;

public class UIRuntimeException extends RuntimeException {
	private static final long serialVersionUID = -7190539356164880460L;

	public UIRuntimeException() {
		super();
	}

	public UIRuntimeException(String message) {
		super(message);
	}

	public UIRuntimeException(Throwable cause) {
		// The cause's message and the cause itself are kept; a null cause throws a
		// NullPointerException here.
		super(cause.getMessage(), cause);
	}

	public UIRuntimeException(String message, Throwable t) {
		super(message, t);
	}
}
