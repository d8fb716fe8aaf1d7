package app.cache;

import android.app.Application;

import com.octo.android.robospice.persistence.exception.CacheLoadingException;
import com.octo.android.robospice.persistence.exception.CacheSavingException;

/**
 * Base persister for a single class of data. Implementations provide
 * {@link #load(Object, long)}, {@link #delete(Object)} and
 * {@link #save(Object, Object)}.
 */
public abstract class AbstractObjectPersister<T> implements PersisterMatcher {

    // ============================================================================================
    // ATTRIBUTES
    // ============================================================================================

    /**
     * Application context to access shared data.
     */
    private Application application;
    /**
     * Class that is to be persisted.
     */
    private Class<T> persistedClass;
    /**
     * Whether this persister has completed its initialization.
     */
    private boolean initialized;

    // ============================================================================================
    // CONSTRUCTORS
    // ============================================================================================

    /**
     * Class constructor.
     */
    public AbstractObjectPersister(Class persistedClass, Application application) {
    	// The raw Class is stored as Class<T>, so callers must pass the class matching T.
    	// Initialization starts false.
    	this.application = application;
        this.persistedClass = persistedClass;
    }

    // ============================================================================================
    // METHODS
    // ============================================================================================

	@Override
	public final boolean handles(Class<?> clazz) {
		// Only an exact class match counts, never a subclass or superclass. A null clazz throws
		// NullPointerException.
		return clazz.equals(persistedClass);
	}

	/**
     * @return application
     */
    public final Application getApplication() {
        return application;
    }

    /**
     * @return the class that is handled by this persister.
     */
    public final Class<T> getPersistedClass() {
        return persistedClass;
    }

    /**
     * Load data at <code>cacheKey</code> location.

     * @param cacheKey
     *            Key where the data was saved to.
     * @param duration max age of the data in cache.
     * @return The loaded data.
     * @throws CacheLoadingException if there is an issue to load the data.
     */
    public abstract T load(Object cacheKey, long duration) throws CacheLoadingException;

    /**
     * Delete an entry from the cache according to its key.
     * @param cacheKey
     *           The key of the data to delete.
     * @return true if delete is a success, false otherwise.
     */
    public abstract boolean delete(Object cacheKey);

    /**
     * Save content to the a cache given a specific cache key.
     * @param data
     *           Data to be saved.
     * @param cacheKey
     *           Key where the data should be stored.
     * @return saved obect
     * @throws CacheSavingException
     *           if there is an issue during save.
     */
    public abstract T save(T data, Object cacheKey) throws CacheSavingException;

    /**
     * Marks whether this persister is fully initialized.
     * @param initialized
     *           Has the persister completed its initialization.
     */
    public final void setInitialized(boolean initialized) {
        // CacheManager sets this from the owning factory's readiness when it creates the
        // persister.
        this.initialized = initialized;
    }

    /**
     * @return true if this persister is fully initialized, false otherwise.
     */
    public final boolean isInitialized() {
        // Stays false until setInitialized(true) is called, because the constructor never sets it.
        return initialized;
    }

}
