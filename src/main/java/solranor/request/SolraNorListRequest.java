/*
 * Session request for an ItemValueList whose path comes from the caller or from the base class,
 * cached under a fixed prefix with a fixed duration.
 */
package solranor.request;

import androidx.compose.runtime.internal.StabilityInferred;

import elrizo.ItemValueList;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class SolraNorListRequest extends SessionRequest<ItemValueList> {

    @NotNull
    private final String cacheSegment;
    @NotNull
    private final String path;
    private final long cacheTtl;

    public SolraNorListRequest(String querystring) {
        super(ItemValueList.class);
        this.cacheSegment = "adinsertlist";
        // getCacheDuration returns this -1 as is, and the base class decides what it means.
        this.cacheTtl = -1L;
        // Falls back to the default path when none is given.
        this.path = querystring == null ? super.getPath() : querystring;
    }

    @Override
    public final long getCacheDuration() {
        return this.cacheTtl;
    }

    @Override
    @NotNull
    public final String getCacheKey() {
        return buildCacheKey();
    }

    @Override
    @NotNull
    protected final String getPath() {
        return this.path;
    }

    @Override
    @NotNull
    protected final String getPrefix() {
        return this.cacheSegment;
    }
}
