/*
 * Shows a message either as a string resource tied to a view or as plain text.
 */
package app.messages;

import android.view.View;

import androidx.annotation.StringRes;

import org.jetbrains.annotations.NotNull;

public interface MessageDisplay {
    void showMessageAt(View view, @StringRes Integer message);

    void showMessage(@NotNull String message);
}
