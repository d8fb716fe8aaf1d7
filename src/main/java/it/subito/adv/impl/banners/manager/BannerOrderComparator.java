/*
 * Sorts BannerItem elements newest-first; any other element type fails with ClassCastException
 * inside compare.
 */
package it.subito.adv.impl.banners.manager;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders banner items by descending timestamp.
 */
public final class BannerOrderComparator<T> implements Comparator {

    @Override
    public final int compare(Object lhs, Object rhs) {
        // Passing rhs first reverses the natural order. compareValues ranks null below non-null,
        // so null timestamps end up last.
        return ComparisonsKt.compareValues(((BannerItem)rhs).getTimestamp(), ((BannerItem)lhs).getTimestamp());
    }
}
