/*
 * Holds the views of one inflated onboarding_content page so callers reach them as fields instead
 * of by id. The static bind method is the only way to build it: it looks up the four child views
 * under the given root, refuses the root if any is missing, and passes them with the root, cast to
 * LinearLayout, to the private constructor. getRoot then returns that same root for attaching to
 * the screen.
 */
package it.subito.onboarding.impl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.R;
import it.subito.common.ui.widget.CactusTextView;

/**
 * Views of one onboarding page (layout onboarding_content): the step's illustration, title, optional note and
 * description, which OnBoardingContentFragment fills.
 */
public final class OnboardingContentBinding implements ViewBinding {

    /**
     * The root given to bind and returned by getRoot; the four public views are found among its
     * descendants.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final CactusTextView subtitleText;

    /**
     * Filled from the id onboardingContentTitleNote; bind holds it in a local named note before
     * passing it on.
     */
    @NonNull
    public final CactusTextView onboardingContentTitleNote;

    @NonNull
    public final CactusTextView titleText;

    private OnboardingContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
                                     @NonNull CactusTextView subtitleText,
                                     @NonNull CactusTextView onboardingContentTitleNote,
                                     @NonNull CactusTextView titleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.onboardingContentTitleNote = onboardingContentTitleNote;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a LinearLayout, since it is cast without a check. Example: if titleText is
     * not in the layout, findChildViewById returns null and the NullPointerException below is
     * thrown before any binding exists.
     */
    @NonNull
    public static OnboardingContentBinding bind(@NonNull View root) {
        ImageView icon = ViewBindings.findChildViewById(root, R.id.icon);
        CactusTextView subtitleText = ViewBindings.findChildViewById(root, R.id.subtitleText);
        CactusTextView note = ViewBindings.findChildViewById(root, R.id.onboardingContentTitleNote);
        CactusTextView titleText = ViewBindings.findChildViewById(root, R.id.titleText);
        // All four are checked together, so the message does not say which view was not found.
        if (icon == null || subtitleText == null || note == null || titleText == null) {
            throw new NullPointerException("Missing required view in onboarding_content");
        }
        return new OnboardingContentBinding((LinearLayout) root, icon, subtitleText, note, titleText);
    }
}
