/*
 * Dagger factory with four bindings selected by caseIndex, each built from the wrapped provider's
 * value: a category id from a single-selection bottom sheet's arguments, a
 * HoustomizelyBooleanToggle, a FavoriteStateChangeUseCaseImpl, or an
 * OriginalDisclaimerCategoriesToggle. Each branch casts that value to its own type, so the
 * provider must match the index.
 */
package app.factories

import ads2.Category2
import androidx.fragment.app.Fragment
import toggles.addetail.OriginalDisclaimerCategoriesToggle
import experiments.ExperimentUseCase
import experiments.HoustomizelyBooleanToggle
import experimentsdi.ToggleModule
import app.favorites.FavoritesService
import it.subito.calredor.impl.usecase.FavoriteStateChangeUseCaseImpl
import it.subito.selvora.impl.bottomsheet.single.SingleSelectionBottomSheetDialogFragmentImpl
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider

class CategoryFactory : dagger.internal.Factory<Any?> {

    // Selects which binding get() provides.
    val caseIndex: Int
    private val provider: dagger.internal.Provider<*>

    constructor(provider: dagger.internal.Provider<*>, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.provider = provider
    }

    constructor(provider: dagger.internal.Provider<*>, module: ToggleModule) {
        // Indexes above 2 hit the else branch, so this constructor always builds the disclaimer
        // toggle.
        this.caseIndex = 3
        this.provider = provider
    }

    override fun get(): Any? = when (caseIndex) {
        0 -> {
            val fragment: Fragment = (provider as dagger.internal.Provider<*>).get() as SingleSelectionBottomSheetDialogFragmentImpl
            // A missing or non-String "category" gives the all-categories id.
            val string = fragment.requireArguments().getString("category", Category2.TUTTE_LE_CATEGORIE.id)
            dagger.internal.Preconditions.checkNotNullFromProvides(string)
            string
        }
        1 -> {
            val useCase = provider.get() as ExperimentUseCase
            HoustomizelyBooleanToggle(useCase)
        }
        2 -> {
            val service = provider.get() as FavoritesService
            FavoriteStateChangeUseCaseImpl(service)
        }
        else -> {
            // The local toggle source is the NoOpToggleProvider object; only the remote one comes
            // from the provider.
            val toggleProvider = NoOpToggleProvider
            val remoteToggleProvider = provider.get() as RemoteToggleProvider
            OriginalDisclaimerCategoriesToggle(toggleProvider, remoteToggleProvider)
        }
    }
}
