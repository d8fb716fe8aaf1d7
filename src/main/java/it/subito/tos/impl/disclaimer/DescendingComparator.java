package it.subito.tos.impl.disclaimer;

import java.util.Comparator;

import toggles.home.HomeBehaviourToSToggle;

public final class DescendingComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        // t2 goes before t, reversing the order compareValues gives for minDisplayCounter.
        return kotlin.comparisons.ComparisonsKt.compareValues(((HomeBehaviourToSToggle.TimeBetweenDisplays) t2).getMinDisplayCounter(), ((HomeBehaviourToSToggle.TimeBetweenDisplays) t).getMinDisplayCounter());
    }
}
