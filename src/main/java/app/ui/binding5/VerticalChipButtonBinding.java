/*
 * View binding for the vertical_chip_button layout, whose root must be a VerticalChipButton.
 * inflate creates the view unattached and wraps it, and getChipButton and getRoot expose that same
 * view.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.subito.selvora.ui.VerticalChipButton;

public final class VerticalChipButtonBinding implements ViewBinding {

    @NonNull
    private final VerticalChipButton chipButton;

    private VerticalChipButtonBinding(@NonNull VerticalChipButton verticalChipButton) {
        this.chipButton = verticalChipButton;
    }

    @NonNull
    public final VerticalChipButton getChipButton() {
        return chipButton;
    }

    @NonNull
    public static VerticalChipButtonBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // With attachToRoot false, the caller adds the returned root to a parent; a null result
        // throws NullPointerException, and a root that is not a VerticalChipButton fails the cast.
        View inflate = layoutInflater.inflate(R.layout.vertical_chip_button, viewGroup, false);
        if (inflate != null) {
            return new VerticalChipButtonBinding((VerticalChipButton) inflate);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    @Override
    public final View getRoot() {
        return chipButton;
    }
}
