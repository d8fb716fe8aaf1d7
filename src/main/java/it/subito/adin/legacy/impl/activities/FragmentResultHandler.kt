/*
 * Routes a fragment result to one of two actions chosen by kind. Kind 0 runs a confirm callback,
 * then clears the positive-button result on the host's fragment manager so a stored result is not
 * delivered again. Any other kind reads a filter selection from the bundle and dispatches it to a
 * SelvoRaActivity together with the sheet effect's item.
 */
package it.subito.adin.legacy.impl.activities

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import it.subito.selvora.api.bottomsheet.FilterSelection
import it.subito.selvora.impl.filtersactivity.SelvoRaActivity
import it.subito.selvora.impl.filtersactivity.SelvoRaEffect
import it.subito.selvora.impl.filtersactivity.SelvoRaViewIntent

/**
 * kind decides how target and host are cast. 0 expects a () -> Unit and an SolraNorNg. Any other
 * value expects a SelvoRaActivity and a ShowSingleSelectionSheetEffect. A mismatch throws
 * ClassCastException.
 */
internal class FragmentResultHandler(
    private val kind: Int,
    private val target: Any,
    private val host: Any,
) :
    FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            // requestKey is not checked here. The positive-button key is cleared whatever key
            // arrived.
            0 -> {
                (target as () -> Unit).invoke()
                (host as SolraNorNg).supportFragmentManager.clearFragmentResult(
                    ConfirmDialogHelper.POSITIVE_BUTTON_REQUEST
                )
            }
            else -> {
                // The bundle must hold a FilterSelection under "singleValueSelected". A missing or
                // differently typed entry throws on this cast.
                val singleValueSelected: FilterSelection = result.get("singleValueSelected") as FilterSelection
                (target as SelvoRaActivity).dispatch(
                    SelvoRaViewIntent.SingleFilterSelected(
                        item = (host as SelvoRaEffect.ShowSingleSelectionSheetEffect).item,
                        selection = singleValueSelected,
                    )
                )
            }
        }
    }
}
