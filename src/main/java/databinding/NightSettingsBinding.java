/*
 * Binds the night-mode settings screen. Both inflate overloads end in bind, which finds the
 * toolbar and the switch among the children of a LinearLayout root. bind fails with the resource
 * name of a missing view, so a binding is only built when both views are present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.R;

/**
 * Views of the night-mode settings screen (layout night_settings): the toolbar and the switch.
 */
public final class NightSettingsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final SwitchCompat nightModeSwitch;

    private NightSettingsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
                                 @NonNull SwitchCompat nightModeSwitch) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.nightModeSwitch = nightModeSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NightSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NightSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The layout is inflated detached and added afterwards only when attachToParent is true,
        // which then requires a non-null parent.
        View root = inflater.inflate(R.layout.night_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NightSettingsBinding bind(@NonNull View rootView) {
        // Both lookups run before the check, so a binding is never built with one of the two views
        // missing.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        SwitchCompat nightModeSwitch = ViewBindings.findChildViewById(rootView, R.id.night_mode_switch);
        if (toolbar == null || nightModeSwitch == null) {
            // When both views are absent the toolbar is reported, since the ternary tests it
            // first. For example, with the toolbar found and the switch null, the message names
            // night_mode_switch.
            String missing = rootView.getResources().getResourceName(toolbar == null ? R.id.toolbar : R.id.night_mode_switch);
            throw new NullPointerException("Missing required view with ID: ".concat(missing));
        }
        // The root cast runs only after both views are found, so a missing view is reported ahead
        // of a wrong root type.
        return new NightSettingsBinding((LinearLayout) rootView, toolbar, nightModeSwitch);
    }
}
