/*
 * Confirmation dialog that, on its positive button, tells the host activity which dismiss action
 * to perform, UP or BACK, as chosen when the dialog was created. The negative button only closes
 * the dialog.
 */
package it.subito.legacy.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import it.subito.legacy.R;
import it.subito.log.core.Logger;

public class SolraNorDismissDialog extends DialogFragment {

    public enum DismissAction {
        UP, BACK
    }

    public interface OnDismissListener {
        void onDismiss(DismissAction action);
    }

    private OnDismissListener listener;
    private DismissAction action = DismissAction.BACK;

    public static SolraNorDismissDialog newInstance(DismissAction action) {
        Bundle args = new Bundle();
        args.putSerializable("positiveButtonAction", action);
        SolraNorDismissDialog dialog = new SolraNorDismissDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnDismissListener is reported and replaced by a no-op, so
        // a positive click does nothing instead of failing.
        if (context instanceof OnDismissListener) {
            listener = (OnDismissListener) context;
        } else {
            Logger.report(new RuntimeException(context.toString() + " must implement OnDismissListener"));
            listener = SolraNorDismissDialog::ignoreDismiss;
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the action stored by newInstance; a null value keeps the BACK default.
        DismissAction act = (DismissAction) getArguments().getSerializable("positiveButtonAction");
        if (act != null) {
            action = act;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.solranor_close_dialog_title)
                .setNegativeButton(R.string.solranor_close_dialog_negative, null)
                .setPositiveButton(R.string.solranor_close_dialog_positive, this::onPositiveClick)
                .create();
    }

    /**
     * Forwards the configured action; the AlertDialog closes on its own after the button click.
     */
    private void onPositiveClick(DialogInterface dialogInterface, int which) {
        listener.onDismiss(action);
    }

    /**
     * Matches the signature of OnDismissListener so it can serve as the no-op listener.
     */
    private static void ignoreDismiss(DismissAction act) {}

}
