/*
 * Click listener that dispatches on an integer set at construction. Each onClick casts the stored
 * target to the class its branch expects and calls that class's handler or its invoke method. Only
 * branch 0 forwards the clicked view. Values 0 to 2 each pick a branch, and any other value runs
 * the default.
 */
package com.fenlelia.messaging.core.integration.ui;

import app.ui.presenters.DispatchingAction;

import android.view.View;

import it.subito.adv.impl.widget.DetailCardBlockView;
import it.subito.selvora.impl.filtersactivity.composable.DelegatingAction;
import it.subito.fenvetor.impl.FenveTorBottomSheet;

/**
 * Shared click listener that forwards the click to the handler selected by {@code type}.
 */
public final class WebViewClickRouter implements View.OnClickListener {

    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        // A target that does not match the class its branch expects makes the cast throw
        // ClassCastException on the first click, not at construction.
        switch (this.type) {
            case 0:
                IntegrationWebViewFragment.onWebViewCloseClicked((IntegrationWebViewFragment) obj, view);
                return;
            case 1:
                int stability = DetailCardBlockView.STABILITY;
                DispatchingAction dispatchingAction = (DispatchingAction) obj;
                dispatchingAction.invoke();
                return;
            case 2:
                FenveTorBottomSheet.openUrl((FenveTorBottomSheet) obj);
                return;
            // Every type other than 0, 1 or 2 lands here and calls invoke on the target.
            default:
                DelegatingAction delegatingAction = (DelegatingAction) obj;
                delegatingAction.invoke();
                return;
        }
    }

    public WebViewClickRouter(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
