/*
 * Holds one script string; toString returns it unchanged, or null when none was set, and the
 * no-arg constructor leaves it unset so it can be set later.
 */
package com.selrotra.platform.ui.domain;

import java.io.Serializable;

/**
 * Raw JavaScript text, written out as it is.
 */
public class UIExpression implements Serializable {

	private static final long serialVersionUID = -5418300715786431934L;

	private String value;

	public UIExpression() {
	}

	public UIExpression(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
