/*
 * Holds recommended items and their count.
 */
package com.oblera.shared.events.schema.objects;

import com.oblera.shared.events.schema.events.Target;

import java.util.List;

public class RecommendationList extends SchemaObjectWithType implements Target {
    /**
     * List of items
     */
    public List<RecommendationItem> items;
    /**
     * The number of items
     */
    public Integer numItems;


    public RecommendationList(List<RecommendationItem> items) {
        this.items = items;
        // The count is set once from the given list, so a null list throws, and later changes to
        // items do not update numItems.
        this.numItems = items.size();
    }
}
