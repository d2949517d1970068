package com.selrotra.platform.common.utils;

import java.io.File;

/**
 * Facts of the running system.
 */
public class SystemInfo {

	/**
	 * "/" on Unix and "\" on Windows, so use it for file paths, not URLs.
	 */
	public static final String FILE_SEPARATOR = File.separator;
}
