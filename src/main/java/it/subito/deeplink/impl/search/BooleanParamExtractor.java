package it.subito.deeplink.impl.search;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface BooleanParamExtractor {
    Boolean extractBoolean(@NotNull Map params);
}
