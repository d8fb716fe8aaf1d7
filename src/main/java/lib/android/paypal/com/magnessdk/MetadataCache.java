/*
 * Lazily creates one shared MetadataCache under the class lock. On that first creation it also
 * makes sure the nested MetadataInit singleton exists.
 */
package lib.android.paypal.com.magnessdk;

import java.util.ArrayList;
import java.util.HashMap;

final class MetadataCache extends SensorComponent {
    private static MetadataCache instance;

    public MetadataCache() {}

    /**
     * Synchronized, so concurrent first calls build only one instance. The instance is stored only
     * after MetadataInit.init() returns, so a throw there leaves it null and the next call tries
     * again.
     */
    static synchronized MetadataCache getInstance() {
        if(MetadataCache.instance == null) {
            MetadataCache created = new MetadataCache();
            new ArrayList<>();
            MetadataInit.init();
            new HashMap<>();
            MetadataCache.instance = created;
        }

        return MetadataCache.instance;
    }

    // Lazily created singleton, set up together with the cache.
    static final class MetadataInit {
        private static MetadataInit instance = null;

        public MetadataInit() {}

        /**
         * Idempotent: after the first call the stored instance is kept and nothing else happens.
         */
        static synchronized void init() {
            if(MetadataInit.instance == null) {
                MetadataInit.instance = new MetadataInit();
            }
        }
    }
}
