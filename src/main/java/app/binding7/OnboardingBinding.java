/*
 * Inflates the onboarding layout and holds typed references to its root and five child views, so
 * callers reach them without looking them up again. inflate is the only way to build an instance.
 * It inflates the layout detached, looks up each required child by ID in a fixed order, and either
 * returns a fully populated binding or throws on the first child it cannot find. Every field is
 * final and set once in the private constructor, so a binding never changes which views it points
 * to.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.onboarding.impl.VerticalDotsTabLayout;
import it.subito.vertical.api.view.widget.VerticalCactusButton;

public final class OnboardingBinding implements ViewBinding {
    /**
     * Kept private and exposed through both getRootLayout and getRoot, which return this same
     * object.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final VerticalCactusButton button;
    @NonNull
    public final VerticalDotsTabLayout tabLayout;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final CactusTextView label;

    private OnboardingBinding(
            @NonNull final ConstraintLayout root,
            @NonNull final AppCompatImageView image,
            @NonNull final VerticalCactusButton button,
            @NonNull final VerticalDotsTabLayout tabLayout,
            @NonNull final ViewPager2 pager,
            @NonNull final CactusTextView label
    ) {
        this.rootLayout = root;
        this.image = image;
        this.button = button;
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.label = label;
    }

    @NonNull
    public static OnboardingBinding inflate(
            @NonNull final LayoutInflater inflater
    ) {
        // With a null parent and attachToParent false, inflate returns the layout's own root view,
        // detached, and the caller then places it in a hierarchy.
        boolean attachToParent = false;
        LayoutInflater inflat = inflater;
        ViewGroup p = null;
        final int resource = R.layout.onboarding;
        View rootView = inflat.inflate(resource, p, attachToParent);
        final int idImage = R.id.image;
        // findChildViewById searches the inflated tree for the ID and yields null when the ID is
        // absent. Because the checks are nested, the image is the first view whose absence gets
        // reported.
        AppCompatImageView imageWrap = (AppCompatImageView) ViewBindings.findChildViewById(rootView, idImage);
        if (imageWrap != null) {
            final int idButton = R.id.button;
            VerticalCactusButton buttonWrap = (VerticalCactusButton) ViewBindings.findChildViewById(rootView, idButton);
            if (buttonWrap != null) {
                final int idTabLayout = R.id.tab_layout;
                VerticalDotsTabLayout tabLayoutWrap = (VerticalDotsTabLayout) ViewBindings.findChildViewById(rootView, idTabLayout);
                if (tabLayoutWrap != null) {
                    final int idPager = R.id.pager;
                    ViewPager2 pagerWrap = (ViewPager2) ViewBindings.findChildViewById(rootView, idPager);
                    if (pagerWrap != null) {
                        final int idLabel = R.id.label;
                        CactusTextView labelWrap = (CactusTextView) ViewBindings.findChildViewById(rootView, idLabel);
                        if (labelWrap != null) {
                            // All five children were found, so the root is cast to
                            // ConstraintLayout. A layout whose root is another type fails here
                            // with a ClassCastException.
                            return new OnboardingBinding((ConstraintLayout) rootView, imageWrap, buttonWrap, tabLayoutWrap, pagerWrap, labelWrap);
                        }
                        // getResourceName turns the numeric ID into its resource name, so the
                        // exception names the missing view rather than a bare number.
                        String stringId = rootView.getResources().getResourceName(idLabel);
                        throw new NullPointerException("Missing required view with ID: ".concat(stringId));
                    }
                    String stringId = rootView.getResources().getResourceName(idPager);
                    throw new NullPointerException("Missing required view with ID: ".concat(stringId));
                }
                String stringId = rootView.getResources().getResourceName(idTabLayout);
                throw new NullPointerException("Missing required view with ID: ".concat(stringId));
            }
            String stringId = rootView.getResources().getResourceName(idButton);
            throw new NullPointerException("Missing required view with ID: ".concat(stringId));
        }
        String stringId = rootView.getResources().getResourceName(idImage);
        throw new NullPointerException("Missing required view with ID: ".concat(stringId));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
