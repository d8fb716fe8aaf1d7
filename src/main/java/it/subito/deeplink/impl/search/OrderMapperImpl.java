/*
 * Reads the order parameter and converts it to a SortOrder through the companion's key lookup.
 */
package it.subito.deeplink.impl.search;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import search3.SortOrder;

public final class OrderMapperImpl implements OrderMapper {
    @Override
    public final SortOrder toOrder(@NotNull Map map) {
        SortOrder.Companion companion = SortOrder.Companion;
        String value = QueryStringParamsKt.stringParam(map, "order");
        // A missing order parameter reaches fromKey as an empty string rather than null.
        String orderKey = value == null ? "" : value;
        companion.getClass();
        return SortOrder.Companion.fromKey(orderKey);
    }
}
