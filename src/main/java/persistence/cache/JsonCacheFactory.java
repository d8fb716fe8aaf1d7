/*
 * Robospice file persister factory that hands out a JsonRequestCache for each requested class.
 */
package persistence.cache;

import android.app.Application;

import com.octo.android.robospice.persistence.exception.CacheCreationException;

import com.octo.android.robospice.persistence.file.InFileObjectPersisterFactory;

import java.io.File;

public final class JsonCacheFactory extends InFileObjectPersisterFactory {
    public JsonCacheFactory(Application application) throws CacheCreationException {
        super(application);
    }

    @Override
    public <T> JsonRequestCache<T> createInFileObjectPersister(Class<T> cls, File cacheFolder) throws CacheCreationException {
        // Creates a new JsonRequestCache on each call, bound to the class and to this factory's
        // application.
        return new JsonRequestCache<>(cls, getApplication());
    }
}
