/*
 * Turns the multiple-selection sheet's fragment result into a MultipleFilterSelected intent for
 * SelvoRaActivity. The row item comes from the ShowMultipleSelectionSheetEffect that opened the
 * sheet, since the bundle holds only the chosen values. The result key is ignored, and a missing
 * selection list is sent as an empty list rather than null.
 */
package it.subito.selvora.impl.filtersactivity

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import it.subito.selvora.impl.filtersactivity.SelvoRaEffect.ShowMultipleSelectionSheetEffect
import it.subito.selvora.api.bottomsheet.FilterSelection
import it.subito.selvora.impl.filtersactivity.SelvoRaViewIntent.MultipleFilterSelected

class MultipleFilterResultListener(
    val activity: SelvoRaActivity,
    val itemProvider: ShowMultipleSelectionSheetEffect
) : FragmentResultListener {
    override fun onFragmentResult(key: String, bundle: Bundle) {
        activity.dispatch(
            intent = MultipleFilterSelected(
                item = itemProvider.item,
                selections = bundle.getParcelableArrayList<FilterSelection>("multipleValuesSelected") ?: emptyList()
            )
        )
    }
}
