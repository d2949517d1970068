/*
 * Holds the property keys for the Redis host, database, password, timeout and maximum connections,
 * and reads their values through PlatformPropertiesConfigurer, so callers pass these constants
 * instead of literal key strings.
 */
package com.selrotra.platform.common.redis.client;

import com.selrotra.platform.common.config.PlatformPropertiesConfigurer;

/**
 * JedisConfiguration.
 */

public class JedisConfiguration {

    /**
     * redis-服务器Host地址
     */
    public static final String KEY_REDIS_HOST = "redis.host";

    /**
     * redis-开启数据库
     */
    public static final String KEY_REDIS_DATABASE = "redis.database";

    /**
     * redis-服务器连接密码
     */
    public static final String KEY_REDIS_PASSWORD = "redis.password";

    /**
     * redis-连接超时时间
     */
    public static final String KEY_REDIS_TIMEOUT = "redis.timeout";

    /**
     * redis-最大连接数
     */
    public static final String KEY_REDIS_MAX_CONNECTIONS = "redis.max.connections";

    /**
     * Returns whatever PlatformPropertiesConfigurer yields for the key, with no fallback of its
     * own.
     */
    public static String getProperty(String key) {
        return PlatformPropertiesConfigurer.getProperty(key);
    }

    /**
     * Same lookup, with the caller's fallback handed straight to PlatformPropertiesConfigurer.
     */
    public static String getProperty(String key, String defaultValue) {
        return PlatformPropertiesConfigurer.getProperty(key, defaultValue);
    }

}
