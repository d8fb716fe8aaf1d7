/*
 * Gives InsertOtpFragment typed access to the twelve views of an inflated insert_otp_fragment
 * layout and its root. bind does no lookups itself: it hands the root to the private constructor,
 * which casts it and fills each final field with findViewById on it. The fields, set once, are the
 * only state; getRoot returns the cast root.
 */
package it.subito.phoneverificationwidget.impl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import it.subito.common.ui.widget.layout.CactusFieldLayout;
import it.subito.phoneverificationwidget.impl.R;

/**
 * Binding for insert_otp_fragment: the views InsertOtpFragment reads.
 */
public final class InsertOtpFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button back;
    @NonNull
    public final Button confirm;
    @NonNull
    public final Button endPhoneVerificationFlowButton;
    @NonNull
    public final CactusFieldLayout fieldLayout;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView noMoreAttemptsLabel;
    @NonNull
    public final EditText otp;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView remainingAttempts;
    @NonNull
    public final TextView remainingAttemptsLabel;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Each field is assigned once from the root, so the binding reflects the view tree as it was
     * at bind time; views added to the tree later are not picked up.
     */
    private InsertOtpFragmentBinding(@NonNull View rootView) {
        // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
        // before any lookup runs.
        this.rootView = (LinearLayout) rootView;
        this.back = rootView.findViewById(R.id.back);
        this.confirm = rootView.findViewById(R.id.confirm);
        this.endPhoneVerificationFlowButton = rootView.findViewById(R.id.endPhoneVerificationFlowButton);
        // Assigned without a cast, since findViewById returns the type the field expects.
        this.fieldLayout = rootView.findViewById(R.id.fieldLayout);
        this.headerText = rootView.findViewById(R.id.headerText);
        this.noMoreAttemptsLabel = rootView.findViewById(R.id.noMoreAttemptsLabel);
        this.otp = rootView.findViewById(R.id.otp);
        this.progress = rootView.findViewById(R.id.progress);
        this.remainingAttempts = rootView.findViewById(R.id.remainingAttempts);
        this.remainingAttemptsLabel = rootView.findViewById(R.id.remainingAttemptsLabel);
        this.retryButton = rootView.findViewById(R.id.retryButton);
        this.toolbar = rootView.findViewById(R.id.toolbar);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The only public way to build the binding; the caller's root must already be inflated from
     * insert_otp_fragment.
     */
    @NonNull
    public static InsertOtpFragmentBinding bind(@NonNull View rootView) {
        return new InsertOtpFragmentBinding(rootView);
    }
}
