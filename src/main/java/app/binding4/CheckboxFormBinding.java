/*
 * Wraps an inflated form layout whose root is a scroll view holding four spannable checkboxes, a
 * divider, an action button, two progress bars and a constraint group, so callers reach each child
 * through a final field instead of repeated lookups. The static bind method is the only way to
 * build an instance. It looks up each child in a fixed order and stops at the first one that is
 * absent. It then either returns a fully populated binding or throws, naming that child's
 * resource. Both getRoot and getRootScrollView return the root that was passed to bind.
 */
package app.binding4;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusSpannableCheckBox;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot; every field is
 * final once built.
 */
public final class CheckboxFormBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy, returned by both getters; bind stores this same object in
     * scrollView as well.
     */
    @NonNull
    private final ScrollView rootScrollView;

    @NonNull
    public final View divider;

    @NonNull
    public final CactusSpannableCheckBox fourthCheckBox;

    @NonNull
    public final Group group;

    @NonNull
    public final CactusSpannableCheckBox firstCheckBox;

    @NonNull
    public final CactusButton actionButton;

    @NonNull
    public final CactusSpannableCheckBox secondCheckBox;

    @NonNull
    public final CactusSpannableCheckBox thirdCheckBox;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Public handle on the root; when built by bind it refers to the same ScrollView as
     * rootScrollView.
     */
    @NonNull
    public final ScrollView scrollView;

    /**
     * Private, so bind is the only factory. The parameters arrive in a different order from the
     * fields: the first argument goes to rootScrollView and the fourth to scrollView, and any new
     * caller must keep that mapping in mind.
     */
    private CheckboxFormBinding(
            @NonNull ScrollView scrollView,
            @NonNull CactusSpannableCheckBox firstCheckBox,
            @NonNull CactusSpannableCheckBox secondCheckBox,
            @NonNull ScrollView rootScrollView,
            @NonNull CactusSpannableCheckBox thirdCheckBox,
            @NonNull View divider,
            @NonNull CactusButton actionButton,
            @NonNull ProgressBar progressBar,
            @NonNull CactusSpannableCheckBox fourthCheckBox,
            @NonNull Group group,
            @NonNull ProgressBar loadingBar
    ) {
        this.rootScrollView = scrollView;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.scrollView = rootScrollView;
        this.thirdCheckBox = thirdCheckBox;
        this.divider = divider;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.fourthCheckBox = fourthCheckBox;
        this.group = group;
        this.loadingBar = loadingBar;
    }

    /**
     * Requires rootView to be the ScrollView root of this form, because it is cast rather than
     * searched. Each child id is looked up beneath rootView, and each lookup is nested inside the
     * success of the one before it. The first absent view therefore ends the chain, and its id is
     * the one the error reports.
     */
    @NonNull
    public static CheckboxFormBinding bind(@NonNull View rootView) {
        // holds the id of the view being looked up, reported if it is missing
        int missingId = 2131362126;
        CactusSpannableCheckBox firstCheckBox = (CactusSpannableCheckBox) ViewBindings.findChildViewById(
                rootView,
                2131362126
        );
        if (firstCheckBox != null) {
            missingId = 2131362453;
            CactusSpannableCheckBox secondCheckBox = (CactusSpannableCheckBox) ViewBindings.findChildViewById(
                    rootView,
                    2131362453
            );
            if (secondCheckBox != null) {
                // The root cast happens only after the first two checkboxes are found, so a root
                // of another type throws ClassCastException here rather than reaching the
                // missing-view error.
                ScrollView scrollView = (ScrollView) rootView;
                missingId = 2131362814;
                CactusSpannableCheckBox thirdCheckBox = (CactusSpannableCheckBox) ViewBindings.findChildViewById(
                        rootView,
                        2131362814
                );
                if (thirdCheckBox != null) {
                    missingId = 2131362815;
                    // The divider is kept as a plain View, so any view type under this id is
                    // accepted without a cast.
                    View divider = ViewBindings.findChildViewById(rootView, 2131362815);
                    if (divider != null) {
                        missingId = 2131362854;
                        // guidelines are only required to be present, not kept
                        Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(
                                rootView,
                                2131362854
                        );
                        // If either guideline is missing, bind fails even though neither guideline
                        // ends up in the binding.
                        if (guideline1 != null) {
                            missingId = 2131362855;
                            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(
                                    rootView,
                                    2131362855
                            );
                            if (guideline2 != null) {
                                missingId = 2131363977;
                                CactusButton actionButton = (CactusButton) ViewBindings.findChildViewById(
                                        rootView,
                                        2131363977
                                );
                                if (actionButton != null) {
                                    missingId = 2131363978;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(
                                            rootView,
                                            2131363978
                                    );
                                    if (progressBar != null) {
                                        missingId = 2131364196;
                                        CactusSpannableCheckBox fourthCheckBox = (CactusSpannableCheckBox) ViewBindings.findChildViewById(
                                                rootView,
                                                2131364196
                                        );
                                        if (fourthCheckBox != null) {
                                            missingId = 2131364545;
                                            Group group = (Group) ViewBindings.findChildViewById(
                                                    rootView,
                                                    2131364545
                                            );
                                            if (group != null) {
                                                missingId = 2131364546;
                                                ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(
                                                        rootView,
                                                        2131364546
                                                );
                                                if (loadingBar != null) {
                                                    // The same root is passed as both the first and the
                                                    // fourth argument, which fills rootScrollView and
                                                    // scrollView with one object.
                                                    return new CheckboxFormBinding(
                                                            scrollView,
                                                            firstCheckBox,
                                                            secondCheckBox,
                                                            scrollView,
                                                            thirdCheckBox,
                                                            divider,
                                                            actionButton,
                                                            progressBar,
                                                            fourthCheckBox,
                                                            group,
                                                            loadingBar
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and missingId then holds that lookup's id.
        // For example, if the first two checkboxes are found but the third is not, missingId was
        // last set just before the third lookup, so that view's resource name goes into the
        // message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        // Throws instead of returning null, so callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the same object as getRoot, typed as ScrollView so callers need no cast.
     */
    @NonNull
    public ScrollView getRootScrollView() {
        return rootScrollView;
    }

    /**
     * ViewBinding contract method; returns the root that was passed to bind.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootScrollView;
    }
}
