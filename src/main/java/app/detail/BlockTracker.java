/*
 * Declares tracking of a SealedBlock together with its ad and tracking data.
 */
package app.detail;

import ads2.Ad;

import it.subito.addetail.api.router.TrackingData;

import org.jetbrains.annotations.NotNull;

public interface BlockTracker {
    void trackBlock(@NotNull SealedBlock block, @NotNull Ad ad, @NotNull TrackingData trackingData);
}
