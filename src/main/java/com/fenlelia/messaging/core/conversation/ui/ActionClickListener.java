/*
 * Routes a view click to one of five handlers, chosen by an integer code fixed at construction,
 * and passes the stored target cast to the type that handler expects. The constructor takes the
 * target first and the code second. onClick reads both final fields and returns as soon as the one
 * chosen handler has run.
 */
package com.fenlelia.messaging.core.conversation.ui;

import android.view.View;

import io.didomi.sdk.L5_2;

import it.subito.adv.impl.widget.DetailCardBlockView;
import it.subito.common.ui.widget.CactusPriceTextField;

import app.ui.presenters.SavedSearchAction;

import it.subito.adin.impl.renbeto.steptwo.DispatchingFunction;

/** Shared click listener that routes the click to the handler selected by {@code type}. */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selector set once in the constructor: 0 to 3 pick specific handlers, and any other value
     * falls through to the default branch.
     */
    public final int type;
    /**
     * Held as Object and cast in onClick, so it must match the type that the chosen code expects,
     * or the cast throws ClassCastException.
     */
    public final Object target;

    public ActionClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                ConversationFragment.onActionViewClicked((ConversationFragment) obj, view);
                return;
            case 1:
                L5_2.B1((L5_2) obj, view);
                return;
            case 2:
                int i = DetailCardBlockView.DEFAULT_STATE;
                ((SavedSearchAction) obj).invoke();
                return;
            case 3:
                CactusPriceTextField.markFocused((CactusPriceTextField) obj);
                return;
            // Reached for any code outside 0 to 3, such as 4 or -1, so the target must then be a
            // DispatchingFunction.
            default:
                ((DispatchingFunction) obj).invoke();
                return;
        }
    }
}
