/*
 * Inflates a standalone layout with no parent and binds ten of its views, with the inflated
 * ConstraintLayout as root. The ten are three ConstraintLayouts, a NestedScrollView, an image, two
 * plain Views and three text views. inflate checks ten ids in order and throws a
 * NullPointerException naming the first one not found. The root is exposed twice, as a
 * ConstraintLayout through getRootLayout and as a View through getRoot, both from the same field.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class SyraRexPaymentMethodsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final CactusTextView descriptionText;
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final CactusTextView priceText;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final View separator;
    @NonNull
    public final CactusTextView titleText;
    @NonNull
    private final ConstraintLayout root;

    /**
     * The ten views besides root come in lookup order. The three ConstraintLayouts, the two Views
     * and the three CactusTextViews each share a type, so their argument positions must line up
     * with the fields.
     */
    private SyraRexPaymentMethodsBinding(@NonNull ConstraintLayout root,
                                        @NonNull ConstraintLayout contentLayout, @NonNull NestedScrollView scrollView,
                                        @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout footerLayout,
                                        @NonNull ImageView image, @NonNull View divider, @NonNull View separator,
                                        @NonNull CactusTextView titleText, @NonNull CactusTextView descriptionText,
                                        @NonNull CactusTextView priceText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.image = image;
        this.divider = divider;
        this.separator = separator;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
    }

    @NonNull
    public static SyraRexPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view is attached nowhere and the root's
        // layout attributes get no parent to build layout params against. The caller must add
        // getRoot to a hierarchy wherever it is shown.
        View rootView = inflater.inflate(2131558555, null, false);
        // Each required child is looked up in turn; id holds the one reported if it is missing.
        int id = 2131362162;
        // All lookups search rootView, the inflated view, since nothing here has a parent.
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131362162);
        if (contentLayout != null) {
            id = 2131362163;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, 2131362163);
            if (scrollView != null) {
                id = 2131362164;
                ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, 2131362164);
                if (headerLayout != null) {
                    id = 2131362165;
                    ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, 2131362165);
                    if (footerLayout != null) {
                        id = 2131362429;
                        ImageView image = ViewBindings.findChildViewById(rootView, 2131362429);
                        if (image != null) {
                            // The cast runs only after the first five views are found. If the top
                            // view is not a ConstraintLayout, it throws a ClassCastException here,
                            // before divider and the later ids are checked.
                            ConstraintLayout root = (ConstraintLayout) rootView;
                            id = 2131362632;
                            // divider and separator are both plain Views and both required; if
                            // either is missing, the search ends.
                            View divider = ViewBindings.findChildViewById(rootView, 2131362632);
                            if (divider != null) {
                                id = 2131362653;
                                View separator = ViewBindings.findChildViewById(rootView, 2131362653);
                                if (separator != null) {
                                    id = 2131362877;
                                    CactusTextView titleText = ViewBindings.findChildViewById(rootView, 2131362877);
                                    if (titleText != null) {
                                        id = 2131364279;
                                        CactusTextView descriptionText = ViewBindings.findChildViewById(rootView, 2131364279);
                                        if (descriptionText != null) {
                                            // priceText is the last lookup; reaching the return
                                            // below means all ten ids resolved.
                                            id = 2131364492;
                                            CactusTextView priceText = ViewBindings.findChildViewById(rootView, 2131364492);
                                            if (priceText != null) {
                                                return new SyraRexPaymentMethodsBinding(root, contentLayout,
                                                        scrollView, headerLayout, footerLayout, image, divider, separator,
                                                        titleText, descriptionText, priceText);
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
        // For example, if everything through titleText is found but descriptionText is not, id is
        // 2131364279 and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same field as getRoot, but typed as ConstraintLayout so callers can use its layout methods
     * without a cast.
     */
    @NonNull
    public final ConstraintLayout getRootLayout() {
        return this.root;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
