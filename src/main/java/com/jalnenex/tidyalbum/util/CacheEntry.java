/*
 * Wraps a cached value with the time of its last write or read.
 */
package com.jalnenex.tidyalbum.util;

class CacheEntry<T> {
    long timestamp = System.currentTimeMillis();
    T value;

    CacheEntry(T value) {
        this.value = value;
    }

    public void touch() {
        timestamp = System.currentTimeMillis();
    }
}
