/*
 * View binding that inflates a layout with a ConstraintLayout root and two required text views,
 * exposed as title and subtitle. inflate checks the title first, then the subtitle, and throws
 * naming the first one missing; otherwise it wraps the root and both views. getRoot and
 * getRootView return the same root.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class TwoTextViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CactusTextView subtitleView;

    @NonNull
    public final CactusTextView titleView;

    private TwoTextViewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CactusTextView titleView, @NonNull CactusTextView subtitleView) {
        this.rootView = constraintLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static TwoTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflated without attaching; parent may be null and only supplies layout parameters, so
        // the caller adds the root to a container.
        View view = inflater.inflate(2131558492, parent, false);
        // Updated before each lookup so the exception below reports whichever view was being
        // sought when one turned out null.
        int id = 2131363872;
        CactusTextView titleText = (CactusTextView) ViewBindings.findChildViewById(view, 2131363872);
        if (titleText != null) {
            id = 2131364557;
            CactusTextView subtitleText = (CactusTextView) ViewBindings.findChildViewById(view, 2131364557);
            if (subtitleText != null) {
                return new TwoTextViewBinding((ConstraintLayout) view, titleText, subtitleText);
            }
        }
        // Thrown only when a required view is absent; getResourceName turns the numeric ID into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
