/*
 * Shows a plain alert dialog whose title and message come from the "title" and "message"
 * arguments. Its single OK button reports RESULT_OK through sendResult and then dismisses the
 * dialog.
 */
package it.subito.legacy.fragments.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import it.subito.common.ui.BaseDialogFragment;

public class BasicDialogFragment extends BaseDialogFragment
{
    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState )
    {
        // The arguments bundle must have been set before the dialog is created, or getArguments()
        // returns null and this throws. A missing key simply gives a null title or message.
        final String message = getArguments().getString( "message" );
        final String title = getArguments().getString( "title" );

        AlertDialog.Builder builder = new AlertDialog.Builder( getActivity() );

        builder
                .setTitle( title )
                .setMessage( message )
                .setPositiveButton( android.R.string.ok, ( dialog, which ) -> onOkClicked( dialog, which ) );

        return builder.create();
    }

    private void onOkClicked( DialogInterface dialog, int which )
    {
        sendResult( Activity.RESULT_OK );
        dialog.dismiss();
    }
}
