/*
 * True for primitives such as int and, through Spring, for wrappers such as Integer.
 */
package com.selrotra.platform.common.utils;

/**
 * Class checks.
 */
public class ClassUtils {

	public static boolean isPrimitiveClass(Class<?> clazz) {
		return clazz.isPrimitive();
	}

	public static boolean isPrimitiveWrapperClass(Class<?> clazz) {
		return org.springframework.util.ClassUtils.isPrimitiveWrapper(clazz);
	}
}
