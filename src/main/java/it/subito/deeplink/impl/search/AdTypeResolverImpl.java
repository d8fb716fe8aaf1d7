/*
 * Maps a fixed set of lowercase string values to AdType singletons, and falls back to Sell for
 * anything it does not recognise.
 */
package it.subito.deeplink.impl.search;

import ads2.AdType;

import org.jetbrains.annotations.NotNull;

public final class AdTypeResolverImpl implements AdTypeResolver {
    @Override
    public final AdType resolveAdType(@NotNull String value) {
        AdType adType;
        // Matching is exact and case-sensitive, so "Affitto" or " affitto" reaches the default
        // branch.
        switch (value) {
            case "affitto":
                adType = AdType.Rent.INSTANCE;
                break;
            case "regalo":
                adType = AdType.GiveAway.INSTANCE;
                break;
            case "affitto-vacanze":
                adType = AdType.VacationRent.INSTANCE;
                break;
            case "cerco":
                adType = AdType.Buy.INSTANCE;
                break;
            case "vendita":
                adType = AdType.Sell.INSTANCE;
                break;
            default:
                adType = null;
                break;
        }
        // Unrecognised values end up here and become Sell, so "vendita" and "xyz" both yield Sell
        // and the method never returns null.
        if (adType == null) {
            AdType.Companion.getClass();
            adType = AdType.Sell.INSTANCE;
        }
        return adType;
    }
}
