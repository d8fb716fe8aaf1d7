/*
 * Builds typed references to the notification settings views and fails fast when one is absent.
 * inflate creates the layout's view tree, attaches it to the parent only when asked, and hands it
 * to bind. bind finds each of the six children through required, which throws a
 * NullPointerException naming the missing id, and passes them to the private constructor. getRoot
 * returns the FrameLayout at the top of the tree.
 */
package it.subito.settings.notifications.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.R;

/**
 * Views of the notification settings screen (layout fragment_notifications_settings).
 */
public final class FragmentNotificationsSettingsBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout settingsConstraintLayout;

    @NonNull
    public final SwitchCompat switchView;

    @NonNull
    public final Group messagingUserInfoAvailableGroup;

    @NonNull
    public final TextView messagingUserInfoUnavailableTextView;

    @NonNull
    public final TextView settingsErrorTextView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Only bind calls this, after every child has been found, so each field refers to a view of
     * the same tree.
     */
    private FragmentNotificationsSettingsBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout settingsConstraintLayout,
                                                 @NonNull SwitchCompat switchView, @NonNull Group messagingUserInfoAvailableGroup,
                                                 @NonNull TextView messagingUserInfoUnavailableTextView,
                                                 @NonNull TextView settingsErrorTextView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.settingsConstraintLayout = settingsConstraintLayout;
        this.switchView = switchView;
        this.messagingUserInfoAvailableGroup = messagingUserInfoAvailableGroup;
        this.messagingUserInfoUnavailableTextView = messagingUserInfoUnavailableTextView;
        this.settingsErrorTextView = settingsErrorTextView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationsSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the root's layout params be built for
        // that parent. Attaching is then done by hand below, so the returned view is the inflated
        // root, not the parent.
        View root = inflater.inflate(R.layout.fragment_notifications_settings, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationsSettingsBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout. Java evaluates the arguments left to right, so when
        // several views are missing the exception names the first one: settings_constraint_layout
        // is checked before switch_view, and so on.
        return new FragmentNotificationsSettingsBinding((FrameLayout) rootView,
                required(rootView, R.id.settings_constraint_layout),
                required(rootView, R.id.switch_view),
                required(rootView, R.id.messaging_user_info_available_group),
                required(rootView, R.id.messaging_user_info_unavailable_text_view),
                required(rootView, R.id.settings_error_text_view),
                required(rootView, R.id.progress_bar));
    }

    /**
     * T is inferred from the constructor parameter it fills. A view found under the right id but
     * of another class therefore fails with a ClassCastException in bind, not here.
     */
    private static <T extends View> T required(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
