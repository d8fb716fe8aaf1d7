/*
 * Builds the model for the private-advertiser bottom block. `create` takes the ad and tracking
 * data held by the factory, pulls every other collaborator from the `dependencies` holder through
 * `with`, and passes them by name to `AdAdvertiserPrivateBottomModelImpl`.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.privatemvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ads2.Ad
import it.subito.addetail.api.router.TrackingData

/**
 * All collaborators come from a single `AdAdvertiserPrivateBottomViewFactory`, so only the ad and
 * tracking data change from one block to the next.
 */
internal class AdAdvertiserPrivateBottomModelFactory(
    private val ad: Ad,
    private val trackingData: TrackingData,
    private val dependencies: AdAdvertiserPrivateBottomViewFactory,
) : ViewModelProvider.Factory {

    /**
     * `modelClass` is never read, so every call builds the same implementation. The result is cast
     * to `T` without a check, which means a caller must only ask for a type that
     * `AdAdvertiserPrivateBottomModelImpl` satisfies, or the cast fails where the value is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return with(dependencies) {
            AdAdvertiserPrivateBottomModelImpl(
                ad = ad,
                trackingData = trackingData,
                accountsRepository = accountsRepository,
                resultsCountRepository = resultsCountRepository,
                fenlaToConfig = fenlaToConfig,
                cyleRenButtonModel = cyleRenButtonModel,
                cyleRenErrorMapper = cyleRenErrorMapper,
                loginRouter = loginRouter,
                isTransactionAvailableUseCase = isTransactionAvailableUseCase,
                userProfileRouter = userProfileRouter,
                contextProvider = contextProvider,
                messagingInteractor = messagingInteractor,
                sessionStatusProvider = sessionStatusProvider,
                tracker = tracker,
                zalroRenTracker = zalroRenTracker,
                isDefaultNameUseCase = isDefaultNameUseCase,
                dealCounterToggle = dealCounterToggle,
                trustRepository = trustRepository,
                throttler = throttler,
            )
        } as T
    }
}
