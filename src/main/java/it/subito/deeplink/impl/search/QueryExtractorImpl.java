/*
 * Returns the q parameter as the query and turns a missing or empty value into null.
 */
package it.subito.deeplink.impl.search;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class QueryExtractorImpl implements QueryExtractor {
    @Override
    public final String extractQuery(@NotNull Map map) {
        String query = QueryStringParamsKt.stringParam(map, "q");
        // Only a zero-length value is rejected, so a blank " " is kept.
        return query == null || query.length() <= 0 ? null : query;
    }
}
