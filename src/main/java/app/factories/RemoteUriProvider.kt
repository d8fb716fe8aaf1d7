package app.factories

import androidx.fragment.app.Fragment
import experiments.ConversionTracker
import it.subito.selvora.impl.bottomsheet.range.RangeSelectionBottomSheetDialogFragmentImpl
import tracking.TrackingClient

class RemoteUriProvider(
    private val provider: javax.inject.Provider<*>,
    // Selects which binding get() provides.
    val caseIndex: Int
) : dagger.internal.Factory<Any?> {

    /**
     * Case 0 casts provider to dagger.internal.Provider; every other index builds a new ConversionTracker on each
     * get().
     */
    override fun get(): Any? = when (caseIndex) {
        0 -> {
            val fragment: Fragment = (provider as dagger.internal.Provider<*>).get() as RangeSelectionBottomSheetDialogFragmentImpl
            // A missing "uri" gives "".
            val string = fragment.requireArguments().getString("uri", "")
            dagger.internal.Preconditions.checkNotNullFromProvides(string)
            string
        }
        else -> {
            val client = provider.get() as TrackingClient
            ConversionTracker(client)
        }
    }
}
