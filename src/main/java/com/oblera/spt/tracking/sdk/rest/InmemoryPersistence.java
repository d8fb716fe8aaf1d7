package com.oblera.spt.tracking.sdk.rest;

import com.oblera.spt.tracking.sdk.configuration.AbstractPersistence;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps AbstractPersistence values in a HashMap owned by this instance, so they are lost with it;
 * longs are stored boxed and read back by casting.
 */
public class InmemoryPersistence extends AbstractPersistence {

    private Map<String, Object> store = new HashMap<String, Object>();

    @Override
    public void clear() {
    }

    @Override
    protected long readLong(String key) {
        // A key that was never stored makes the unboxing throw, and a key stored through
        // storeString makes the cast throw.
        return (Long) store.get(key);
    }

    @Override
    protected String readString(String key) {
        return (String) store.get(key);
    }

    @Override
    protected void storeLong(String key, long value) {
        store.put(key, value);
    }

    @Override
    protected void storeString(String key, String value) {
        store.put(key, value);
    }
}
