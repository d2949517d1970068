package com.selrotra.platform.common.redis.sub;

import java.io.Serializable;

/**
 * <p>消息</p>
 */
public interface Message extends Serializable {

	/**
	 * Returns message body as a byte array.
	 * 
	 * @return non-null body of the message.
	 */
	byte[] getBody();

	/**
	 * Returns message channel.
	 * 
	 * @return non-null channel of the message. 
	 */
	byte[] getChannel();
}
