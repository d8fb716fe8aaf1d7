/*
 * Asks for the login email, prefilled from the arguments. OK delivers the field's current text
 * under the key email with RESULT_OK to the target fragment; any other dismissal delivers nothing.
 */
package it.subito.fragments.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import it.subito.R;

public class RecoverPasswordDialogFragment extends BaseDialogFragment {

    public static RecoverPasswordDialogFragment newInstance(String email) {
        final RecoverPasswordDialogFragment instance = new RecoverPasswordDialogFragment();
        final Bundle args = new Bundle();
        args.putString("email", email);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ContextThemeWrapper contextTheme = new ContextThemeWrapper(getActivity(),
                R.style.SubitoDialogBaseTheme);
        final AlertDialog.Builder dialog = new AlertDialog.Builder(contextTheme);
        final View view = LayoutInflater.from(contextTheme)
                .inflate(R.layout.dialog_recover_password, null);
        final String email = getArguments().getString("email");
        final EditText loginField = (EditText) view.findViewById(R.id.login);
        // The argument only prefills the field; the user's edited text is what gets returned.
        loginField.setText(email);
        dialog.setView(view);
        dialog.setTitle(R.string.recover_password_dialog_title);
        dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final Bundle result = new Bundle();
                String email = loginField.getText().toString();
                result.putString("email", email);
                // Without a target fragment, the entered email is dropped.
                deliverResult(Activity.RESULT_OK, result);
            }
        });

        return dialog.create();
    }

}
