/*
 * Callback receiving the key and value of each entry the cache evicts.
 */
package com.jalnenex.tidyalbum.util;

public interface RemovalListener<K, V> {
    void onEvicted(K key, V value);
}
