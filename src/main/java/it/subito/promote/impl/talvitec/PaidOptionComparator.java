/*
 * Orders FormattedPaidOptionGroup items by group title via compareValues, which puts null titles
 * first; other element types throw ClassCastException.
 */
package it.subito.promote.impl.talvitec;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PaidOptionComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((FormattedPaidOptionGroup) t).getGroup().getTitle(), ((FormattedPaidOptionGroup) t2).getGroup().getTitle());
    }
}
