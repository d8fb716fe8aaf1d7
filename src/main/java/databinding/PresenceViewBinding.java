/*
 * Inflates the presence layout into the given parent and binds the parent as root, with the icon
 * and the label looked up inside it. getRoot therefore returns the caller's own view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import it.subito.R;
import it.subito.common.ui.widget.CactusTextView;

/**
 * Views of the presence view (layout presence_view), inflated into the view itself: the presence
 * dot and its label.
 */
public final class PresenceViewBinding implements ViewBinding {

    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final CactusTextView labelView;

    private PresenceViewBinding(@NonNull ViewGroup rootView, @NonNull ImageView iconView,
            @NonNull CactusTextView labelView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PresenceViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // This overload attaches to parent, so parent must not be null, and the lookups that
        // follow search it.
        inflater.inflate(R.layout.presence_view, parent);
        // Each findViewById result is cast to the type of the constructor parameter it fills,
        // ImageView or CactusTextView, throwing ClassCastException if an id names another type.
        return new PresenceViewBinding(parent, parent.findViewById(R.id.presence_icon),
                parent.findViewById(R.id.presence_label));
    }
}
