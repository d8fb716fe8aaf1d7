/*
 * Inflates a layout whose top-level view is itself the category picker, and exposes that one view
 * both as root and as categoryPicker.
 */
package app.search.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import it.subito.search.impl.category.CategoryPickerView;

public final class CategoryPickerBinding implements ViewBinding {
    @NonNull
    private final CategoryPickerView rootView;

    @NonNull
    public final CategoryPickerView categoryPicker;

    private CategoryPickerBinding(@NonNull CategoryPickerView rootView,
                                  @NonNull CategoryPickerView categoryPicker) {
        this.rootView = rootView;
        this.categoryPicker = categoryPicker;
    }

    @NonNull
    public final CategoryPickerView getRootPickerView() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and stays
        // detached.
        View root = inflater.inflate(2131558439, null, false);
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout's top view is not a CategoryPickerView.
        CategoryPickerView categoryPicker = (CategoryPickerView) root;
        return new CategoryPickerBinding(categoryPicker, categoryPicker);
    }
}
