/*
 * Shows a multi-choice AlertDialog built from the "title", "items" and "checked_items" arguments.
 * When the positive button is pressed, it reads the checked positions from the dialog's list view.
 * It then sends them, with the unchanged "field_qs" argument, to the target fragment's
 * onActivityResult as RESULT_OK.
 */
package it.subito.legacy.fragments.solranor

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf

class StepFragmentDialog : AppCompatDialogFragment(),
    DialogInterface.OnClickListener,
    DialogInterface.OnMultiChoiceClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int, isChecked: Boolean) {
        // intentionally blank
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)

        return builder.apply {
            // A missing title argument gives an empty title.
            setTitle(this@StepFragmentDialog.arguments?.getString("title") ?: "")
            setPositiveButton(R.string.ok_button, this@StepFragmentDialog)
            setMultiChoiceItems(
                this@StepFragmentDialog.arguments?.getCharSequenceArray("items") ?: emptyArray(),
                this@StepFragmentDialog.arguments?.getBooleanArray("checked_items"),
                this@StepFragmentDialog
            )
        }.create()
    }

    /**
     * Only the positive button uses this listener, so which is not inspected.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        if (dialogInterface is AlertDialog) {
            dialogInterface.listView.run {
                val selectedItems = checkedItemPositions
                val itemCount = count
                // Positions absent from the sparse array default to false. For example, with three
                // items where 0 and 2 are checked, the result is [true, false, true].
                val ids = BooleanArray(itemCount) { position ->
                    selectedItems[position, false]
                }
                val fieldQs = arguments?.getString("field_qs")
                val bundle = bundleOf("checked_items" to ids, "field_qs" to fieldQs)
                // With no target fragment, the result is dropped.
                targetFragment?.onActivityResult(
                    targetRequestCode, Activity.RESULT_OK, Intent().putExtras(bundle)
                )
            }
        }
    }
}
