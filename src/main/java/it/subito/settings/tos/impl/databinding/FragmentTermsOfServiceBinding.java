/*
 * Finds the nine child views of the terms of service layout and packs them, with the ScrollView
 * root, into one binding whose fields are final. bind tries the ids one after another inside a
 * labelled block. If every view is found, it returns the new binding from inside the block;
 * otherwise it leaves the block and throws a NullPointerException naming the first missing id.
 * getRoot then gives the ScrollView to the caller.
 */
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

    /**
     * Takes the views bind has already found and does no lookup of its own, so each field is the
     * object bind resolved.
     */
    private FragmentTermsOfServiceBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout container, @NonNull ProgressBar tosProgressBar, @NonNull Group tosGroup, @NonNull CheckBox generalConditionTosCheckbox, @NonNull CheckBox behaviorTosCheckbox, @NonNull CheckBox commercialTosCheckbox, @NonNull CheckBox softCommunicationTosCheckbox, @NonNull Button saveButton, @NonNull ProgressBar saveProgressBar) {
        this.rootView = rootView;
        this.container = container;
        this.tosProgressBar = tosProgressBar;
        this.tosGroup = tosGroup;
        this.generalConditionTosCheckbox = generalConditionTosCheckbox;
        this.behaviorTosCheckbox = behaviorTosCheckbox;
        this.commercialTosCheckbox = commercialTosCheckbox;
        this.softCommunicationTosCheckbox = softCommunicationTosCheckbox;
        this.saveButton = saveButton;
        this.saveProgressBar = saveProgressBar;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTermsOfServiceBinding bind(@NonNull View rootView) {
        // A missing view ends the block, and id then names it in the exception.
        int id;
        // For example, if saveButton is missing, id still holds R.id.saveButton after the break,
        // while the seven views before it were found and are simply dropped.
        missingId: {
            // container is checked first, so when it and later views are all absent the message
            // names container.
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.tosProgressBar;
            ProgressBar tosProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (tosProgressBar == null) {
                break missingId;
            }

            id = R.id.tosGroup;
            Group tosGroup = ViewBindings.findChildViewById(rootView, id);
            if (tosGroup == null) {
                break missingId;
            }

            id = R.id.generalConditionTosCheckbox;
            CheckBox generalConditionTosCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (generalConditionTosCheckbox == null) {
                break missingId;
            }

            id = R.id.behaviorTosCheckbox;
            CheckBox behaviorTosCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (behaviorTosCheckbox == null) {
                break missingId;
            }

            id = R.id.commercialTosCheckbox;
            CheckBox commercialTosCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (commercialTosCheckbox == null) {
                break missingId;
            }

            id = R.id.softCommunicationTosCheckbox;
            CheckBox softCommunicationTosCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (softCommunicationTosCheckbox == null) {
                break missingId;
            }

            id = R.id.saveButton;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.saveProgressBar;
            ProgressBar saveProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (saveProgressBar == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed. The cast throws a ClassCastException
            // when the root is not a ScrollView.
            return new FragmentTermsOfServiceBinding((ScrollView) rootView, container, tosProgressBar, tosGroup, generalConditionTosCheckbox, behaviorTosCheckbox, commercialTosCheckbox, softCommunicationTosCheckbox, saveButton, saveProgressBar);
        }
        // Runs only after a break, because the block ends with a return. The local missingId
        // shares the label's name, but Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric id into its resource name, so the message shows the
        // layout's id name rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
