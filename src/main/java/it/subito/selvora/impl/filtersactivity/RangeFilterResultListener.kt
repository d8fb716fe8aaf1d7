/*
 * Turns the range sheet's fragment result into a RangeFilterSelected intent for SelvoRaActivity,
 * taking the row item from the ShowRangeSelectionSheetEffect that opened the sheet.
 */
package it.subito.selvora.impl.filtersactivity

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import it.subito.selvora.impl.filtersactivity.SelvoRaEffect.ShowRangeSelectionSheetEffect
import it.subito.selvora.api.bottomsheet.FilterSelection
import it.subito.selvora.impl.filtersactivity.SelvoRaViewIntent.RangeFilterSelected

class RangeFilterResultListener(
    val activity: SelvoRaActivity,
    val itemProvider: ShowRangeSelectionSheetEffect
) : FragmentResultListener {
    override fun onFragmentResult(key: String, bundle: Bundle) {
        // Either bound missing from the bundle is sent as null; the nullable casts accept that but
        // fail on a value of another type, and the key argument is not read.
        activity.dispatch(
            intent = RangeFilterSelected(
                item = itemProvider.item,
                selectionMin = bundle.get("minValueSelected") as FilterSelection?,
                selectionMax = bundle.get("maxValueSelected") as FilterSelection?
            )
        )
    }
}
