/*
 * Binds the consent privacy page: inflate builds the layout, optionally adds it to a parent, then
 * hands off to bind, which finds the toolbar and content container and builds the binding. bind
 * can also be called directly on a view inflated elsewhere, as long as that view is the
 * LinearLayout root of the same layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.R;

/**
 * Views of the consent privacy page (layout cmp_privacy): the toolbar and the page's container.
 */
public final class ViewBinder implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FrameLayout content;

    private ViewBinder(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout content) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBinder inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must place getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBinder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the parent only supplies layout parameters, and attaching is
        // done by hand on the next lines when attachToParent is true.
        View root = inflater.inflate(R.layout.cmp_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBinder bind(@NonNull View rootView) {
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        FrameLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
        if (toolbar == null || content == null) {
            // Only the first missing view is named: when both are absent, toolbar == null picks
            // R.id.toolbar, and the message reads "Missing required view with ID: " followed by
            // that resource name.
            String missing = rootView.getResources().getResourceName(toolbar == null ? R.id.toolbar : R.id.content);
            throw new NullPointerException("Missing required view with ID: ".concat(missing));
        }
        return new ViewBinder((LinearLayout) rootView, toolbar, content);
    }
}
