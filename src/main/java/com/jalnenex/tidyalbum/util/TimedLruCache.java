/*
 * Cache that guards every access with one lock and holds values in an access-ordered
 * EvictingLinkedMap, which removes the eldest entry by age or, when sizeBased, by count. get
 * refreshes an entry's timestamp, but neither method checks age itself. An expired value can
 * therefore still be returned until a later put evicts it.
 */
package com.jalnenex.tidyalbum.util;

import java.util.HashMap;

public class TimedLruCache<K, V> {
    private boolean sizeBased = false;
    long ttlMillis;

    public TimedLruCache(long ttlMillis, int maxSize, RemovalListener<K, V> listener, boolean sizeBased){
        this.sizeBased = sizeBased;
        this.ttlMillis = ttlMillis;
        // Initial capacity is maxSize + 1; maxSize limits the count only when sizeBased is true.
        cache = new EvictingLinkedMap(this, maxSize + 1, 0.75f, true, sizeBased, maxSize, listener);
    }

    public TimedLruCache(long ttlMillis) {
        this(ttlMillis, 128);
    }

    public TimedLruCache(long ttlMillis, int maxSize) {
        this(ttlMillis, maxSize, null, false);
    }

    public TimedLruCache(long ttlMillis, int maxSize, boolean sizeBased) {
        this(ttlMillis, maxSize, null, sizeBased);
    }

    private Object lock = new Object();
    private HashMap<K, CacheEntry<V>> cache;

    public void put(K key, V value) {
        synchronized (lock) {
            CacheEntry<V> cacheEntry = new CacheEntry<V>(value);
            cache.put(key, cacheEntry);
        }
    }

    public V get(K key) {
        synchronized (lock) {
            CacheEntry<V> entry = lookupEntry(key);
            return (entry == null ? null : entry.value);
        }
    }

    private CacheEntry<V> lookupEntry(K key) {
        CacheEntry<V> entry = cache.get(key);
        if (entry == null) return null;

        entry.touch();
        return entry;
    }
}
