package com.selrotra.platform.common.lang.data;

import java.io.Serializable;

/**
 * A page of query results.
 */
public class Page<T> implements Serializable {

	/**
	 * A fixed serial version keeps serialized pages readable across compatible builds.
	 */
	private static final long serialVersionUID = 1L;
}
