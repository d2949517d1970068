package com.selrotra.platform.common.redis.serializer;

/**
 * Raised by a RedisSerializer when an object cannot be turned into bytes or back.
 */
public class SerializationException extends RuntimeException {

}
