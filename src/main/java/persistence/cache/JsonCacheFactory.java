package persistence.cache;

import android.app.Application;

import com.octo.android.robospice.persistence.exception.CacheCreationException;

import persistence.file.FileCacheFactory;

public final class JsonCacheFactory extends FileCacheFactory {
    public JsonCacheFactory(Application application) throws CacheCreationException {
        super(application);
    }

    /**
     * Each requested class gets its own JSON file cache, tied to the application given to this
     * factory.
     */
    @Override
    public JsonRequestCache create(Class cls) throws CacheCreationException {
        return new JsonRequestCache(cls, getApplication());
    }
}
