/*
 * Creates the elapsed-time display used by messaging code, returning a new UiElapsedTimeDisplay
 * bound to the given context on each call.
 */
package com.fenlelia.messaging.core.common.ui.factory;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay;
import com.fenlelia.messaging.core.common.ui.utils.UiElapsedTimeDisplay;

public class UiElapsedTimeDisplayFactory {
    public MessagingElapsedTimeDisplay create(@NonNull Context appContext) {
        return new UiElapsedTimeDisplay(appContext);
    }
}
