/*
 * Routes a view click to one of three handlers by an integer code fixed at construction, casting
 * the shared target to the type each handler expects. Only codes 0 and 1 are matched explicitly,
 * and the rest go to the cart pay action.
 */
package com.fenlelia.messaging.core.conversation.ui;

import android.view.View;

import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity;

import it.subito.promote.impl.cart.CartActivity;
import it.subito.promote.impl.cart.CartPresenter;

/** Shared click listener that routes the click to the handler selected by {@code type}. */
public final class CartClickListener implements View.OnClickListener {
    /**
     * 0 selects the conversation item handler, 1 selects the TV preferences handler, and any other
     * value selects the default.
     */
    public final int type;
    public final Object target;

    public CartClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                ConversationFragment.onItemViewClicked((ConversationFragment) obj, view);
                return;
            case 1:
                TVPreferencesDialogActivity.b1((TVPreferencesDialogActivity) obj, view);
                return;
            // Catches every code except 0 and 1, so a code of 2 or -5 both call onPayClick.
            default:
                int i = CartActivity.DEFAULT_FLAGS;
                ((CartPresenter) ((CartActivity) obj).getPresenter()).onPayClick();
                return;
        }
    }
}
