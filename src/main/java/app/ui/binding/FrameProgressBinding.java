/*
 * View binding for a layout whose root is a FrameLayout. inflate builds the layout, checks that
 * its progress_bar and skeleton children exist, and returns the binding. It exposes the root both
 * as rootView and as container, and keeps the progress bar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class FrameProgressBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ProgressBar progressBar;

    private FrameProgressBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.container = container;
        this.progressBar = progressBar;
    }

    @NonNull
    public FrameLayout getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FrameProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout params, so the caller must add
        // the root view itself.
        View rootView = inflater.inflate(2131559060, parent, false);
        FrameLayout frameLayout = (FrameLayout) rootView;
        // id tracks the current lookup, so the exception names the first missing view. For
        // example, if progress_bar is found but skeleton is not, the message names skeleton.
        int id = R.id.progress_bar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar);
        if (progressBar != null) {
            id = R.id.skeleton;
            // The skeleton view is only checked for presence and is not kept in the binding.
            if (((CactusTextView) ViewBindings.findChildViewById(rootView, R.id.skeleton)) != null) {
                return new FrameProgressBinding(frameLayout, frameLayout, progressBar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
