/*
 * Shows a one-button alert with the threshold title and message; pressing OK calls
 * onThresholdConfirmed on the host context, which is captured in onAttach only if it implements
 * ThresholdDialogListener.
 */
package it.subito.legacy.fragments.solranor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import it.subito.legacy.R;

public class ThresholdDialogFragment extends DialogFragment {

    public interface ThresholdDialogListener {

        void onThresholdConfirmed();
    }

    private ThresholdDialogListener listener;

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        if (context instanceof ThresholdDialogListener) {
            listener = (ThresholdDialogListener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The title, message and button text are all read from the attached context's string
        // resources.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        return builder
                .setTitle(requireContext().getString(R.string.threshold_dialog_title))
                .setMessage(requireContext().getString(R.string.threshold_dialog_message))
                .setPositiveButton(requireContext().getString(R.string.dialog_button_ok), this::onDialogOk)
                .create();
    }

    /**
     * Invoked by the positive button; the dialog closes on its own after the callback.
     */
    private void onDialogOk(DialogInterface dialog, int which) {
        listener.onThresholdConfirmed();
    }
}
