/*
 * Inflates a promo layout, adds it to a CactusPromoView if one is given, and binds its title,
 * icon, subtitle and action text, with the inflated ConstraintLayout as root. Unlike the other
 * bindings' inflate methods, parent may be null, and the lookups search the inflated view, not
 * parent. Eight ids are checked in order, four of them Guidelines that are only tested. Success
 * returns the binding; the first missing id throws a NullPointerException with its resource name.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusPromoView;
import it.subito.common.ui.widget.CactusTextView;

public final class PromoBinding implements ViewBinding {
    @NonNull
    public final CactusTextView actionText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final CactusTextView subtitleText;
    @NonNull
    public final CactusTextView titleText;
    /**
     * The inflated view itself, not parent; getRoot hands this out, so it stays detached when
     * inflate got a null parent.
     */
    @NonNull
    private final ConstraintLayout root;

    private PromoBinding(@NonNull ConstraintLayout root,
                         @NonNull CactusTextView titleText, @NonNull ImageView icon,
                         @NonNull CactusTextView subtitleText, @NonNull CactusTextView actionText) {
        this.root = root;
        this.titleText = titleText;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    @NonNull
    public static PromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable CactusPromoView parent) {
        // Passing parent with attachToRoot false lets the inflater build parent-type layout params
        // from the XML without attaching. When parent is given, the next lines then add the view
        // explicitly, and rootView stays the inflated view itself.
        View rootView = inflater.inflate(2131558561, parent, false);
        // With a null parent nothing is attached, and the caller must add getRoot to a hierarchy
        // itself.
        if (parent != null) {
            parent.addView(rootView);
        }
        // Each required child is looked up in turn; id holds the one reported if it is missing.
        int id = 2131363859;
        // Searching rootView works with or without a parent, since the children belong to the
        // inflated view.
        CactusTextView titleText = ViewBindings.findChildViewById(rootView, 2131363859);
        if (titleText != null) {
            id = 2131363860;
            // Four Guidelines follow; each must exist, and none is stored.
            if ((Guideline) ViewBindings.findChildViewById(rootView, 2131363860) != null) {
                id = 2131363861;
                if ((Guideline) ViewBindings.findChildViewById(rootView, 2131363861) != null) {
                    id = 2131363862;
                    if ((Guideline) ViewBindings.findChildViewById(rootView, 2131363862) != null) {
                        id = 2131363863;
                        if ((Guideline) ViewBindings.findChildViewById(rootView, 2131363863) != null) {
                            id = 2131363864;
                            // icon is checked only after all four Guidelines, so a missing
                            // Guideline is reported even when icon is also absent.
                            ImageView icon = ViewBindings.findChildViewById(rootView, 2131363864);
                            if (icon != null) {
                                id = 2131363865;
                                CactusTextView subtitleText = ViewBindings.findChildViewById(rootView, 2131363865);
                                if (subtitleText != null) {
                                    id = 2131363866;
                                    CactusTextView actionText = ViewBindings.findChildViewById(rootView, 2131363866);
                                    if (actionText != null) {
                                        // The cast requires the layout's top view to be a
                                        // ConstraintLayout; any other type throws a
                                        // ClassCastException here, after all lookups have passed.
                                        return new PromoBinding((ConstraintLayout) rootView, titleText,
                                                icon, subtitleText, actionText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
