/*
 * Shows a confirmation dialog whose OK and Cancel buttons both call back into this fragment. OK
 * tells the hosting activity to log out, but only if that activity implements LogoutListener.
 * Either button then dismisses the dialog.
 */
package it.subito.v2.logout;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import it.subito.R;

public class LogoutDialogFragment extends AppCompatDialogFragment implements DialogInterface.OnClickListener {

    public static DialogFragment newInstance() {
        return new LogoutDialogFragment();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.logout_dialog_title)
                .setMessage(R.string.logout_dialog_message)
                .setPositiveButton(R.string.dialog_button_ok, this)
                .setNegativeButton(R.string.dialog_button_cancel, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The listener is set in onAttach only when the host implements LogoutListener. A host
        // that doesn't still gets a dialog that simply closes on OK.
        if (which == DialogInterface.BUTTON_POSITIVE && listener != null) {
            listener.onLogout();
        }
        dismiss();
    }

    private LogoutListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof LogoutListener) {
            listener = (LogoutListener) activity;
        }
    }

    /**
     * Implemented by the hosting activity to act on a confirmed logout. The fragment performs no
     * logout itself.
     */
    public interface LogoutListener {
        void onLogout();
    }
}
