/*
 * Alert dialog saying the comparison bucket is full, with the limit 5 formatted into its message
 * and a single button that dismisses it. It keeps no arguments or state.
 */
package it.subito.compare.impl;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * The dialog to show when trying to add an ad to a full bucket.
 */
public class FullBucketDialog extends DialogFragment {

    public static FullBucketDialog newInstance() {
        return new FullBucketDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.compare_ads_full_bucket_dialog_title)
                .setMessage(getString(R.string.compare_ads_full_bucket_dialog_message, 5))
                .setPositiveButton(R.string.compare_ads_full_bucket_dialog_positive_button,
                        (dialogInterface, i) -> onPositiveClick(dialogInterface, i))
                .create();
    }

    /**
     * Only dismisses; the bucket is not changed.
     */
    private void onPositiveClick(DialogInterface dialogInterface, int i) {
        dismiss();
    }

}
