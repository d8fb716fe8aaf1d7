/*
 * Inflates the item layout and resolves its seven required child views into typed final fields.
 * inflate looks them up one at a time in a fixed order and builds the binding only when every
 * lookup succeeds. Otherwise it throws a NullPointerException naming the first view that was not
 * found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class ItemLayoutBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout optionsContainer;
    @NonNull
    public final CactusTextView labelText;
    @NonNull
    public final CactusTextView valueText;
    @NonNull
    public final AppCompatImageButton closeButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;
    @NonNull
    public final CactusButton actionButton;

    /**
     * Parameters follow the lookup order in inflate, not the field declaration order, so adding a
     * view needs matching changes in both places.
     */
    private ItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton closeButton, @NonNull TextView titleText, @NonNull View divider, @NonNull CactusButton actionButton, @NonNull LinearLayout optionsContainer, @NonNull CactusTextView labelText, @NonNull CactusTextView valueText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.divider = divider;
        this.actionButton = actionButton;
        this.optionsContainer = optionsContainer;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    /**
     * Returns the same view as getRoot, but typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // parent supplies layout parameters for the root, while attachToRoot false leaves adding
        // the view to the caller.
        View root = inflater.inflate(2131558844, parent, false);
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        // id always holds the view being looked up, so after a failed check it names that view.
        // For example, if the close button is found but the title is not, id is item_title_text
        // when the exception is built.
        int id = R.id.close_button;
        AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(root, R.id.close_button);
        if (closeButton != null) {
            id = R.id.item_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, R.id.item_title_text);
            if (titleText != null) {
                id = R.id.item_divider;
                View divider = ViewBindings.findChildViewById(root, R.id.item_divider);
                if (divider != null) {
                    id = R.id.item_action_button;
                    CactusButton actionButton = (CactusButton) ViewBindings.findChildViewById(root, R.id.item_action_button);
                    if (actionButton != null) {
                        id = R.id.options_container;
                        LinearLayout optionsContainer = (LinearLayout) ViewBindings.findChildViewById(root, R.id.options_container);
                        if (optionsContainer != null) {
                            id = R.id.label_text;
                            CactusTextView labelText = (CactusTextView) ViewBindings.findChildViewById(root, R.id.label_text);
                            if (labelText != null) {
                                id = R.id.value_text;
                                CactusTextView valueText = (CactusTextView) ViewBindings.findChildViewById(root, R.id.value_text);
                                if (valueText != null) {
                                    // All seven views were found, so every NonNull field receives
                                    // a non-null value.
                                    return new ItemLayoutBinding(rootLayout, closeButton, titleText, divider, actionButton, optionsContainer, labelText, valueText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
