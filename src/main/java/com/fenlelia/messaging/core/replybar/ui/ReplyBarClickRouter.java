/*
 * Click listener that dispatches on an integer given at construction. onClick casts the stored
 * target to the class its branch expects and calls that class's handler. The view is passed in
 * branches 0 to 2, and the last two branches ignore it. Values 0 to 3 have their own branches, and
 * any other value falls to the default.
 */
package com.fenlelia.messaging.core.replybar.ui;

import android.view.View;

import io.didomi.sdk.M4_2;
import io.didomi.sdk.u4_2;

import it.subito.ralvedor.impl.RalveDorFragment;
import it.subito.transactions.impl.proximity.servicepointsselection.map.ServicePointsMapFragment;
import it.subito.transactions.impl.proximity.servicepointsselection.map.ServicePointsMapViewIntent;

/**
 * Shared click listener that forwards the click to the handler selected by {@code type}.
 */
public final class ReplyBarClickRouter implements View.OnClickListener {

    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                ReplyBarFragment.onAttachmentOptionsButtonClick((ReplyBarFragment) obj, view);
                return;
            case 1:
                // Target and clicked view are handed on as they came.
                M4_2.c((M4_2) obj, view);
                return;
            case 2:
                u4_2.z1((u4_2) obj, view);
                return;
            case 3:
                RalveDorFragment.onSearchBoxClick((RalveDorFragment) obj);
                return;
            // Every type above 3 or below 0 ends here and sends the shared MapDetailClicked intent
            // to the fragment.
            default:
                ServicePointsMapFragment.Companion companion = ServicePointsMapFragment.Companion;
                ((ServicePointsMapFragment) obj).dispatchViewIntent(ServicePointsMapViewIntent.MapDetailClicked.INSTANCE);
                return;
        }
    }

    /**
     * Object first, selector second.
     */
    public ReplyBarClickRouter(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
