/*
 * Runs one of two click behaviours chosen by kind, with its inputs passed as untyped values. For
 * the done click, an empty selection just closes the activity, while a non-empty one returns the
 * view model's selected paths as the result first. Any other kind hides a visibility state and
 * passes the alternate option to a callback. Casts fail at runtime if the arguments do not match
 * the chosen kind.
 */
package it.subito.imagepickercompose.impl

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.MutableState
import option.SwitchOption

internal class SwitchAction(
    private val kind: Int,
    private val first: Any?,       // selected items map, or option callback
    private val second: Any?,      // activity, or visibility state
) : () -> Unit {

    companion object {
        /**
         * Any kind other than this value takes the switch-option branch.
         */
        const val ON_DONE_CLICK = 0
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            ON_DONE_CLICK -> {
                val items = first as Map<*, *>
                val activity = second as ImagePickerActivity
                // The map only decides whether there is a selection; the returned paths come from
                // the view model.
                if (items.isEmpty()) {
                    activity.finish()
                } else {
                    // The paths go under the same key that the router reads back from the result.
                    activity.setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra(
                            "key_result_selected_paths",
                            ArrayList<String>().apply { addAll(activity.viewModel.getSelectedItems()) },
                        ),
                    )
                    activity.finish()
                }
            }
            else -> {
                (second as MutableState<Boolean>).value = false
                (first as (SwitchOption) -> Unit)
                    .invoke(SwitchOption.Alternate)
            }
        }
    }
}
