/*
 * Runnable that stores a selector and two arguments, then on run casts both to the classes its
 * branch expects and passes them to one static handler. Type 0 and type 1 have their own branches,
 * and any other value runs the default.
 */
package com.fenlelia.messaging.core.replybar.ui.highlight;

import android.view.ViewParent;

import io.didomi.sdk.B6_2;
import io.didomi.sdk.b1_2;
import io.didomi.sdk.h9_2;
import io.didomi.sdk.models.InternalVendor;

/**
 * Shared runnable that runs the task selected by {@code type} with its two arguments.
 */
public final class HighlightRunnableRouter implements Runnable {

    public final int type;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        Object obj = this.first;
        Object obj2 = this.second;
        switch (this.type) {
            case 0:
                // First is the ViewParent and second the HighlightViewImpl, so a swapped pair
                // throws ClassCastException when run.
                HighlightViewImpl.applyHighlight((ViewParent) obj, (HighlightViewImpl) obj2);
                return;
            case 1:
                B6_2.B1((b1_2) obj, (B6_2) obj2);
                return;
            default:
                h9_2.r((h9_2) obj, (InternalVendor) obj2);
                return;
        }
    }

    /**
     * Here the type comes first, unlike the single-target routers.
     */
    public HighlightRunnableRouter(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }
}
