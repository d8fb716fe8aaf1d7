/*
 * Binds an inflated settings screen that must contain seven child views, but keeps only the two
 * switches, the divider and the toolbar as fields. bind checks each id in turn and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class SettingsBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull
    public final SwitchCompat marketingSwitch;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View divider;
    @NonNull
    public final SwitchCompat notificationsSwitch;

    /**
     * Parameters follow the lookup order: notifications switch, divider, marketing switch, then
     * toolbar.
     */
    private SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat notificationsSwitch, @NonNull View divider, @NonNull SwitchCompat marketingSwitch, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.notificationsSwitch = notificationsSwitch;
        this.divider = divider;
        this.marketingSwitch = marketingSwitch;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so the exception at the end names the view whose check
        // failed.
        int id = R.id.notifications_switch;
        SwitchCompat notificationsSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.notifications_switch);
        if (notificationsSwitch != null) {
            id = R.id.notifications_label;
            // The label must exist, but the result is discarded; the binding exposes no field for
            // it.
            if (((CactusTextView) ViewBindings.findChildViewById(rootView, R.id.notifications_label)) != null) {
                id = R.id.divider;
                View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                if (divider != null) {
                    id = R.id.marketing_switch;
                    SwitchCompat marketingSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.marketing_switch);
                    if (marketingSwitch != null) {
                        id = R.id.marketing_label;
                        if (((CactusTextView) ViewBindings.findChildViewById(rootView, R.id.marketing_label)) != null) {
                            id = R.id.marketing_description;
                            // The marketing description is also checked for presence only, so
                            // removing it from the layout makes bind throw.
                            if (((CactusTextView) ViewBindings.findChildViewById(rootView, R.id.marketing_description)) != null) {
                                id = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                if (toolbar != null) {
                                    // The root is cast to ConstraintLayout; a layout whose root is
                                    // another type throws ClassCastException here.
                                    return new SettingsBinding((ConstraintLayout) rootView, notificationsSwitch, divider, marketingSwitch, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with both switches present but marketing_label absent, id is marketing_label
        // and the message names it.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
