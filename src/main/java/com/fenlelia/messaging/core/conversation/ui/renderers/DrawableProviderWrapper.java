/*
 * Resolves a drawable resource id to a Drawable through ContextCompat, which covers
 * platform-version differences, behind an instance method that renderers can receive as a
 * dependency.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Wrapper around {@link ContextCompat#getDrawable(Context, int)}.
 */
public class DrawableProviderWrapper {

    public Drawable getDrawable(@NonNull Context context, int resourceId) {
        return ContextCompat.getDrawable(context, resourceId);
    }
}
