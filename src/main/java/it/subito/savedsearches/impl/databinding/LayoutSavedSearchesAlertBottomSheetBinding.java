/*
 * Binds the alert bottom sheet layout: bind finds the toolbar and both switches under a given
 * root, in a fixed order, and keeps them with the root for callers to read.
 */
package it.subito.savedsearches.impl.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.R;

/** Binding of layout_saved_searches_alert_bottom_sheet: the closing bar and the e-mail and push switches. */
public final class LayoutSavedSearchesAlertBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final SwitchCompat notificationsSwitch;
    @NonNull
    public final SwitchCompat marketingSwitch;

    private LayoutSavedSearchesAlertBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
            @NonNull SwitchCompat notificationsSwitch, @NonNull SwitchCompat marketingSwitch) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.notificationsSwitch = notificationsSwitch;
        this.marketingSwitch = marketingSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that bind was given, typed as the LinearLayout it was cast to.
        return rootView;
    }

    /**
     * Each lookup runs only if the one before it succeeded, so the first missing view stops the
     * search.
     */
    @NonNull
    public static LayoutSavedSearchesAlertBottomSheetBinding bind(@NonNull View root) {
        // The id variable is reassigned before each lookup, so the exception below names the first
        // view that was not found.
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(root, id);
        if (toolbar != null) {
            id = R.id.notifications_switch;
            SwitchCompat notificationsSwitch = ViewBindings.findChildViewById(root, id);
            if (notificationsSwitch != null) {
                id = R.id.marketing_switch;
                SwitchCompat marketingSwitch = ViewBindings.findChildViewById(root, id);
                if (marketingSwitch != null) {
                    // The root itself must be a LinearLayout; a root of any other type makes this
                    // cast throw ClassCastException.
                    return new LayoutSavedSearchesAlertBottomSheetBinding((LinearLayout) root, toolbar, notificationsSwitch, marketingSwitch);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
