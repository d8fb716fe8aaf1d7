/*
 * Contract for deriving a search sort order from deep-link parameters.
 */
package it.subito.deeplink.impl.search;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import search3.SortOrder;

public interface OrderMapper {
    SortOrder toOrder(@NotNull Map params);
}
