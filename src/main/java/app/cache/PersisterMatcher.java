package app.cache;

/**
 * This interface is used to associate persisters to specific request classes
 */
public interface PersisterMatcher {

	/**
	 * Returns whether this matcher can persist instances of the given class.
	 */
	public boolean handles(Class<?> requestClass);
	
}
