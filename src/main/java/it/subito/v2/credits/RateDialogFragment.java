/*
 * Shows a rate dialog built from a data-bound layout with four buttons. Each button records its
 * own analytics event and then closes the dialog. Support and feedback first open SupportForm, and
 * rate first opens the store through RateAppUtils. After each resume, a one-shot layout listener
 * narrows the dialog window to at most 364 dp wide.
 */
package it.subito.v2.credits;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import it.subito.R;
import it.subito.activities.SupportForm;
import it.subito.android.ActivityNavigator;
import it.subito.android.DisplayUtils;
import it.subito.android.IdGenerator;
import it.subito.databinding.DialogRateBinding;
import it.subito.v2.tracking.Analytics;
import it.subito.v2.utils.RateAppUtils;

public class RateDialogFragment extends DialogFragment {

    private Activity activity;
    private DialogRateBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        // Inflate and set the layout for the dialog
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_rate, null, false);
        // The rate message view is passed to IdGenerator.generateIds right after inflation.
        IdGenerator.generateIds(binding.rateMessage);
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.trackRateDialogClose();

                dismiss();
            }
        });
        binding.supportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.trackRateDialogSupport();

                // Support and feedback lead to the same SupportForm and differ only in the
                // analytics event.
                ActivityNavigator.open(getActivity(), SupportForm.class, 0);
                dismiss();
            }
        });
        binding.feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.trackRateDialogFeedback();

                ActivityNavigator.open(getActivity(), SupportForm.class, 0);
                dismiss();
            }
        });
        binding.rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analytics.trackRateDialogRate();

                RateAppUtils.openStore(getActivity());
                dismiss();
            }
        });

        // The buttons come from the bound layout, so the builder sets no title or buttons of its
        // own.
        final AlertDialog rateDialog = new AlertDialog.Builder(getActivity())
                .setView(binding.getRoot())
                .create();

        return rateDialog;
    }

    @Override
    public void onResume() {
        // binding is set in onCreateDialog, which the DialogFragment runs before onResume, so it
        // is not null here.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removed on the first callback, so the size check runs once per resume; API 16
                // (Jelly Bean) added removeOnGlobalLayoutListener, and older devices use
                // removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    binding.getRoot().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                Window window = getDialog().getWindow();
                // Read inside the layout callback, after layout, when the decor view has real
                // dimensions instead of zero.
                int width = window.getDecorView().getWidth();
                int height = window.getDecorView().getHeight();
                // Scale width val from dp to px
                float maxWidth = DisplayUtils.dpToPx(getContext(), 364.0F);
                // Only narrows, never widens, and keeps the current height. For example, if 364 dp
                // comes to 728 px and the decor view is 1080 px wide, the window becomes 728 px
                // wide.
                if (width > maxWidth) {
                    window.setLayout((int) maxWidth, height);
                }
            }
        });
        super.onResume();
    }
}
