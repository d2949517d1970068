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
		// Only the cause's message is kept, not the cause itself, so its stack trace is lost; a
		// null cause throws a NullPointerException here.
		super(cause.getMessage());
	}

	public UIRuntimeException(String message, Throwable t) {
		super(message, t);
	}
}
