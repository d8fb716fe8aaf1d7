package it.subito.relatedads.impl.repository;

import ads2.ListingAd;

import app.classifieds.ListingConditions;

import ordering.ComparableUtils;

import java.util.Comparator;
import java.util.Map;

public final class RelatedAdsOrderComparator<T> implements Comparator {
    final Map positions;

    public RelatedAdsOrderComparator(Map map) {
        this.positions = map;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Ads are ordered by the position stored for their id. An id absent from the map gives a
        // null position.
        return ComparableUtils.compareValues((Integer) this.positions.get(ListingConditions.getAdId((ListingAd) obj)), (Integer) this.positions.get(ListingConditions.getAdId((ListingAd) obj2)));
    }
}
