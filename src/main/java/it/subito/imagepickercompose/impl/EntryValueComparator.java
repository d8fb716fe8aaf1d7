/*
 * Orders map entries by their Integer values; compareValues places a null value before any
 * non-null one, and a non-Integer value throws ClassCastException.
 */
package it.subito.imagepickercompose.impl;

import java.util.Comparator;
import java.util.Map;


public final class EntryValueComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Map.Entry firstEntry = (Map.Entry) first;
        Map.Entry secondEntry = (Map.Entry) second;
        return kotlin.comparisons.ComparisonsKt.compareValues((Integer) firstEntry.getValue(), (Integer) secondEntry.getValue());
    }
}
