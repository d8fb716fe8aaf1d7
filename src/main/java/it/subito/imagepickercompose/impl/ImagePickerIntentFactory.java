/*
 * Contract that reports whether picking is available for a Context and builds an Intent for a
 * given count.
 */
package it.subito.imagepickercompose.impl;

import android.content.Context;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;

public interface ImagePickerIntentFactory {

    boolean isAvailable(@NotNull Context context);

    @NotNull
    Intent createIntent(int count);
}
