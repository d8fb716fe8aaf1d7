/*
 * Callbacks for retrying the promote carousel and for a click on a user ad with its position.
 */
package it.subito.home.impl.widgets.promotecarousel;

import ads2.UserAd;

import org.jetbrains.annotations.NotNull;

public interface PromoteCarouselActions {
    void onRetry();

    void onItemClicked(@NotNull UserAd userAd, int adPosition);
}
