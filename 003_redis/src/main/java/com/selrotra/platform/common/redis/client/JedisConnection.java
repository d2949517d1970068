/*
 * Parses the connection settings once in the constructor into a single JedisPool shared by all
 * calls: host with an optional port, pool size, password, timeout and database, each falling back
 * to a Jedis default when missing. Each command uses try-with-resources, so the borrowed
 * connection goes back to the pool even when the command throws.
 */
package com.selrotra.platform.common.redis.client;

import com.selrotra.platform.common.utils.StringUtils;

import java.util.Set;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.Protocol;

/**
 * Redis client over a Jedis pool configured from the JedisConfiguration keys; each call borrows
 * one connection and returns it. "redis.host" may be "host:port".
 */
public class JedisConnection {

    private final JedisPool pool;

    public JedisConnection() {
        String host = JedisConfiguration.getProperty(JedisConfiguration.KEY_REDIS_HOST, Protocol.DEFAULT_HOST).trim();
        int port = Protocol.DEFAULT_PORT;
        // The last colon splits the port, e.g. "cache:6380" gives host "cache" and port 6380;
        // index > 0 ignores a leading colon, and a non-numeric port makes the constructor throw
        // NumberFormatException.
        int index = host.lastIndexOf(':');
        if (index > 0) {
            port = Integer.parseInt(host.substring(index + 1).trim());
            host = host.substring(0, index);
        }
        JedisPoolConfig config = new JedisPoolConfig();
        config.setMaxTotal(intProperty(JedisConfiguration.KEY_REDIS_MAX_CONNECTIONS, JedisPoolConfig.DEFAULT_MAX_TOTAL));
        String password = JedisConfiguration.getProperty(JedisConfiguration.KEY_REDIS_PASSWORD);
        // A blank password is passed as null, meaning no password.
        pool = new JedisPool(config, host, port, intProperty(JedisConfiguration.KEY_REDIS_TIMEOUT, Protocol.DEFAULT_TIMEOUT),
                StringUtils.isNullOrBlank(password) ? null : password,
                intProperty(JedisConfiguration.KEY_REDIS_DATABASE, Protocol.DEFAULT_DATABASE));
    }

    private static int intProperty(String key, int defaultValue) {
        String value = JedisConfiguration.getProperty(key);
        // Missing or blank gives the default; any other text must be a whole number or the
        // constructor fails.
        return StringUtils.isNullOrBlank(value) ? defaultValue : Integer.parseInt(value.trim());
    }

    public void setex(byte[] key, byte[] value, int seconds) {
        try (Jedis jedis = pool.getResource()) {
            // Jedis takes the seconds before the value, the reverse of this method's parameter
            // order.
            jedis.setex(key, seconds, value);
        }
    }

    public byte[] get(byte[] key) {
        try (Jedis jedis = pool.getResource()) {
            return jedis.get(key);
        }
    }

    public void del(byte[] key) {
        try (Jedis jedis = pool.getResource()) {
            jedis.del(key);
        }
    }

    public Set<byte[]> keys(byte[] pattern) {
        try (Jedis jedis = pool.getResource()) {
            // The pattern uses Redis KEYS glob syntax; the set holds byte arrays, which compare by
            // identity, so contains with a fresh array will not match.
            return jedis.keys(pattern);
        }
    }

}
