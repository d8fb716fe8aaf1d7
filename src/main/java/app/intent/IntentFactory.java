/*
 * Declares two ways to build an Intent: from an ad plus tracking data, or from a deep link and a
 * domain. campaign is the only parameter not marked @NotNull.
 */
package app.intent;

import android.content.Intent;

import ads2.Ad;

import it.subito.addetail.api.router.TrackingData;

import org.jetbrains.annotations.NotNull;

public interface IntentFactory {
    @NotNull
    Intent createTrackedIntent(@NotNull Ad ad, @NotNull TrackingData trackingData);

    @NotNull
    Intent createIntent(@NotNull String deepLink, @NotNull String domain, String campaign);
}
