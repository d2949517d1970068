/*
 * Implements Shiro's Cache on Redis through JedisConnection. Keys and values are Java-serialised,
 * and each key is stored after a per-cache byte prefix. That prefix lets size, keys, values and
 * clear find one cache's entries with a single pattern. Every put writes with setex, which
 * restarts the entry's expiry.
 */
package com.selrotra.platform.shiro.cache;

import com.selrotra.platform.common.redis.client.JedisConnection;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.SerializationUtils;
import org.apache.shiro.cache.Cache;

/**
 * A Shiro cache in Redis: each entry is stored serialised under "shiro-cache:&lt;name&gt;:" followed
 * by the serialised key, and expires after EXPIRE_SECONDS.
 */
public class JedisShiroCache<K, V> implements Cache<K, V> {
  /**
   * 1800 seconds; put passes it on each write, so every write restarts the count.
   */
  private static final int EXPIRE_SECONDS = 30 * 60;

  private final byte[] prefix;
  private final JedisConnection jedisConnection;

  public JedisShiroCache(String name, JedisConnection jedisConnection) {
    this.prefix = ("shiro-cache:" + name + ":").getBytes(StandardCharsets.UTF_8);
    this.jedisConnection = jedisConnection;
  }

  private byte[] redisKey(K key) {
    // Keys must be Serializable or the cast throws; equal keys must serialise to identical bytes
    // to reach the same entry.
    return ArrayUtils.addAll(prefix, SerializationUtils.serialize((Serializable) key));
  }

  private Set<byte[]> redisKeys() {
    // Appends one '*' byte to the prefix, e.g. "shiro-cache:authz:*" for a cache named authz.
    return jedisConnection.keys(ArrayUtils.add(prefix, (byte) '*'));
  }

  @SuppressWarnings("unchecked")
  private V value(byte[] bytes) {
    return bytes == null ? null : (V) SerializationUtils.deserialize(bytes);
  }

  @Override
  public V get(K key) {
    return value(jedisConnection.get(redisKey(key)));
  }

  @Override
  public V put(K key, V value) {
    // The old value is read first so put can return it, as Shiro's Cache contract asks, at the
    // cost of an extra round trip.
    V previous = get(key);
    jedisConnection.setex(redisKey(key), SerializationUtils.serialize((Serializable) value), EXPIRE_SECONDS);
    return previous;
  }

  @Override
  public V remove(K key) {
    V previous = get(key);
    jedisConnection.del(redisKey(key));
    return previous;
  }

  @Override
  public void clear() {
    // Deletes the matched keys one at a time; entries written after the pattern lookup survive.
    for (byte[] key : redisKeys()) {
      jedisConnection.del(key);
    }
  }

  @Override
  public int size() {
    return redisKeys().size();
  }

  @SuppressWarnings("unchecked")
  @Override
  public Set<K> keys() {
    Set<K> keys = new HashSet<>();
    for (byte[] key : redisKeys()) {
      // Strips the prefix by its byte length, e.g. 18 bytes for "shiro-cache:authz:", leaving the
      // serialised key to decode.
      keys.add((K) SerializationUtils.deserialize(Arrays.copyOfRange(key, prefix.length, key.length)));
    }
    return keys;
  }

  @Override
  public Collection<V> values() {
    List<V> values = new ArrayList<>();
    for (byte[] key : redisKeys()) {
      // A key can expire between the pattern lookup and this get; such nulls are skipped.
      V value = value(jedisConnection.get(key));
      if (value != null) {
        values.add(value);
      }
    }
    return values;
  }
}
