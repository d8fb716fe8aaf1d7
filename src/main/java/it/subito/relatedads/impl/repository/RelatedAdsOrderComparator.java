/*
 * Orders listing ads by the position that each ad's type code maps to in the supplied map.
 */
package it.subito.relatedads.impl.repository;

import ads2.ListingAd;

import adinfo.AdUrnPartsKt;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.Map;

public final class RelatedAdsOrderComparator<T> implements Comparator<T> {
    final Map positions;

    public RelatedAdsOrderComparator(Map positions) {
        this.positions = positions;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Kotlin's compareValues puts a null lookup (an unmapped type code) before any mapped one.
        // Example: with {A=0, B=1}, a B ad against an A ad gives 1 versus 0, a positive result.
        return ComparisonsKt.compareValues((Integer) this.positions.get(AdUrnPartsKt.getTypeCode((ListingAd) obj)), (Integer) this.positions.get(AdUrnPartsKt.getTypeCode((ListingAd) obj2)));
    }
}
