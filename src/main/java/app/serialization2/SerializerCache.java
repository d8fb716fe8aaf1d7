/*
 * Holds a ConcurrentHashMap from lists of UserDataOnChangeHandler to Result-wrapped codecs. The
 * static getCache returns the map itself, not a copy, so callers read and write entries directly.
 */
package app.serialization2;

import app.lazy.Result;
import app.serialization.Codec;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

final class SerializerCache<T> {
    @NotNull
    private final ConcurrentHashMap<List<UserDataOnChangeHandler>, Result<Codec<T>>> cache = new ConcurrentHashMap<>();

    public SerializerCache() {
    }

    public static final ConcurrentHashMap getCache(SerializerCache serializerCache) {
        return serializerCache.cache;
    }
}
