/*
 * Dialog fragment that shows an alert with a title, a custom text view and two buttons. In
 * onCreate it takes the parent fragment as the listener, but only if the parent implements
 * SavedSearchesThresholdListener. The positive button notifies that listener and then dismisses
 * the dialog. The negative button only dismisses it.
 */
package it.subito.savedsearches.impl.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import it.subito.savedsearches.impl.R;

import listener.SavedSearchesThresholdListener;

import org.jetbrains.annotations.NotNull;

public class SavedSearchesThresholdDialog extends AppCompatDialogFragment {


    /**
     * Package-private, and null unless the parent fragment implements the listener interface.
     */
    SavedSearchesThresholdListener listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener is looked up on the parent fragment, not the activity, so the dialog must
        // be shown from a fragment's child fragment manager for this to find one.
        final Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof SavedSearchesThresholdListener) {
            listener = (SavedSearchesThresholdListener) parentFragment;
        }
    }

    @NotNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no root because AlertDialog attaches the view itself through setView.
        View contentView = View.inflate(getContext(), R.layout.dialog_savedsearches_reached_threshold, null);

        ((TextView) contentView.findViewById(R.id.dialog_savedsearches_reached_textview)).setText(R.string.fe_de_saved_search_threshold_reached_dialog_content);

        return new AlertDialog.Builder(getContext())
                .setView(contentView)
                .setTitle(R.string.fe_de_saved_search_threshold_reached_dialog_title)
                .setPositiveButton(
                        R.string.fe_de_saved_search_threshold_reached_dialog_ok,
                        (dialog, which) -> dismissAndNotify(this)
                )
                .setNegativeButton(
                        R.string.cancel,
                        (dialog, which) -> dialog.dismiss()
                )
                .create();
    }

    /**
     * Static helper that the positive-button lambda calls with the fragment; it notifies the
     * listener before dismissing, so the callback runs while the dialog is still attached.
     */
    public static void dismissAndNotify(SavedSearchesThresholdDialog _this) {
        _this.listener.onThresholdConfirmed();
        _this.dismiss();
    }
}
