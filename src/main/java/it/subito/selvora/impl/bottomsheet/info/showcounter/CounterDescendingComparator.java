/*
 * Orders ShowFilterInfoToggle repetitions by minDisplayCounter, highest first, because the second
 * argument is compared before the first; e.g. 5 sorts before 2.
 */
package it.subito.selvora.impl.bottomsheet.info.showcounter;

import app.toggles.filters.ShowFilterInfoToggle;

import java.util.Comparator;

public final class CounterDescendingComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Integer.compare(((ShowFilterInfoToggle.Repetition) obj2).getMinDisplayCounter(), ((ShowFilterInfoToggle.Repetition) obj).getMinDisplayCounter());
    }
}
