/*
 * View binding for a LinearLayout row made of an icon and a text view. inflate builds the layout
 * and looks up both children in order, icon first. It fails on the first one missing and otherwise
 * returns a binding holding the root and both views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class IconTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final CactusTextView textView;

    private IconTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull CactusTextView textView) {
        this.rootView = rootView;
        this.icon = icon;
        this.textView = textView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static IconTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // The parent provides layout params only; the inflated view is not attached to it.
        View rootView = inflater.inflate(2131559063, parent, false);
        // Starts as the icon id and moves to the text id once the icon is found. This way a
        // missing text view is reported by its own resource name.
        int id = R.id.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon != null) {
            id = R.id.text;
            CactusTextView textView = (CactusTextView) ViewBindings.findChildViewById(rootView, R.id.text);
            if (textView != null) {
                return new IconTextBinding((LinearLayout) rootView, icon, textView);
            }
        }
        // NullPointerException carrying the resource name of whichever child lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
