/*
 * Passes every touch on the view to MessagingExtensionsKt.disallowParentInterceptOnTouch and
 * reports that helper's boolean as whether the event was consumed.
 */
package com.fenlelia.messaging.core.common.ui.utils;

import android.view.MotionEvent;
import android.view.View;

public final class MessagingTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        return MessagingExtensionsKt.disallowParentInterceptOnTouch(view, motionEvent);
    }
}
