package com.selrotra.platform.common.redis.sub;

/**
 * <p>消费者接口</p>
 */
public interface MessageListener {
	/**
	 * Callback for processing received objects through Redis.
	 * 
	 * @param message message must not be {@literal null}.
	 * @param pattern pattern matching the channel (if specified) - can be {@literal null}.
	 */
	void onMessage(Message message, byte[] pattern);
}
