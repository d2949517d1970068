/*
 * Declares a topic that exposes its name as a plain String.
 */
package com.selrotra.platform.common.redis.sub;

/**
 * <p>Topic</p>
 */
public interface Topic {
	String getTopic();
}
