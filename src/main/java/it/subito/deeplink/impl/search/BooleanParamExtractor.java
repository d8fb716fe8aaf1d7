/*
 * Contract for reading a Boolean from query parameters where each key maps to a collection of
 * values.
 */
package it.subito.deeplink.impl.search;

import java.util.Collection;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface BooleanParamExtractor {
    Boolean extractBoolean(@NotNull Map<String, ? extends Collection<String>> params);
}
