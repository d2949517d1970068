/*
 * Parses yyyy-MM-dd with a new SimpleDateFormat per call, so no formatter is shared between
 * threads; unparseable text becomes IllegalArgumentException.
 */
package com.selrotra.platform.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date helpers.
 */
public class DateUtils {

	public static final String DATE_FORMAT = "yyyy-MM-dd";

	/**
	 * Parses a yyyy-MM-dd date.
	 */
	public static Date parseDate(String date) {
		try {
			return new SimpleDateFormat(DATE_FORMAT).parse(date);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Not a " + DATE_FORMAT + " date: " + date, e);
		}
	}
}
