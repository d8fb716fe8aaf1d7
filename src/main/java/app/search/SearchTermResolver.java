/*
 * Maps a string to a SortOrder; the Transformer entry point delegates to resolve.
 */
package app.search;

import app.event.Transformer;

import search3.SortOrder;

import org.jetbrains.annotations.NotNull;

/**
 * Resolves a string to a SortOrder.
 */
public interface SearchTermResolver extends Transformer<String, SortOrder> {

    @NotNull
    SortOrder resolve(@NotNull String in);

    /**
     * Lets any resolver be used where a Transformer is expected, so implementers write only
     * resolve.
     */
    @Override
    default SortOrder transform(String input) {
        return resolve(input);
    }
}
