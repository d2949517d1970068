package com.selrotra.platform.common.lang.type;

import org.apache.commons.lang3.time.FastDateFormat;

/**
 * 日期时间
 */
public class BDateTime {

	/** Thread-safe yyyy-MM-dd HH:mm:ss formatter. */
	public static final FastDateFormat DEFAULT_FORMAT = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss");
}
