package com.selrotra.platform.ui.domain.collections;

import java.util.ArrayList;

/**
 * A list whose elements are also found by a key taken from each element; the key is read at
 * lookup time, so it may be set after the element was added.
 */
public abstract class MapList<K, E> extends ArrayList<E> {

	private static final long serialVersionUID = 6062155513392493415L;

	/**
	 * The key must be readable from the element alone.
	 */
	public abstract K getObjectKey(E o);

	/**
	 * The first element whose key equals the given one; null when none does or the key is null.
	 */
	public E getByKey(K key) {
		for (E e : this) {
			// This is a linear scan. A null key never matches, not even an element whose own key
			// is null.
			if (key != null && key.equals(getObjectKey(e))) {
				return e;
			}
		}
		return null;
	}
}
