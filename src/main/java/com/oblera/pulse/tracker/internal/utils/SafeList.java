package com.oblera.pulse.tracker.internal.utils;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Class that implements a thread-safe list, useful when working with multithreads that need to iterate, put or remove items
 * from a concurrently accessed list.
 */
public class SafeList<T> implements Iterable<T> {

    @NonNull
    private final List<T> objects;

    public SafeList() {
        this.objects = new LinkedList<>();
    }

    public boolean add(@NonNull final T object) {
        // Every method locks the inner list and not this SafeList, so synchronizing on a SafeList
        // does not exclude these calls.
        synchronized (this.objects) {
            return this.objects.add(object);
        }
    }

    public boolean contains(@NonNull final T filter) {
        synchronized (this.objects) {
            return this.objects.contains(filter);
        }
    }

    @Override
    @NonNull
    public Iterator<T> iterator() {
        // Iterates over a snapshot copy of the list
        final List<T> copy = new LinkedList<>();
        // Copies under the lock and iterates outside it, so iteration never sees concurrent
        // changes. Removing through the returned iterator only changes the copy.
        synchronized (this.objects) {
            copy.addAll(objects);
        }
        return copy.iterator();
    }

    public boolean remove(@NonNull final T filter) {
        synchronized (this.objects) {
            // Matches by equals and removes only the first match.
            return this.objects.remove(filter);
        }
    }

    public int size() {
        synchronized (this.objects) {
            return this.objects.size();
        }
    }
}
