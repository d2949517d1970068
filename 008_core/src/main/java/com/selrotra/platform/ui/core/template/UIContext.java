package com.selrotra.platform.ui.core.template;

import java.util.HashMap;
import java.util.Map;

/**
 * The model values of a request, the data of the page file's FreeMarker template.
 */
public class UIContext {

	/**
	 * Setting a key again replaces its value.
	 */
	private Map<String, Object> data = new HashMap<String, Object>();

	public void set(String key, Object value) {
		data.put(key, value);
	}

	/**
	 * This is the map itself, so changes made through it show in the context.
	 */
	public Map<String, Object> getData() {
		return data;
	}
}
