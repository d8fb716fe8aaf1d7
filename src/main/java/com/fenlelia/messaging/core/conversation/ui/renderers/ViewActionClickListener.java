/*
 * Routes a view click to one of five targets by the action index given at construction. The stored
 * Object target is cast only at click time, so a mismatched target surfaces as ClassCastException
 * when the view is clicked.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers;

import android.view.View;

import com.braintreepayments.api.BottomSheetFragment;

import io.didomi.sdk.Q_2;

import it.subito.login.impl.LoginActivity;
import it.subito.login.impl.LoginIntent;
import it.subito.shops.impl.detail.ShopFiltersActivity;

/* Shared click listener; the action index selects which target handles the click. */
public final class ViewActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ViewActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        // Only 0 to 3 are named cases; every other index, negative included, reaches the default
        // and treats the target as a ShopFiltersActivity. Cases 0 and 2 forward the clicked view
        // to their handler, and the others ignore it.
        switch (this.action) {
            case 0:
                TextInMessageRenderer.onMessageContentClick((TextInMessageRenderer) obj, view);
                return;
            case 1:
                BottomSheetFragment.A1((BottomSheetFragment) obj);
                return;
            case 2:
                Q_2.i((Q_2) obj, view);
                return;
            case 3:
                ((LoginActivity) obj).sendLoginIntent(LoginIntent.Register.INSTANCE);
                return;
            default:
                ShopFiltersActivity.showCategoryPicker((ShopFiltersActivity) obj);
                return;
        }
    }
}
