/*
 * Hands Shiro a Redis-backed cache for each requested name. Every getCache call builds a fresh
 * JedisShiroCache over the one shared JedisConnection, which is injected or set through the
 * setter. destroy does nothing.
 */
package com.selrotra.platform.shiro.cache.impl;

import com.selrotra.platform.common.redis.client.JedisConnection;
import com.selrotra.platform.shiro.cache.JedisShiroCache;
import com.selrotra.platform.shiro.cache.ShiroCacheManager;

import org.apache.shiro.cache.Cache;
import org.springframework.beans.factory.annotation.Autowired;

public class JedisShiroCacheManager implements ShiroCacheManager {
  @Autowired
  private JedisConnection jedisConnection;

  @Override
  public <K, V> Cache<K, V> getCache(String name) {
    // No instance is kept here, so two calls with the same name return two separate wrappers over
    // the same connection.
    return new JedisShiroCache<K, V>(name, getJedisConnection());
  }

  @Override
  public void destroy() {
  }

  public JedisConnection getJedisConnection() {
    return jedisConnection;
  }

  public void setJedisConnection(JedisConnection jedisConnection) {
    this.jedisConnection = jedisConnection;
  }
}
