package it.subito.settings.tos.impl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.settings.tos.impl.R;

/**
 * The views of the terms of service screen (layout fragment_terms_of_service), under a ScrollView root.
 */
public final class FragmentTermsOfServiceBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ProgressBar tosProgressBar;
    @NonNull
    public final Group tosGroup;
    @NonNull
    public final CheckBox generalConditionTosCheckbox;
    @NonNull
    public final CheckBox behaviorTosCheckbox;
    @NonNull
    public final CheckBox commercialTosCheckbox;
    @NonNull
    public final CheckBox softCommunicationTosCheckbox;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final ProgressBar saveProgressBar;

    private FragmentTermsOfServiceBinding(@NonNull ScrollView rootView, @NonNull View[] views) {
        this.rootView = rootView;
        this.container = (ConstraintLayout) views[0];
        this.tosProgressBar = (ProgressBar) views[1];
        this.tosGroup = (Group) views[2];
        this.generalConditionTosCheckbox = (CheckBox) views[3];
        this.behaviorTosCheckbox = (CheckBox) views[4];
        this.commercialTosCheckbox = (CheckBox) views[5];
        this.softCommunicationTosCheckbox = (CheckBox) views[6];
        this.saveButton = (Button) views[7];
        this.saveProgressBar = (ProgressBar) views[8];
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTermsOfServiceBinding bind(@NonNull View rootView) {
        int[] ids = {
                R.id.container, R.id.tosProgressBar, R.id.tosGroup, R.id.generalConditionTosCheckbox,
                R.id.behaviorTosCheckbox, R.id.commercialTosCheckbox, R.id.softCommunicationTosCheckbox,
                R.id.saveButton, R.id.saveProgressBar,
        };
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new FragmentTermsOfServiceBinding((ScrollView) rootView, views);
    }
}
