/*
 * Dagger factory that, per caseIndex, reads the filter origin from a single-selection bottom
 * sheet, returns a SearchDataSourceImpl from a SearchRepositoryProvider, or wraps a set of
 * handlers in a NotificationStartHandler. The stored provider is typed as a Factory and each
 * branch casts it down to the kind it needs, so the provider passed in decides which indexes work.
 */
package app.factories

import android.os.Build
import androidx.fragment.app.Fragment
import search.SearchMode as FilterOrigin
import it.subito.selvora.impl.bottomsheet.single.SingleSelectionBottomSheetDialogFragmentImpl
import it.subito.search.impl.search.SearchDataSourceImpl
import it.subito.search.impl.search.SearchRepositoryProvider
import notification.NotificationStartHandler
import searchdi.SearchModule

class FilterOriginArgProvider : dagger.internal.Factory<Any?> {

    // Selects which binding get() provides.
    val caseIndex: Int
    private val provider: dagger.internal.Factory<*>

    constructor(provider: dagger.internal.Factory<*>, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.provider = provider
    }

    constructor(module: SearchModule, provider: SearchRepositoryProvider) {
        // Pairs the SearchRepositoryProvider with index 1, whose branch casts back to that type.
        this.caseIndex = 1
        this.provider = provider
    }

    override fun get(): Any? = when (caseIndex) {
        0 -> {
            val fragment: Fragment = (provider as dagger.internal.Provider<*>).get() as SingleSelectionBottomSheetDialogFragmentImpl
            val bundle = fragment.requireArguments()
            // The typed lookup only exists from API 33 on.
            val origin = if (Build.VERSION.SDK_INT >= 33) {
                // Returns null, not an exception, when the stored value is not a FilterOrigin.
                bundle.getSerializable("filterOrigin", FilterOrigin::class.java)
            } else {
                bundle.getSerializable("filterOrigin") as? FilterOrigin
            }
            // An absent or wrong-typed origin falls back to FilterOrigin.Default, so the check
            // below never sees null.
            val filterOrigin = origin ?: FilterOrigin.Default
            dagger.internal.Preconditions.checkNotNullFromProvides(filterOrigin)
            filterOrigin
        }
        1 -> {
            (provider as SearchRepositoryProvider).get() as SearchDataSourceImpl
        }
        else -> {
            // Indexes other than 0 and 1 expect a dagger.internal.SetFactory whose value is a Set; a new
            // NotificationStartHandler is built per get().
            val set = (provider as dagger.internal.SetFactory<*>).get() as Set<*>
            NotificationStartHandler(set)
        }
    }
}
