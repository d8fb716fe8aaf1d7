/*
 * Declares how an AdSense label is derived from a vertical and the AdSense banner configuration;
 * both inputs are marked non-null, but the result is not.
 */
package it.subito.adv.impl.banners.adsense;

import adv.toggles.AdSenseBannerConfiguration;

import it.subito.vertical.api.Vertical;

import org.jetbrains.annotations.NotNull;

public interface AdSenseLabelResolver {
    String resolveLabel(@NotNull Vertical vertical, @NotNull AdSenseBannerConfiguration adSenseBannerConfiguration);
}
