/*
 * Declares a store of long values under string keys, with clear, flush, remove and commit
 * operations.
 */
package com.fenronor.jedai.core.internal;

public interface KeyValueStore {
    void clear();

    void flush();

    void putLong(String key, long value);

    long getLong(String key, long defValue);

    void remove(String key);

    void contains(String key);

    void commit();
}
