/*
 * Contract for turning a deep-link ad type value into an AdType.
 */
package it.subito.deeplink.impl.search;

import ads2.AdType;

import org.jetbrains.annotations.NotNull;

public interface AdTypeResolver {
    AdType resolveAdType(@NotNull String value);
}
