/*
 * Contract for pulling the free-text search query out of deep-link parameters.
 */
package it.subito.deeplink.impl.search;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface QueryExtractor {
    String extractQuery(@NotNull Map params);
}
