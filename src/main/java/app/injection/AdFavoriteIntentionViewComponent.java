/*
 * Fills two fields of an AdFavoriteIntentionView from providers on the shared component on each
 * bind call; the binder keeps no per-view state.
 */
package app.injection;

import android.view.View;

import binding.ViewBinder;
import it.subito.addetail.impl.ui.blocks.favorite.view.AdFavoriteIntentionView;

final class AdFavoriteIntentionViewComponent implements ViewBinder {
    private final AppComponentImpl component;

    AdFavoriteIntentionViewComponent(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void bind(View view) {
        // A view of any other type fails here with ClassCastException.
        AdFavoriteIntentionView target = (AdFavoriteIntentionView)view;
        target.tracker = AppComponentImpl.getPushTokenProvider(this.component).get();
        target.searchTrackingInfoProvider = AppComponentImpl.getChatProvider(this.component).get();
    }
}
