/*
 * Inflates the public-name dialog's layout detached from any parent and binds its LinearLayout
 * root with five of its views: the field layout, the text field, the progress bar and two buttons.
 * inflate does the inflation and the lookups in one step, and there is no bind method for a view
 * that already exists. Each view is found by id anywhere under the root, including the text field
 * nested in its field layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.subito.R;
import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextField;
import it.subito.common.ui.widget.layout.CactusFieldLayout;

/**
 * Views of the public-name dialog (layout dialog_user_public_name): the name field in its layout,
 * the saving progress, the save and cancel buttons.
 */
public final class DialogUserPublicNameBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CactusFieldLayout fieldLayoutName;

    @NonNull
    public final CactusTextField textFieldName;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final CactusButton primaryButton;

    @NonNull
    public final CactusButton secondaryButton;

    private DialogUserPublicNameBinding(@NonNull LinearLayout rootView,
            @NonNull CactusFieldLayout fieldLayoutName, @NonNull CactusTextField textFieldName,
            @NonNull ProgressBar loadingProgressBar, @NonNull CactusButton primaryButton,
            @NonNull CactusButton secondaryButton) {
        this.rootView = rootView;
        this.fieldLayoutName = fieldLayoutName;
        this.textFieldName = textFieldName;
        this.loadingProgressBar = loadingProgressBar;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUserPublicNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot is false, so the caller must attach the returned root, and parent, when
        // given, only shapes the layout params.
        View root = inflater.inflate(R.layout.dialog_user_public_name, parent, false);
        // Each findViewById result takes the type of the constructor parameter it fills, so a cast
        // is applied at this call. It throws ClassCastException if an id names a view of another
        // type, and the root cast to LinearLayout comes first because arguments are evaluated left
        // to right.
        return new DialogUserPublicNameBinding((LinearLayout) root,
                root.findViewById(R.id.fieldLayoutName), root.findViewById(R.id.textFieldName),
                root.findViewById(R.id.loadingProgressBar), root.findViewById(R.id.primaryButton),
                root.findViewById(R.id.secondaryButton));
    }
}
