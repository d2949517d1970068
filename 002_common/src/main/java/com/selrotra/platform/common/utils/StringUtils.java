package com.selrotra.platform.common.utils;

/**
 * String checks.
 */
public class StringUtils {

	/** Null or empty. */
	public static boolean isNull(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotNull(String str) {
		return !isNull(str);
	}

	/** Null, empty or whitespace only. */
	public static boolean isNullOrBlank(String str) {
		// " " gives true here but false for isNull.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * True only when the text has at least one non-whitespace character.
	 */
	public static boolean isNotNullAndBlank(String str) {
		return !isNullOrBlank(str);
	}
}
