/*
 * Binds an inflated toggle section layout to typed fields. bind searches the given view's children
 * for each required id in a fixed order and stops at the first one it cannot find. The returned
 * binding keeps the root, a switch, a group, a title, a subtitle, a progress bar and the contents
 * layout. The root is exposed only through getRoot.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.R;
import it.subito.common.ui.widget.CactusTextView;

public final class ToggleSectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final Group group;
    /**
     * Is the same view passed to bind, cast to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SwitchCompat switchView;
    @NonNull
    public final CactusTextView subtitleText;
    @NonNull
    public final CactusTextView titleText;

    /**
     * Private, so instances come only from bind, after every child has been found.
     */
    private ToggleSectionBinding(@NonNull FrameLayout frameLayout, @NonNull SwitchCompat switchCompat, @NonNull Group group, @NonNull CactusTextView cactusTextView, @NonNull ProgressBar progressBar, @NonNull ConstraintLayout constraintLayout, @NonNull CactusTextView cactusTextView2) {
        this.rootLayout = frameLayout;
        this.switchView = switchCompat;
        this.group = group;
        this.titleText = cactusTextView;
        this.progressBar = progressBar;
        this.contentLayout = constraintLayout;
        this.subtitleText = cactusTextView2;
    }

    @NonNull
    public static ToggleSectionBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so the error below can name the child that was
        // missing.
        int i = R.id.cactus_text_view2;
        // This child must exist for binding to succeed, but no field keeps it.
        if (((CactusTextView) ViewBindings.findChildViewById(view, R.id.cactus_text_view2)) != null) {
            i = R.id.switch_view;
            SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.switch_view);
            if (switchCompat != null) {
                i = R.id.toggle_group;
                Group group = (Group) ViewBindings.findChildViewById(view, R.id.toggle_group);
                if (group != null) {
                    i = R.id.txt_toggle_title;
                    CactusTextView cactusTextView = (CactusTextView) ViewBindings.findChildViewById(view, R.id.txt_toggle_title);
                    if (cactusTextView != null) {
                        i = R.id.view_progress_bar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.view_progress_bar);
                        if (progressBar != null) {
                            i = R.id.view_toggles_contents;
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.view_toggles_contents);
                            if (constraintLayout != null) {
                                i = R.id.view_toggles_subtitle;
                                CactusTextView cactusTextView2 = (CactusTextView) ViewBindings.findChildViewById(view, R.id.view_toggles_subtitle);
                                if (cactusTextView2 != null) {
                                    // Casting the root view throws ClassCastException if the
                                    // layout root is not a FrameLayout. txt_toggle_title becomes
                                    // titleText and view_toggles_subtitle becomes subtitleText.
                                    return new ToggleSectionBinding((FrameLayout) view, switchCompat, group, cactusTextView, progressBar, constraintLayout, cactusTextView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Is reached on the first null lookup. For example, if switch_view is absent, i is still
        // R.id.switch_view and the message names that resource, and lookups after it are never
        // tried.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
