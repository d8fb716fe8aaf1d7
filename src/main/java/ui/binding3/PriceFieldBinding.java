/*
 * Inflates a layout into a CactusPriceTextField and binds its divider, title, hint and edit text,
 * keeping the field as root. inflate finds four ids in turn and builds the binding when all exist.
 * Otherwise it throws a NullPointerException naming the first missing one.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusPriceTextField;
import it.subito.common.ui.widget.CactusTextView;

public final class PriceFieldBinding implements ViewBinding {
    @NonNull
    public final AppCompatEditText editText;
    @NonNull
    public final CactusTextView hintText;
    @NonNull
    public final CactusTextView titleText;
    /**
     * Declared last among the fields but looked up first in inflate.
     */
    @NonNull
    public final View divider;
    @NonNull
    private final ViewGroup root;

    /**
     * The order is divider, title, hint, then edit text, matching the lookups. Title and hint
     * share a type, so swapping them still compiles.
     */
    private PriceFieldBinding(@NonNull ViewGroup root,
                              @NonNull View divider, @NonNull CactusTextView titleText,
                              @NonNull CactusTextView hintText, @NonNull AppCompatEditText editText) {
        this.root = root;
        this.divider = divider;
        this.titleText = titleText;
        this.hintText = hintText;
        this.editText = editText;
    }

    @NonNull
    public static PriceFieldBinding inflate(@NonNull LayoutInflater inflater, @NonNull CactusPriceTextField parent) {
        // Attaches to parent; the returned view is ignored and the lookups run on parent.
        inflater.inflate(2131558560, parent);
        // Each required child is looked up in turn; id holds the one reported if it is missing.
        int id = 2131363804;
        View divider = ViewBindings.findChildViewById(parent, 2131363804);
        if (divider != null) {
            id = 2131363808;
            CactusTextView titleText = ViewBindings.findChildViewById(parent, 2131363808);
            if (titleText != null) {
                id = 2131363811;
                CactusTextView hintText = ViewBindings.findChildViewById(parent, 2131363811);
                if (hintText != null) {
                    id = 2131363813;
                    AppCompatEditText editText = ViewBindings.findChildViewById(parent, 2131363813);
                    // The edit text is the last check; a binding is returned only after all four
                    // succeed.
                    if (editText != null) {
                        return new PriceFieldBinding(parent, divider, titleText,
                                hintText, editText);
                    }
                }
            }
        }
        // For example, with the divider and title found but no hint, id is 2131363811 here.
        String missingId = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
