package com.selrotra.platform.ui.tags.utils;

import java.util.UUID;

/**
 * UUID工具
 */
public final class UUIDUtils {

	private UUIDUtils() {
	}

	/**
	 * 获取随机UUID
	 * @return String
	 */
	public static String getRandomUUID() {
		// A random UUID in its 36-character hyphenated text form.
		return UUID.randomUUID().toString();
	}
}
