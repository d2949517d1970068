package com.selrotra.platform.common.redis.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.junit.Test;

import redis.clients.jedis.Jedis;

public class JedisConnectionTest {

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** setex/get/keys/del against the real redis-server, configured by the redis.* keys. */
    @Test
    public void storesReadsListsAndDeletesInConfiguredDatabase() {
        JedisConnection connection = new JedisConnection();
        byte[] key = bytes("h1test:session:1");
        connection.setex(key, bytes("value"), 60);
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            assertArrayEquals(bytes("value"), connection.get(key));
            Set<byte[]> keys = connection.keys(bytes("h1test:session:*"));
            assertEquals(1, keys.size());
            assertArrayEquals(key, keys.iterator().next());
            // redis.database=3 from selrotra.properties, and the seconds reached Redis as the TTL
            jedis.select(3);
            // The TTL counts down from 60, so any value from 1 to 60 passes; a missing key gives a
            // negative value and fails.
            long ttl = jedis.ttl(key);
            assertTrue(ttl > 0 && ttl <= 60);
            connection.del(key);
            assertNull(connection.get(key));
            // Once the only matching key is deleted, keys gives an empty set rather than null.
            assertTrue(connection.keys(bytes("h1test:session:*")).isEmpty());
        } finally {
            connection.del(key);
        }
    }
}
