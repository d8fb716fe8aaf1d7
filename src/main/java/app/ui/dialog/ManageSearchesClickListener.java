/*
 * Handles a button press on the saved-searches threshold dialog by posting a MANAGE_SAVED_SEARCHES
 * action as the dialog's fragment result and then closing it.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

import it.subito.savedsearches.impl.dialog.SavedSearchesThresholdDialogImpl;

import kotlin.Pair;

import savedsearch.SavedSearchesDialog;

public final class ManageSearchesClickListener implements DialogInterface.OnClickListener {
    public final SavedSearchesThresholdDialogImpl dialog;

    public ManageSearchesClickListener(SavedSearchesThresholdDialogImpl savedSearchesThresholdDialogImpl) {
        this.dialog = savedSearchesThresholdDialogImpl;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Uses the same request and result keys as the dismiss listener, so a receiver tells the
        // two buttons apart only by the DialogAction value.
        FragmentKt.setFragmentResult(
            dialog,
            "saved_searches_threshold_request",
            BundleKt.bundleOf(new Pair<>("saved_searches_threshold_result", SavedSearchesDialog.DialogAction.MANAGE_SAVED_SEARCHES))
        );

        dialog.dismiss();
    }
}
