package com.selrotra.platform.ui.domain.collections;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * An insertion-ordered map whose entries are also reached by position; putting an existing key
 * keeps its place.
 */
public class ListMap<K, V> extends LinkedHashMap<K, V> {

	private static final long serialVersionUID = -2370924128432751183L;

	public V get(int index) {
		return get(getKey(index));
	}

	public K getKey(int index) {
		// The keys are copied on each call, so positional access costs time in the size of the
		// map. An index out of range throws.
		return new ArrayList<K>(keySet()).get(index);
	}
}
