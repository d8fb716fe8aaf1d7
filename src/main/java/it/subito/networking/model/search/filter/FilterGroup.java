/*
 * Wraps a list of filters and reports whether the group holds range filters or list filters.
 */
package it.subito.networking.model.search.filter;

import android.support.annotation.NonNull;

import java.util.List;

public class FilterGroup {

    public enum Type {
        LIST, RANGE
    }

    @NonNull
    private List<? extends Filter> mFilters;

    public FilterGroup(List<? extends Filter> filters) {
        mFilters = filters;
    }

    public List<? extends Filter> getFilters() {
        return mFilters;
    }

    /**
     * Judges by the first filter alone, so the list must not be empty: a group whose first element
     * is a RangeFilter is RANGE, and anything else is LIST.
     */
    public Type getType() {
        return mFilters.get(0) instanceof RangeFilter ? Type.RANGE : Type.LIST;
    }

}
