/*
 * Binds the insertion steps' views (progress, pager, the back/next bar and the overlay) from an
 * already inflated content view. There is no inflate method: ActivityBinding.bind calls bind with
 * the view found under R.id.content, so this binding's root is that view, not the screen's root.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.R;
import it.subito.adin.legacy.impl.widget.StopViewPager;
import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusProgressBar;

/**
 * Views of the legacy insertion's steps (layout activity_content): the progress bar, the steps'
 * pager, the bar with the back and next buttons, and the overlay.
 */
public final class ActivityContentBinding implements ViewBinding {

    /**
     * Typed as plain View, because the content layout's root type is not relied on here.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final CactusProgressBar progressBar;

    @NonNull
    public final StopViewPager pager;

    @NonNull
    public final ConstraintLayout buttonBar;

    @NonNull
    public final CactusButton prevButton;

    @NonNull
    public final CactusButton nextButton;

    @NonNull
    public final View overlay;

    private ActivityContentBinding(@NonNull View rootView, @NonNull CactusProgressBar progressBar, @NonNull StopViewPager pager,
                                   @NonNull ConstraintLayout buttonBar, @NonNull CactusButton prevButton,
                                   @NonNull CactusButton nextButton, @NonNull View overlay) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.pager = pager;
        this.buttonBar = buttonBar;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContentBinding bind(@NonNull View rootView) {
        // Each lookup is by id among rootView's descendants; the assignments rely on each id's
        // view having the declared widget type.
        CactusProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
        StopViewPager pager = ViewBindings.findChildViewById(rootView, R.id.pager);
        ConstraintLayout buttonBar = ViewBindings.findChildViewById(rootView, R.id.button_bar);
        CactusButton prevButton = ViewBindings.findChildViewById(rootView, R.id.prev_button);
        CactusButton nextButton = ViewBindings.findChildViewById(rootView, R.id.next_button);
        View overlay = ViewBindings.findChildViewById(rootView, R.id.overlay);
        // A single check covers all six views, so any one missing, for example the overlay, fails
        // the whole bind with the same message.
        if (progressBar == null || pager == null || buttonBar == null || prevButton == null || nextButton == null
                || overlay == null) {
            throw new NullPointerException("Missing required view in layout activity_content");
        }
        // Once past the check every argument is non-null, which the constructor's @NonNull
        // parameters rely on.
        return new ActivityContentBinding(rootView, progressBar, pager, buttonBar, prevButton, nextButton, overlay);
    }
}
