/*
 * Binds the legacy insertion's page switcher. bind looks up the loading text, the error text, the
 * error button and the content container, throws if any is missing, and wraps the content
 * container in an ActivityContentBinding, so that one call binds both layouts.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.R;

/**
 * Views of the legacy insertion's pages (layout activity): the page switcher with its loading text,
 * the error text and retry button, and the steps' content.
 */
public final class ActivityBinding implements ViewBinding {

    @NonNull
    private final ViewFlipper rootView;

    @NonNull
    public final ViewFlipper viewFlipper;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final Button errorButton;

    @NonNull
    public final ActivityContentBinding content;

    /**
     * viewFlipper is set to the same object as rootView.
     */
    private ActivityBinding(@NonNull ViewFlipper rootView, @NonNull TextView loadingText, @NonNull TextView errorText,
                            @NonNull Button errorButton, @NonNull ActivityContentBinding content) {
        this.rootView = rootView;
        this.viewFlipper = rootView;
        this.loadingText = loadingText;
        this.errorText = errorText;
        this.errorButton = errorButton;
        this.content = content;
    }

    @Override
    @NonNull
    public ViewFlipper getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent without attaching, for layout params only, and is
        // added to parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBinding bind(@NonNull View rootView) {
        // Each lookup searches the root's descendants, not the root itself.
        TextView loadingText = ViewBindings.findChildViewById(rootView, R.id.loading_text);
        TextView errorText = ViewBindings.findChildViewById(rootView, R.id.error_text);
        Button errorButton = ViewBindings.findChildViewById(rootView, R.id.error_button);
        View content = ViewBindings.findChildViewById(rootView, R.id.content);
        // All four views are checked together, so the message does not say which one is missing;
        // inspect the activity layout for the four ids.
        if (loadingText == null || errorText == null || errorButton == null || content == null) {
            throw new NullPointerException("Missing required view in layout activity");
        }
        // ActivityContentBinding.bind runs its own checks on the content's children, so a view
        // missing there throws from that method instead.
        return new ActivityBinding((ViewFlipper) rootView, loadingText, errorText, errorButton,
                ActivityContentBinding.bind(content));
    }
}
