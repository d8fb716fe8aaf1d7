package app.cache;

import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.persistence.exception.CacheLoadingException;
import com.octo.android.robospice.persistence.exception.CacheSavingException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import persistence.cache.JsonCacheFactory;

import roboguice.util.temp.Ln;

/**
 * Routes cache operations to the persister that handles the requested class.
 */
public class CacheManager {

   /**
    * Checked in registration order, so the first persister or factory that handles a class wins.
    */
   private ArrayList<PersisterMatcher> persisters = new ArrayList<PersisterMatcher>();
   /**
    * Keeps, for each factory, the persisters it has created, so each class gets one persister that
    * is reused on later lookups.
    */
   private HashMap<PersisterFactory, List<AbstractObjectPersister<?>>>  persistersByFactory = new HashMap<PersisterFactory,  List<AbstractObjectPersister<?>>>();

   // ============================================================================================
   // INNER
   // ============================================================================================

   public final void register(JsonCacheFactory persister) {
       // Registering the same factory again replaces its list, dropping the persisters it created
       // earlier.
       persisters.add(persister);
       persistersByFactory.put(persister, new CopyOnWriteArrayList<AbstractObjectPersister<?>>());
   }


   /**
    * The casts are unchecked and rely on each matcher's handles result agreeing with its type
    * parameter.
    */
   @SuppressWarnings("unchecked")
protected final <T> AbstractObjectPersister<T> getPersister(Class<T> clazz) throws CacheCreationException {
	   // search first in persisters
       AbstractObjectPersister<T> result = null;
       // A matcher that handles the class but is neither a persister nor a factory is skipped.
       for (PersisterMatcher persisterMatcher : persisters) {
           if (persisterMatcher.handles(clazz)) {
        	   // no need to create a individual persister
               if (persisterMatcher instanceof AbstractObjectPersister<?>) {
                   result = (AbstractObjectPersister<T>) persisterMatcher;
                   break;
               }
               // create persister from factory
               else if (persisterMatcher instanceof PersisterFactory) {
                   PersisterFactory persisterFactory = (PersisterFactory) persisterMatcher;
                   // search in persisters from this factory, if it has been created previously
                   for (AbstractObjectPersister<?> persisterCandidate : persistersByFactory.get(persisterFactory)) {
                       if (persisterCandidate.handles(clazz)) {
                           result = (AbstractObjectPersister<T>) persisterCandidate;
                           break;
                       }
                   }
                   //if not found any, create a persister
                   if (result == null) {
                       // The new persister copies the factory's readiness at creation time, and
                       // later readiness changes do not reach it.
                       AbstractObjectPersister<T> p = persisterFactory.createPersister(clazz);
                       p.setInitialized(persisterFactory.isReady());
                       persistersByFactory.get(persisterFactory).add(p);
                       result = p;
                   }
                   // A factory handles every class, so the search ends here whether the persister
                   // was reused or newly created.
                   break;
               }
           }
       }
       // Reached when no registered matcher handles the class, including when nothing is
       // registered at all.
       if (result == null) {
           throw new RuntimeException("Class " + clazz.getName() + " is not handled by any registered ObjectPersister. Please add a Persister for this class inside the CacheManager of your SpiceService.");
       }
       return result;
   }

   // ============================================================================================
   // CACHE MANIPULATION
   // ============================================================================================

   /**
    * Get the data at cacheKey location
    *
    * @param clazz
    *            of the data to retrieve
    * @param cacheKey
    *            key of the data to retrieve
    * @param duration the maximum age of the data to retrieve.
    * @return the POJO
    * @throws CacheCreationException
    * @throws CacheLoadingException
    */
   public final <T> T load(Class<T> clazz, Object cacheKey, long duration) throws CacheLoadingException, CacheCreationException {
      // The persister's load is what applies the maximum age.
      return getPersister(clazz).load(cacheKey, duration);
   }

   /**
    * Delete an entry from the cache according to its key.
    * @param clazz
    *           Class used to find a cache.
    * @param cacheKey
    *           The key of the data to delete.
    */
   public final void delete(Class clazz, Object cacheKey) {
      // Creation failures are logged and swallowed, and the persister's boolean delete result is
      // discarded.
      try {
         getPersister(clazz).delete(cacheKey);
      } catch (CacheCreationException e) {
         Ln.e(e);
      }
   }

   /**
    * Save content to the a cache.
    * @param content to be saved.
    * @param cacheKey where the data should be stored.
    * @throws CacheCreationException 
    */
   public <T> T save(T content, Object cacheKey) throws CacheSavingException, CacheCreationException {
      // Lookup uses the runtime class of content, so exact-class persisters do not match
      // subclasses, and null content throws NullPointerException.
      return ((AbstractObjectPersister<T>) getPersister(content.getClass())).save(content, cacheKey);
   }

}
