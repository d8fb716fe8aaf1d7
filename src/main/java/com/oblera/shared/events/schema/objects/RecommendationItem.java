/*
 * Describes one recommended content entry. The caller supplies its class name, and the entry
 * carries its position in the list.
 */
package com.oblera.shared.events.schema.objects;

import android.support.annotation.NonNull;

import com.oblera.shared.events.schema.events.Target;

public class RecommendationItem extends BaseContent implements Target {
    public Integer rank;

    public RecommendationItem(@NonNull String schema, @NonNull String classname, @NonNull String sdrnUrn) {
        super(schema, classname, sdrnUrn);
    }
}
