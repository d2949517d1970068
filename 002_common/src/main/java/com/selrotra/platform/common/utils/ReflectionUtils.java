package com.selrotra.platform.common.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reflection helpers.
 */
public class ReflectionUtils {

	/**
	 * The declared fields of the class and of its superclasses.
	 */
	public static Field[] findFields(Class<?> clazz) throws IllegalAccessException {
		List<Field> fields = new ArrayList<Field>();
		// Subclass fields come first, then each superclass's in turn. Object and interfaces are
		// skipped, and a null class gives an empty array.
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			Collections.addAll(fields, c.getDeclaredFields());
		}
		return fields.toArray(new Field[fields.size()]);
	}
}
