/*
 * Binds an already inflated view that holds a divider, an edit text and a label text, keeping the
 * given view as root. bind checks the three ids in order and throws a NullPointerException naming
 * the first one it cannot find.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class EditTextBinding implements ViewBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatEditText editText;
    @NonNull
    public final CactusTextView labelText;
    @NonNull
    private final View root;

    private EditTextBinding(@NonNull View root,
                            @NonNull View divider, @NonNull AppCompatEditText editText,
                            @NonNull CactusTextView labelText) {
        this.root = root;
        this.divider = divider;
        this.editText = editText;
        this.labelText = labelText;
    }

    /**
     * Unlike the inflate methods in the other bindings, bind inflates nothing and attaches
     * nothing; rootView must already contain the three children.
     */
    @NonNull
    public static EditTextBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; id holds the one reported if it is missing.
        int id = 2131362632;
        View divider = ViewBindings.findChildViewById(rootView, 2131362632);
        if (divider != null) {
            id = 2131362985;
            AppCompatEditText editText = ViewBindings.findChildViewById(rootView, 2131362985);
            if (editText != null) {
                id = 2131363797;
                CactusTextView labelText = ViewBindings.findChildViewById(rootView, 2131363797);
                if (labelText != null) {
                    return new EditTextBinding(rootView, divider, editText, labelText);
                }
            }
        }
        // id still holds the value set just before the failed lookup, so the message names exactly
        // one missing child, never all of them.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
