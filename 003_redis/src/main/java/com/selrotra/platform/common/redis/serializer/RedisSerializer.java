package com.selrotra.platform.common.redis.serializer;

/**
 * <p>序列化对象</p>
 * When storing objects, usually the passed object needs to be converted to
 * a byte array, suitable for storage in Redis. This interface performs that
 * conversion.
 */

public interface RedisSerializer<T> {

	/**
	 * Turns an object into bytes for storage in Redis; failures surface as SerializationException.
	 */
	byte[] serialize(T t) throws SerializationException;

	/**
	 * Inverse of serialize for bytes read back.
	 */
	T deserialize(byte[] bytes) throws SerializationException;

}
