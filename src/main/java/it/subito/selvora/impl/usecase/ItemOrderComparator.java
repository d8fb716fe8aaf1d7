/*
 * Orders filter rows by a preferred key list, with a fallback list for rows whose key is absent.
 * Each row's rank is its index in orderedKeys, looked up by URI or filter name depending on the
 * row type, else its index in fallbackIndex. Rows are then compared by rank, ascending.
 */
package it.subito.selvora.impl.usecase;

import java.util.Comparator;
import java.util.List;

import ads.labels.FilterOptionFiltersRowItem;
import ads.labels.FilterRowItem;
import ads.labels.UriOptionFiltersRowItem;

public final class ItemOrderComparator<T> implements Comparator {
    final List fallbackIndex;
    final List orderedKeys;

    public ItemOrderComparator(GetSelvoRaUseCaseImpl selvoRaUseCase, List orderedKeys, List fallbackIndex) {
        this.orderedKeys = orderedKeys;
        this.fallbackIndex = fallbackIndex;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int indexOf;
        FilterRowItem t = (FilterRowItem) obj;
        List keys = this.orderedKeys;
        List fallback = this.fallbackIndex;
        // URI rows look up getUri() and filter-option rows look up getFilterName(); any other row
        // type uses only the fallback list, matched on the row itself.
        if (t instanceof UriOptionFiltersRowItem) {
            indexOf = keys.indexOf(((UriOptionFiltersRowItem) t).getUri());
            if (indexOf == -1) {
                indexOf = fallback.indexOf(t);
            }
        } else if (t instanceof FilterOptionFiltersRowItem) {
            indexOf = keys.indexOf(((FilterOptionFiltersRowItem) t).getFilterName());
            if (indexOf == -1) {
                indexOf = fallback.indexOf(t);
            }
        } else {
            // A row found in neither list ranks -1 and sorts before all others. Both lists'
            // indices share one scale: with keys ["a","b"], a row with key "a" and an unmatched
            // row at fallback index 0 both rank 0 and tie.
            indexOf = fallback.indexOf(t);
        }

        FilterRowItem t2 = (FilterRowItem) obj2;
        int indexOf2;
        if (t2 instanceof UriOptionFiltersRowItem) {
            indexOf2 = keys.indexOf(((UriOptionFiltersRowItem) t2).getUri());
            if (indexOf2 == -1) {
                indexOf2 = fallback.indexOf(t2);
            }
        } else if (t2 instanceof FilterOptionFiltersRowItem) {
            indexOf2 = keys.indexOf(((FilterOptionFiltersRowItem) t2).getFilterName());
            if (indexOf2 == -1) {
                indexOf2 = fallback.indexOf(t2);
            }
        } else {
            indexOf2 = fallback.indexOf(t2);
        }

        return Integer.compare(indexOf, indexOf2);
    }
}
