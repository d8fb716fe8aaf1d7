package app.items;

import it.subito.tracking.api.pulse.GenericSearchFilter;

import java.util.List;

import app.event.Transformer;
import app.util3.ListBuilder;
import search3.AdSearch;

import org.jetbrains.annotations.NotNull;

/**
 * Maps an AdSearch to tracking search filters. createFilter returns a ListBuilder for one given
 * state.
 */
public interface SearchFilterProvider extends Transformer<AdSearch, List<? extends GenericSearchFilter>> {
    @NotNull
    ListBuilder createFilter(@NotNull AdSearch state);
}
