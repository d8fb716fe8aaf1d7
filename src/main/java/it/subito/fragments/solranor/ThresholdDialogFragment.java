/*
 * Asks the user to confirm a threshold with a title, message and single OK button; pressing OK
 * tells the host activity, which is picked up in onAttach only if it implements ThresholdListener.
 */
package it.subito.fragments.solranor;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import it.subito.R;

public class ThresholdDialogFragment extends DialogFragment {

    public interface ThresholdListener {
        void onThresholdConfirmed();
    }

    private ThresholdListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener stays null when the activity doesn't implement the interface.
        if (activity instanceof ThresholdListener) {
            listener = (ThresholdListener) activity;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getString(R.string.threshold_dialog_title))
                .setMessage(getActivity().getString(R.string.threshold_dialog_message))
                .setPositiveButton(getActivity().getString(R.string.dialog_button_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The host activity must implement ThresholdListener; otherwise listener
                        // is null when OK is pressed.
                        listener.onThresholdConfirmed();
                    }
                })
                .create();
    }
}
