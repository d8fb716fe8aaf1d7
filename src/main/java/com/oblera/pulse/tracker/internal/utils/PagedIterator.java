package com.oblera.pulse.tracker.internal.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Abstract class that represents a Java {@link Iterator} that can load data in pages. As soon as
 * a Paged Iterator is created, it will preemptively load the first page, so a hasNext call is
 * non-blocking.
 */
public abstract class PagedIterator<T> implements Iterator<T> {

    @VisibleForTesting
    static final int NO_LIMIT = -1;

    private final int perPage;
    private final int maxItems;
    @Nullable
    private Node<T> head;
    private int numLoaded;

    /**
     * Creates a new PagedIterator without limits of items to load. It will continue to load new
     * items as they appear, until {@link #loadItems(int, int)} starts returning empty lists. Any
     * errors returned from {@link #loadItems(int, int)} will interrupt the iteration.
     *
     * @param perPage number of items to be loaded at each call to {@link #loadItems(int, int)}.
     */
    public PagedIterator(final int perPage) {
        this(perPage, NO_LIMIT);
    }

    /**
     * Creates a new PagedIterator with a limit of items to load. It will continue to load new items
     * as they appear, until hitting the maxItems limit or until {@link #loadItems(int, int)} starts
     * returning empty lists. Any errors returned from {@link #loadItems(int, int)} will interrupt
     * the iteration.
     *
     * @param perPage  number of items to be loaded at each call to {@link #loadItems(int, int)}.
     * @param maxItems max items to load, -1 means no limit.
     */
    public PagedIterator(final int perPage, final int maxItems) {
        this.maxItems = maxItems;
        this.perPage = perPage;
        // Calls the abstract loadItems from the constructor, before any subclass constructor body
        // has run. Subclass fields assigned there are still unset during this first, blocking
        // load.
        considerLoadingNextPage();
    }


    /**
     * Implement this method in order to load each page of items.
     *
     * @param perPage number of items per page.
     * @param offset  offset from first item to begin {@link List} with.
     * @return a {@link List} with at most the amount of items of <em>perPage</em>, or null in
     * case of error.
     */
    @Nullable
    protected abstract List<T> loadItems(final int perPage, final int offset);

    @Override
    public boolean hasNext() {
        // Never loads. next() fetches the following page as soon as the buffer drains, so a null
        // head means iteration has ended.
        return head != null;
    }

    @NonNull
    @Override
    public T next() throws NoSuchElementException {
        final Node<T> node = head;
        if (node == null) {
            throw new NoSuchElementException("This iterator doesn't have any more items.");
        }
        final T value = node.value;
        head = node.next;
        // The blocking load happens in the call to next() that hands out the last buffered item,
        // not in the following hasNext().
        considerLoadingNextPage();
        return value;
    }

    @VisibleForTesting
    static int computeActualLimit(final int perPage,
                                  final int numLoaded,
                                  final int maxItems) {
        // Example: with perPage 10, numLoaded 25 and maxItems 30, the result is min(5, 10) = 5.
        // With NO_LIMIT it is always 10.
        if (maxItems == NO_LIMIT) {
            // no ceiling limit, just load perPage
            return perPage;
        } else {
            // computing how many to load, mindful of total limit
            return Math.min(maxItems - numLoaded, perPage);
        }
    }

    private void considerLoadingNextPage() {
        if (head == null) {
            // numLoaded counts the items kept across all pages and is also the offset of the next
            // load.
            if (maxItems == NO_LIMIT || numLoaded < maxItems) {
                loadMore();
            }
        }
    }

    private void loadMore() {
        final List<T> items = loadPageWithOffset(); // each load blocks the thread!
        // An empty page ends iteration for good, because head stays null and nothing triggers
        // another load.
        if (items.isEmpty()) {
            return;
        }
        final int size = items.size();
        numLoaded += size;
        // start the linked list
        Node<T> first = null;
        Node<T> last = null;
        for (int i = 0; i < size; i++) {
            final T value = items.get(i);
            // A null element throws out of the constructor or next(), after numLoaded has already
            // counted the whole page.
            AssertionUtils.assertNotNull("PagedIterator doesn't allow null values.", value);
            final Node<T> node = new Node<>(value);
            if (first == null) {
                // for head of list
                first = node;
            } else {
                // for the rest of the list
                last.next = node;
            }
            last = node;
        }
        head = first;
    }

    @NonNull
    private List<T> loadPageWithOffset() {
        final int pageLimit = computeActualLimit(perPage, numLoaded, maxItems);
        // Reached once the limit is met exactly, and also for a maxItems of zero or any negative
        // value other than NO_LIMIT.
        if (pageLimit <= 0) {
            return Collections.emptyList();
        }
        // load items page bounded by offset
        final List<T> items = loadItems(pageLimit, numLoaded);
        // loading might return null if error
        if (items == null || items.isEmpty()) {
            // A null result (error) and an empty page are treated alike: both end the iteration.
            return Collections.emptyList();
        }
        // check for malformed loads that return more than total (safety)
        if (items.size() > pageLimit) {
            // Extra items are dropped, so numLoaded and the next offset advance only by the items
            // kept.
            return items.subList(0, pageLimit);
        }
        return items;
    }

    /**
     * Helper class to form single-linkedList.
     */
    private static class Node<T> {
        @NonNull
        final T value;

        @Nullable
        Node<T> next;

        Node(@NonNull final T value) {
            this.value = value;
            this.next = null;
        }
    }
}
