/*
 * Suspend transformer that decides for one filter row whether it passes, answering with a Boolean.
 */
package app.search;

import app.event.SuspendTransformer;

import ads.labels.FilterOptionFiltersRowItem;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Search term filter.
 */
public interface SearchTermFilter extends SuspendTransformer<FilterOptionFiltersRowItem, Boolean> {

    /**
     * Kotlin suspend signature: the Boolean may arrive through continuation, and the return value
     * is either the result or a suspension marker.
     */
    Object process(@NotNull FilterOptionFiltersRowItem filterRow, @NotNull Continuation<? super Boolean> continuation);
}
