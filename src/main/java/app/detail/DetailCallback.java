/*
 * Callback that supplies a non-null title and receives dismiss events and selections as a boxed
 * Integer.
 */
package app.detail;

import org.jetbrains.annotations.NotNull;

public interface DetailCallback {
    @NotNull
    String getTitle();

    void onDismiss();

    void onSelected(Integer num);
}
