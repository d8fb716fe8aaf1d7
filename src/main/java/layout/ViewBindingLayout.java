/*
 * Binds the step-one seller layout to typed view references. The static inflate method inflates
 * the layout without attaching it, then looks up seven children by ID in a fixed order. Five of
 * them are kept in public fields; the other two, the secondary-button label and the title text,
 * are only checked for presence. If any lookup fails, inflation stops with a NullPointerException
 * naming the first missing resource, so a layout change that drops or renames one of these IDs
 * fails on the first inflate.
 */
package layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextField;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.common.ui.widget.layout.CactusFieldLayout;
import it.subito.vertical.api.view.widget.VerticalCactusButton;

public final class ViewBindingLayout implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CactusFieldLayout fieldLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final VerticalCactusButton primaryButton;
    @NonNull
    public final VerticalCactusButton secondaryButton;
    @NonNull
    public final CactusTextField textField;

    private ViewBindingLayout(@NonNull ConstraintLayout rootView,
                              @NonNull CactusFieldLayout fieldLayout,
                              @NonNull ProgressBar progressBar,
                              @NonNull VerticalCactusButton primaryButton,
                              @NonNull VerticalCactusButton secondaryButton,
                              @NonNull CactusTextField textField) {
        this.rootView = rootView;
        this.fieldLayout = fieldLayout;
        this.progressBar = progressBar;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.textField = textField;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBindingLayout inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // attachToParent is false, so the caller must add the returned root to a parent itself;
        // parent only supplies layout parameters here and may be null.
        View root = inflater.inflate(R.layout.layout_seller_kyc_step_one, parent, false);
        // Holds the ID currently being looked up, so after a failed lookup it names the missing
        // view. For example, if progressBar is absent the chain stops there with id set to
        // R.id.progressBar, and the message reports that resource's name.
        int id;
        // Each required child is looked up in turn; the first missing one is reported
        missingId: {
            id = R.id.labelSecondaryButton;
            CactusTextView caption = ViewBindings.findChildViewById(root, id);
            if (caption != null) {
                id = R.id.phoneNumberLayout;
                CactusFieldLayout fieldLayout = ViewBindings.findChildViewById(root, id);
                if (fieldLayout != null) {
                    id = R.id.progressBar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
                    if (progressBar != null) {
                        id = R.id.sellerKycStepOneBtnOk;
                        VerticalCactusButton primaryButton = ViewBindings.findChildViewById(root, id);
                        if (primaryButton != null) {
                            id = R.id.sellerKycStepOneBtnSms;
                            VerticalCactusButton secondaryButton = ViewBindings.findChildViewById(root, id);
                            if (secondaryButton != null) {
                                id = R.id.sellerKycStepOnePhoneNumber;
                                CactusTextField textField = ViewBindings.findChildViewById(root, id);
                                if (textField != null) {
                                    id = R.id.textScaffoldTitle;
                                    CactusTextView textTitle = ViewBindings.findChildViewById(root, id);
                                    if (textTitle != null) {
                                        // The root is cast to ConstraintLayout; a layout whose
                                        // root is another view type fails here with
                                        // ClassCastException rather than with the missing-view
                                        // error.
                                        return new ViewBindingLayout((ConstraintLayout) root,
                                                fieldLayout, progressBar, primaryButton,
                                                secondaryButton, textField);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null, since a full match returns above.
            break missingId;
        }

        String missingResourceId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceId));
    }


}
