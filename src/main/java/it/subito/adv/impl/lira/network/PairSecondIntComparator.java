/*
 * Orders kotlin Pair objects by their second component cast to Integer, using compareValues, so a
 * null second value sorts before any number.
 */
package it.subito.adv.impl.lira.network;

import java.util.Comparator;

import kotlin.Pair;

import kotlin.comparisons.ComparisonsKt;

public final class PairSecondIntComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues((Integer) ((Pair) obj).getSecond(), (Integer) ((Pair) obj2).getSecond());
    }
}
