/*
 * Dagger factory that hands out one of four bindings, picked by caseIndex, each built from the
 * single wrapped provider's value: an ad type id read from a single-selection bottom sheet's
 * arguments, a SharedPreferences file, a FetchAdsUseCaseImpl or a SearchParamsFactory. Each branch
 * casts the provider's value to the type it expects, so the provider and caseIndex must be paired
 * at construction.
 */
package app.factories

import ads2.AdType
import android.content.Context
import app.items.SyncScheduler
import androidx.fragment.app.Fragment
import it.subito.calredor.impl.usecase.FetchAdsUseCaseImpl
import it.subito.selvora.impl.bottomsheet.single.SingleSelectionBottomSheetDialogFragmentImpl
import di.providers3.DefaultService
import di.providers3.SearchParamsFactory
import searchparams.SearchParamsModule
import ad.toggles.NoQueryLabelSearchSuggestionsToggle

class AdTypeArgProvider : dagger.internal.Factory<Any?> {

    // Selects which binding get() provides.
    val caseIndex: Int
    private val provider: dagger.internal.Provider<*>

    constructor(provider: dagger.internal.Provider<*>, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.provider = provider
    }

    constructor(module: SearchParamsModule, provider: dagger.internal.Provider<*>) {
        // Any index above 2 reaches the else branch, so this constructor always yields a
        // SearchParamsFactory.
        this.caseIndex = 3
        this.provider = provider
    }

    override fun get(): Any? = when (caseIndex) {
        0 -> {
            val fragment: Fragment = (provider as dagger.internal.Provider<*>).get() as SingleSelectionBottomSheetDialogFragmentImpl
            // Returns AdType.Sell.id when the arguments hold no String under "adType".
            val string = fragment.requireArguments().getString("adType", AdType.Sell.id)
            dagger.internal.Preconditions.checkNotNullFromProvides(string)
            string
        }
        1 -> {
            val context = provider.get() as Context
            context.getSharedPreferences("it.subito.user.isprouser", Context.MODE_PRIVATE)
        }
        2 -> {
            val syncScheduler = provider.get() as SyncScheduler
            FetchAdsUseCaseImpl(syncScheduler)
        }
        else -> {
            val service = DefaultService()
            val toggle = provider.get() as NoQueryLabelSearchSuggestionsToggle
            SearchParamsFactory(service, toggle)
        }
    }
}
