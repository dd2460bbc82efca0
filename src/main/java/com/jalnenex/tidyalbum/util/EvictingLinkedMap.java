/*
 * Backing map for TimedLruCache that decides, after each new key is inserted, whether to drop its
 * eldest entry. It drops by count when sizeBased is set, or by age read from the owning cache's
 * ttlMillis, and a listener, if set, hears each such eviction.
 */
package com.jalnenex.tidyalbum.util;

import java.util.LinkedHashMap;
import java.util.Map;

class EvictingLinkedMap<K, V> extends LinkedHashMap<K, CacheEntry<V>>{
    final TimedLruCache owner;
    final RemovalListener listener;
    final boolean sizeBased;
    final int maxSize;

    EvictingLinkedMap(TimedLruCache owner, int initialCapacity, float loadFactor, boolean accessOrder, boolean sizeBased, int maxSize, RemovalListener listener) {
        super(initialCapacity, loadFactor, accessOrder);

        this.owner = owner;
        this.sizeBased = sizeBased;
        this.maxSize = maxSize;
        this.listener = listener;
    }

    /**
     * LinkedHashMap calls this after inserting a new key, and returning true removes the eldest,
     * so at most one entry leaves per insertion. The size test runs first and evicts regardless of
     * age.
     */
    @Override
    public boolean removeEldestEntry(Map.Entry<K, CacheEntry<V>> eldest) {

        if (sizeBased && size() > maxSize) {
            if (listener != null) listener.onEvicted(eldest.getKey(), eldest.getValue().value);
            return true;
        } else if (System.currentTimeMillis() - eldest.getValue().timestamp > owner.ttlMillis) {
            if (listener != null) listener.onEvicted(eldest.getKey(), eldest.getValue().value);
            return true;
        }

        return false;
    }
}
