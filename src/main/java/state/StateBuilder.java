/*
 * Turns a non-null list of SearchFilter values into a non-null AdSearch.
 */
package state;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import search3.AdSearch;
import searchfilter.SearchFilter;

public interface StateBuilder {


    /**
     * Build search from filters
     */
    @NotNull
    AdSearch buildState(@NotNull List<SearchFilter> filters);
}
