/*
 * Shows a multi-choice AlertDialog built from fragment arguments ("title", "items",
 * "checked_items") and, when OK is pressed, sends the checked state back to the target fragment
 * through onActivityResult. Individual checkbox taps are not handled; the dialog's list view holds
 * the state, which is read once on OK.
 */
package it.subito.adin.legacy.impl.fragments.solranor

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import it.subito.adin.legacy.impl.R

class StepFragmentDialog : AppCompatDialogFragment(),
        DialogInterface.OnClickListener,
        DialogInterface.OnMultiChoiceClickListener {

    /**
     * Intentionally empty: checked state is read from the list view when OK is pressed.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int, isChecked: Boolean) {
    }

    /**
     * Only the positive button uses this two-argument listener, so "which" is not inspected.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {

        (dialogInterface as? AlertDialog)?.listView?.let { listView ->

            with(listView.checkedItemPositions) {
                // Turns the sparse checked positions into one flag per item, defaulting to false;
                // e.g. 4 items with only position 2 checked gives [false, false, true, false].
                val checkedItems = BooleanArray(listView.count) { index ->
                    this[index, false]
                }
                // The "field_qs" argument is echoed back unchanged, and may be null.
                val bundle = bundleOf(
                        "checked_items" to checkedItems,
                        "field_qs" to arguments?.getString("field_qs"))
                // With no target fragment set, the result is dropped.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent()
                        .putExtras(bundle))
            }
        }
    }

    /**
     * A missing title becomes empty and missing items an empty list; null "checked_items" leaves
     * every item unchecked.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(activity)
                .setTitle(arguments?.getString("title") ?: "")
                .setMultiChoiceItems(
                        arguments?.getCharSequenceArray("items") ?: emptyArray(),
                        arguments?.getBooleanArray("checked_items"), this
                )
                .setPositiveButton(R.string.ok, this)
                .create()
    }
}
