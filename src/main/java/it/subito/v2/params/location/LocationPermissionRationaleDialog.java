/*
 * Shows a non-cancelable rationale dialog for location permission and reports the user's choice to
 * the host context. onAttach keeps the host as the listener when it implements Listener;
 * onCreateDialog builds an AlertDialog with a message, an accept button and a decline button.
 * Accepting calls onRationaleAccepted, and any dismissal, including the one that follows a button
 * click, calls onRationaleDismissed. When the host does not implement Listener, every callback is
 * silently dropped.
 */
package it.subito.v2.params.location;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import it.subito.R;

/**
 * DialogFragment to show when a location permission rationale must be shown to the user.
 */
public class LocationPermissionRationaleDialog extends DialogFragment {

    /**
     * Stays null when the host context does not implement Listener, so every use is null-checked.
     */
    private Listener listener;


    public static LocationPermissionRationaleDialog newInstance() {
        return new LocationPermissionRationaleDialog();
    }




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Listener) {
            listener = (Listener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Turning off cancelation on the fragment means back presses and outside touches do not
        // close it, leaving the two buttons as the only way out.
        setCancelable(false);
        return new AlertDialog.Builder(getContext())
                .setMessage(R.string.location_permission_rationale_message)
                .setPositiveButton(
                        R.string.location_permission_rationale_positive_button,
                        (dialogInterface, i) -> onPositiveButtonClicked(dialogInterface, i))
                .setNegativeButton(R.string.location_permission_rationale_negative_button, null)
                .setOnDismissListener((dialogInterface) -> onRationaleDismissed(dialogInterface))
                .setCancelable(false)
                .create();
    }

    private void onPositiveButtonClicked(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onRationaleAccepted();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Forwards every dismissal to the host, after an accept click as well.
        onRationaleDismissed(dialog);
    }

    private void onRationaleDismissed(DialogInterface dialogInterface) {
        if (listener != null) {
            listener.onRationaleDismissed();
        }
    }




    /**
     * Listener implemented by the host context.
     */
    public interface Listener {

        /**
         * Called when the user clicks the positive button.
         */
        void onRationaleAccepted();

        /**
         * Called when the dialog is dismissed.
         */
        void onRationaleDismissed();

    }

}
