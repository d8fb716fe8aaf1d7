package app.items;

import it.subito.tracking.api.pulse.GenericSearchFilter;

import java.util.List;

import app.event.Transformer;
import search3.AdSearch;

import org.jetbrains.annotations.NotNull;

/**
 * Maps an AdSearch to tracking search filters. createFilter returns the filters for one given
 * state.
 */
public interface SearchFilterProvider extends Transformer<AdSearch, List<? extends GenericSearchFilter>> {
    @NotNull
    List<GenericSearchFilter> createFilter(@NotNull AdSearch state);
}
