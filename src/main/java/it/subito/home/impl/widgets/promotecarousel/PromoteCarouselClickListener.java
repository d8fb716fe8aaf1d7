/*
 * Click listener that captures a view holder and a UserAd. On any click it calls the static
 * PromoteCarouselViewHolder.onAdClick with both. The clicked View is ignored, so the ad bound when
 * the listener was made is the one reported.
 */
package it.subito.home.impl.widgets.promotecarousel;

import android.view.View;

import ads2.UserAd;

public final class PromoteCarouselClickListener implements View.OnClickListener {
    public final PromoteCarouselViewHolder viewHolder;
    public final UserAd userAd;

    public PromoteCarouselClickListener(PromoteCarouselViewHolder promoteCarouselViewHolder, UserAd userAd) {
        this.viewHolder = promoteCarouselViewHolder;
        this.userAd = userAd;
    }

    @Override
    public final void onClick(View view) {
        PromoteCarouselViewHolder.onAdClick(this.viewHolder, this.userAd);
    }
}
