/*
 * Click listener whose kind selects the reaction. Target is typed as KeyEvent.Callback so that
 * both activities and views fit. Kind 0 navigates up from a CmpPrivacyActivity, kind 1 sends a
 * retry intent to a LastSearchViewImpl, and any other kind notifies a ListingHeaderView.
 */
package app.screens;

import android.view.KeyEvent;
import android.view.View;

import app.ui.navigation2.AppNavigation;

import it.subito.cmp.impl.screen.CmpPrivacyActivity;
import it.subito.home.impl.widgets.lastsearch.LastSearchViewImpl;
import it.subito.home.impl.widgets.lastsearch.LastSearchViewIntent;
import it.subito.shops.impl.detail.widget.ListingHeaderView;

public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final KeyEvent.Callback target;

    public ClickDispatcher(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view v is not used; every branch acts on target alone.
        switch (kind) {
            case 0:
                int i = CmpPrivacyActivity.STABILITY;
                AppNavigation.navigateUp((CmpPrivacyActivity) target);
                break;

            case 1:
                int initialValue = LastSearchViewImpl.INITIAL_VALUE;
                // The intent is a shared singleton, so no new object is built per click.
                LastSearchViewIntent.RetryFromBox retry = LastSearchViewIntent.RetryFromBox.INSTANCE;
                ((LastSearchViewImpl) target).dispatchViewIntent(retry);
                break;

            // Any kind other than 0 or 1 comes here, so target must then be a ListingHeaderView.
            default:
                ListingHeaderView.notifySortTypeClicked((ListingHeaderView) target);
        }
    }
}
