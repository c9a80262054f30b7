package com.fenronor.jedai.core.internal;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Maintains a registry of keys and their associated locks. Call {@link #lockFor(String)} to get the
 * {@link KeyLock lock} of a key. Each key has a single lock; if the lock exists it is reused.
 */
public final class KeyLockRegistry {

    /**
     * Shared registry instance.
     */
    public static KeyLockRegistry instance;

    /**
     * The collection of all stored locks.
     */
    private ConcurrentMap<String, KeyLock> locks = new ConcurrentHashMap<>();

    /**
     * Passed to every lock created by this registry.
     */
    public final LogLevelHolder lockFactory;

    public KeyLockRegistry() {
        lockFactory = new LogLevelHolder();
    }

    /**
     * Provides the lock for the specified key. If the lock does not already exist, a new one is created and cached.
     * @param key The key of the lock.
     * @return The lock.
     */
    public final KeyLock lockFor(String key) {

        // Try to get the lock from the local cache
        final KeyLock internalLock = locks.get(key);
        if (internalLock != null) {
            return internalLock;
        }

        // Otherwise, create a new one. putIfAbsent makes sure that when two threads
        // add the same key at the same time, only one lock ends up stored and returned
        final KeyLock newLock = new KeyLock(lockFactory, key);
        final KeyLock currentLock = locks.putIfAbsent(key, newLock);
        if (currentLock == null) {
            return newLock;
        } else {
            return currentLock;
        }
    }
}
