/*
 * Shows a dialog asking for an email address to reset a password. newInstance stores a prefill
 * email in the arguments, and onCreateDialog reads it into the input field. OK hands the typed
 * text to the host, but only if the host context implements ResetPasswordListener. The listener is
 * picked up in onAttach and cleared in onDetach, so it is only held while the fragment is
 * attached.
 */
package it.subito.login.impl.resetpassword;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import it.subito.login.impl.R;

public class ResetPasswordDialogFragment extends AppCompatDialogFragment {

    public interface ResetPasswordListener {
        void onEmailSubmitted(String email);
    }

    /**
     * Creates the fragment with its arguments bundle; onCreateDialog reads the "email" key from
     * that bundle, so instances are expected to come from here.
     */
    public static ResetPasswordDialogFragment newInstance(final String email) {
        final ResetPasswordDialogFragment f = new ResetPasswordDialogFragment();

        final Bundle arguments = new Bundle();
        arguments.putString("email", email);
        f.setArguments(arguments);

        return f;
    }

    private ResetPasswordListener mListener = null;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        final View contentView = layoutInflater.inflate(R.layout.dialog_recover_password, null);

        final String prefillValue = getArguments().getString("email");
        final EditText emailField = (EditText) contentView.findViewById(R.id.login);
        emailField.setText(prefillValue);

        builder.setView(contentView);
        builder.setTitle(R.string.recover_password_dialog_title);
        builder.setPositiveButton(android.R.string.ok, (dialogInterface, i) -> sendResetRequest(emailField, dialogInterface, i));

        final AlertDialog dialog = builder.create();
        final Window window = dialog.getWindow();
        if (window != null) {
            // Asks for the soft keyboard to be shown when the dialog window appears.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        return dialog;
    }

    /**
     * Passes the text exactly as typed, including an empty string; if no listener is attached, OK
     * only closes the dialog.
     */
    private void sendResetRequest(final EditText emailField, final DialogInterface dialogInterface, final int i) {
        final String email = emailField.getText().toString();

        if(mListener != null) {
            mListener.onEmailSubmitted(email);
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // A host that does not implement the interface leaves mListener null, and submissions are
        // dropped.
        if (context instanceof ResetPasswordListener ) {
            mListener = (ResetPasswordListener)context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mListener = null;
    }
}
