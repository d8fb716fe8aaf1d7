/*
 * Routes a view click to one of eight handlers, chosen by an integer code fixed at construction,
 * on a shared target object. Only code 0 forwards the clicked view. The others act on the target
 * alone, either through static helpers or by dispatching a singleton intent, navigating up,
 * showing a date picker or opening a website. One handler runs per click, then onClick returns.
 */
package com.fenlelia.messaging.core.conversation.ui;

import android.view.View;

import com.fenlelia.trust.feedback.input.ui.PickBuyerFragment;

import it.subito.addetail.impl.ui.blocks.advertiser.bottom.promvi.AdAdvertiserProBottomViewImpl;
import it.subito.addetail.impl.ui.blocks.advertiser.bottom.promvi.AdAdvertiserProBottomViewIntent;
import it.subito.adin.legacy.impl.activities.BaseActivity;
import it.subito.home.impl.HomeFragmentImpl;
import it.subito.home.impl.HomeViewIntent;
import it.subito.promote.impl.cart.CartActivity;
import it.subito.shops.impl.info.ShopInfoActivity;
import it.subito.signup.impl.SignUpActivity;

import app.ui.navigation2.AppNavigation;

/** Shared click listener that routes the click to the handler selected by {@code type}. */
public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 6 are matched explicitly, and anything else opens the shop website by default.
     */
    public final int type;
    /**
     * Must have the type that the selected code casts to, or onClick throws ClassCastException.
     */
    public final Object target;

    public NavigationClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                // The only case that passes the clicked view on to its handler.
                PictureOpenerPreviewActivity.onCloseActionClicked((PictureOpenerPreviewActivity) obj, view);
                return;
            case 1:
                PickBuyerFragment.onSubmitClicked((PickBuyerFragment) obj);
                return;
            case 2:
                int i = AdAdvertiserProBottomViewImpl.DEFAULT_INT;
                ((AdAdvertiserProBottomViewImpl) obj).dispatchIntent(AdAdvertiserProBottomViewIntent.OnUserProfileClick.INSTANCE);
                return;
            case 3:
                BaseActivity.replayPendingRequests((BaseActivity) obj);
                return;
            case 4:
                HomeFragmentImpl.Companion companion = HomeFragmentImpl.Companion;
                ((HomeFragmentImpl) obj).dispatch(HomeViewIntent.SellIntent.INSTANCE);
                return;
            case 5:
                int i3 = CartActivity.DEFAULT_FLAGS;
                // Navigation goes through AppNavigation with the cart activity as the context, and
                // the view is unused.
                AppNavigation.navigateUp((CartActivity) obj);
                return;
            case 6:
                SignUpActivity.showDatePicker((SignUpActivity) obj);
                return;
            // Handles code 7 and every other value outside 0 to 6.
            default:
                ShopInfoActivity.openWebsite((ShopInfoActivity) obj);
                return;
        }
    }
}
