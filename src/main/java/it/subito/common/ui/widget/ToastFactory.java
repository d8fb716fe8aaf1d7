/*
 * Makes a Toast either from a string resource with a chosen duration, or from plain text with no
 * duration argument.
 */
package it.subito.common.ui.widget;

import android.widget.Toast;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

public interface ToastFactory {

    @NotNull
    Toast makeToastFromResource(
            @StringRes int messageDescriptionRes,
            int duration);

    @NotNull
    Toast makeToastFromText(@NotNull String messageDescription);
}
