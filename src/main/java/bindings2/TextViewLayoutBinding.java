/*
 * Inflates a layout with no parent and binds its LinearLayout root and its one required
 * CactusTextView child. If that child is missing, inflate throws NullPointerException naming its
 * resource entry.
 */
package bindings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class TextViewLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final CactusTextView textView;

    private TextViewLayoutBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull CactusTextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @NonNull
    public static TextViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no layout params are generated for the root; they come from whatever
        // container the caller later adds it to.
        View root = inflater.inflate(2131558730, (ViewGroup) null, false);
        int id = 2131364488;
        CactusTextView textView = ViewBindings.findChildViewById(root, 2131364488);
        // A missing text view fails fast instead of producing a binding with a null field.
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
        // The root is cast to LinearLayout; any other root type throws ClassCastException.
        return new TextViewLayoutBinding((LinearLayout) root, textView);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
