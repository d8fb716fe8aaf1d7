package app.cache;

import android.app.Application;

import com.octo.android.robospice.persistence.exception.CacheCreationException;

import persistence.cache.JsonRequestCache;

/**
 * specifies that persister must be constructed with a factory
 */
public abstract class PersisterFactory implements PersisterMatcher {

	private Application application;
	private boolean ready;

	public PersisterFactory(Application application) {
		this.application = application;
	}

	@Override
	public final boolean handles(Class<?> clazz) {
		// Matches every class, so a factory catches all classes not claimed by matchers registered
		// before it.
		return true;
	}

	/**
	 * CacheManager calls this only when none of this factory's earlier persisters handles the
	 * class.
	 */
	public abstract JsonRequestCache createPersister(Class clazz)
			throws CacheCreationException;

	protected final Application getApplication() {
		return application;
	}

	/**
	 * @return whether the persisters created by this factory start out
	 *         initialized
	 */
	public final boolean isReady() {
		return ready;
	}

	// Always marks the factory as ready; the argument is not used.
	public final void setReady(boolean ready) {
		this.ready = true;
	}
}
