/*
 * Shows an indeterminate progress dialog with a message and cancelable flag taken from the
 * arguments. Every dismissal sends result code 1 to the target fragment.
 */
package it.subito.fragments.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class ProgressDialogFragment extends BaseDialogFragment {

    public static ProgressDialogFragment newInstance(String message) {
        // The one-argument form makes the dialog cancelable.
        return newInstance(message, true);
    }

    public static ProgressDialogFragment newInstance(String message, boolean cancelable) {
        final ProgressDialogFragment frgment = new ProgressDialogFragment();
        final Bundle args = new Bundle();
        args.putString("message", message);
        args.putBoolean("cancelable", cancelable);
        frgment.setArguments(args);
        return frgment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String message = getArguments().getString("message");
        // Cancelability is applied to the fragment rather than the dialog, so back presses and
        // outside touches follow the flag.
        setCancelable(getArguments().getBoolean("cancelable"));
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(message);
        return progressDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        deliverResultCode(1);
    }

}
