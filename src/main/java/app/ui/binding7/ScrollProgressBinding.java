/*
 * View binding for a ConstraintLayout-rooted layout with a ScrollView, a ProgressBar and a
 * Toolbar. inflate builds it with no parent, checks the three children in that order and returns a
 * binding holding all of them only when each exists; otherwise it throws naming the first missing
 * view.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollProgressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Toolbar toolbar;

    private ScrollProgressBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ScrollView scrollView, @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar) {
        this.rootView = constraintLayout;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static ScrollProgressBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated with no parent and attachToRoot false, so the caller must place the root in a
        // hierarchy itself.
        View inflate = layoutInflater.inflate(2131558438, null, false);
        // missingId holds the id of the lookup in progress, so a failure leaves the id of the view
        // that was not found.
        int missingId = 2131362367;
        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(inflate, 2131362367);
        if (scrollView != null) {
            missingId = 2131363671;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, 2131363671);
            if (progressBar != null) {
                missingId = 2131364536;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, 2131364536);
                if (toolbar != null) {
                    // The root cast to ConstraintLayout comes only after all three children are
                    // found; another root type throws ClassCastException.
                    return new ScrollProgressBinding((ConstraintLayout) inflate, scrollView, progressBar, toolbar);
                }
            }
        }
        // getResourceName converts the pending id into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
