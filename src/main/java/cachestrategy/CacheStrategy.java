/*
 * Defines shared policies that decide whether raw data, decoded resources and transformed results
 * may be cached. Each decision depends on the source the data came from and, for transformed
 * results, on the encode strategy. Each public constant is an anonymous subclass answering the
 * four abstract queries. NONE refuses everything. DATA caches only raw data. RESOURCE caches only
 * transformed results. AUTOMATIC allows both, but limits each to particular sources. Callers
 * choose a constant and ask it per load.
 */
package cachestrategy;

public abstract class CacheStrategy {

    static {
        // Instance built but never stored
        new CacheStrategy() {
            @Override
            public boolean isDataCacheable() {
                return true;
            }

            @Override
            public boolean isResourceCacheable() {
                return true;
            }

            @Override
            public boolean isDataSourceCacheable(datasource.DataSource2 dataSource) {
                return dataSource == datasource.DataSource2.REMOTE;
            }

            @Override
            public boolean isTransformedCacheable(boolean isFromAlternateCacheKey, datasource.DataSource2 dataSource, datasource.EncodeStrategy encodeStrategy) {
                // For example, REMOTE gives true, while MEMORY_CACHE and RESOURCE_DISK_CACHE give
                // false.
                return dataSource != datasource.DataSource2.RESOURCE_DISK_CACHE && dataSource != datasource.DataSource2.MEMORY_CACHE;
            }
        };
    }

    public static final CacheStrategy NONE = new CacheStrategy() {
        @Override
        public boolean isDataCacheable() {
            return false;
        }

        @Override
        public boolean isResourceCacheable() {
            return false;
        }

        @Override
        public boolean isDataSourceCacheable(datasource.DataSource2 dataSource) {
            return false;
        }

        @Override
        public boolean isTransformedCacheable(boolean isFromAlternateCacheKey, datasource.DataSource2 dataSource, datasource.EncodeStrategy encodeStrategy) {
            return false;
        }
    };

    public static final CacheStrategy DATA = new CacheStrategy() {
        @Override
        public boolean isDataCacheable() {
            return true;
        }

        @Override
        public boolean isResourceCacheable() {
            return false;
        }

        @Override
        public boolean isDataSourceCacheable(datasource.DataSource2 dataSource) {
            // Data read back from the data disk cache or from memory is not written again; REMOTE
            // or LOCAL data gives true.
            return dataSource != datasource.DataSource2.DATA_DISK_CACHE && dataSource != datasource.DataSource2.MEMORY_CACHE;
        }

        @Override
        public boolean isTransformedCacheable(boolean isFromAlternateCacheKey, datasource.DataSource2 dataSource, datasource.EncodeStrategy encodeStrategy) {
            return false;
        }
    };

    public static final CacheStrategy RESOURCE = new CacheStrategy() {
        @Override
        public boolean isDataCacheable() {
            return false;
        }

        @Override
        public boolean isResourceCacheable() {
            return true;
        }

        @Override
        public boolean isDataSourceCacheable(datasource.DataSource2 dataSource) {
            return false;
        }

        @Override
        public boolean isTransformedCacheable(boolean isFromAlternateCacheKey, datasource.DataSource2 dataSource, datasource.EncodeStrategy encodeStrategy) {
            // Results already read from the resource disk cache or from memory are not cached
            // again; any other source gives true.
            return dataSource != datasource.DataSource2.RESOURCE_DISK_CACHE && dataSource != datasource.DataSource2.MEMORY_CACHE;
        }
    };

    public static final CacheStrategy AUTOMATIC = new CacheStrategy() {
        @Override
        public boolean isDataCacheable() {
            return true;
        }

        @Override
        public boolean isResourceCacheable() {
            return true;
        }

        @Override
        public boolean isDataSourceCacheable(datasource.DataSource2 dataSource) {
            // Raw data is cached only when it arrived from REMOTE; LOCAL data, for example, gives
            // false.
            return dataSource == datasource.DataSource2.REMOTE;
        }

        @Override
        public boolean isTransformedCacheable(boolean isFromAlternateCacheKey, datasource.DataSource2 dataSource, datasource.EncodeStrategy encodeStrategy) {
            // LOCAL with TRANSFORMED gives true. DATA_DISK_CACHE with TRANSFORMED gives true only
            // when isFromAlternateCacheKey is set. REMOTE, or any source with another encode
            // strategy, gives false.
            return ((isFromAlternateCacheKey && dataSource == datasource.DataSource2.DATA_DISK_CACHE) || dataSource == datasource.DataSource2.LOCAL) && encodeStrategy == datasource.EncodeStrategy.TRANSFORMED;
        }
    };

    public abstract boolean isDataCacheable();
    public abstract boolean isResourceCacheable();
    public abstract boolean isDataSourceCacheable(datasource.DataSource2 dataSource);
    public abstract boolean isTransformedCacheable(boolean isFromAlternateCacheKey, datasource.DataSource2 dataSource, datasource.EncodeStrategy encodeStrategy);
}
