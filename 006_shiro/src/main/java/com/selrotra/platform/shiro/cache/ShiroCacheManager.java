/*
 * Cache manager contract that adds a destroy hook to Shiro's lookup of caches by name.
 */
package com.selrotra.platform.shiro.cache;

import org.apache.shiro.cache.Cache;
import org.apache.shiro.cache.CacheManager;

public interface ShiroCacheManager extends CacheManager {
   <K, V> Cache<K, V> getCache(String name);

   void destroy();
}
