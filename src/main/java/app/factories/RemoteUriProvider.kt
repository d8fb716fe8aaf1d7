package app.factories

import androidx.fragment.app.Fragment
import experiments.ConversionTracker
import it.subito.selvora.impl.bottomsheet.range.RangeSelectionBottomSheetDialogFragmentImpl
import tracking.TrackingClient

class RemoteUriProvider(
    private val provider: Uj.a_2<*>,
    // Selects which binding get() provides.
    val caseIndex: Int
) : B2.d<Any?> {

    /**
     * Case 0 casts provider to B2.e; every other index builds a new ConversionTracker on each
     * get().
     */
    override fun get(): Any? = when (caseIndex) {
        0 -> {
            val fragment: Fragment = (provider as B2.e<*>).get() as RangeSelectionBottomSheetDialogFragmentImpl
            // A missing "uri" gives "".
            val string = fragment.requireArguments().getString("uri", "")
            B2.g.d(string)
            string
        }
        else -> {
            val client = provider.get() as TrackingClient
            ConversionTracker(client)
        }
    }
}
