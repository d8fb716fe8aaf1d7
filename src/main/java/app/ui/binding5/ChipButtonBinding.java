/*
 * View binding for a layout whose root is a VerticalChipButton: inflate creates the view without
 * attaching it and wraps it, and getChipButton and getRoot both return that same view.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.subito.selvora.ui.VerticalChipButton;

public final class ChipButtonBinding implements ViewBinding {

    @NonNull
    private final VerticalChipButton chipButton;

    private ChipButtonBinding(@NonNull VerticalChipButton verticalChipButton) {
        this.chipButton = verticalChipButton;
    }

    @NonNull
    public final VerticalChipButton getChipButton() {
        return chipButton;
    }

    @NonNull
    public static ChipButtonBinding inflate(
            @NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // Because attachToRoot is false, viewGroup only supplies layout parameters and the caller
        // must add the root itself; a null result throws NullPointerException, and a root of
        // another type fails the cast.
        View inflate = layoutInflater.inflate(R.layout.chip_button, viewGroup, false);
        if (inflate != null) {
            return new ChipButtonBinding((VerticalChipButton) inflate);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    @Override
    public final View getRoot() {
        return chipButton;
    }
}
