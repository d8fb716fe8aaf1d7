/*
 * Builds snackbars either from an action text resource, a message and an anchor view, or from a
 * view, a string resource and a duration; makeSnackbar returns the implementation's own type T.
 */
package it.subito.common.ui.widget;

import android.view.View;

import androidx.annotation.StringRes;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import org.jetbrains.annotations.NotNull;

public interface SnackbarFactory2<T extends BaseTransientBottomBar<T>> {

    @NotNull
    BaseTransientBottomBar createSnackbar(
            int actionTextRes,
            @NotNull String text,
            @NotNull View anchor);

    @NotNull
    T makeSnackbar(@NotNull View view, @StringRes int resId, int duration);
}
