/*
 * Builds the ad-parameter screen's state once, at construction, from the given ad and the
 * parameter lists that the repository returns for the ad's category and type. Parameter URIs are
 * resolved against the ad. The matches become plain labels and label/value pairs, which are pushed
 * into the wrapped MVI model. The view-state source, side-effect stream and intent observer are
 * all taken directly from that model.
 */
package app.adparams

import ads2.Ad
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import it.subito.addetailadparams.impl.paramdetails.AdParamDetailsViewIntent
import pricing.findItemByUri

internal class AdParamDetailsPresenter(
    ad: Ad,
    adParamDetailsRepository: AdAdvertiserPrivateBottomDependencies
) : MviViewModel<AdParamDetailsViewState, Any, AdParamDetailsViewIntent> {

    /**
     * The initial state is the empty default, so the view shows two empty lists until the init
     * block below replaces it.
     */
    private val presenter = MviModelImpl<AdParamDetailsViewState, Any, AdParamDetailsViewIntent>(AdParamDetailsViewState(), false)

    override val viewStateSource = presenter.viewStateSource
    override val sideEffectLiveData = presenter.sideEffectLiveData
    override val viewIntentObserver = presenter.viewIntentObserver

    init {
        val paramDetails = adParamDetailsRepository.getParamDetails(
            category = ad.category,
            adType = ad.adType
        )

        // URIs that the ad cannot resolve are dropped by mapNotNull. Of those that resolve, only
        // items whose id equals "1" are kept, and only their labels remain, in repository order.
        val paramDetailsViewState = paramDetails
            .mapNotNull { ad.findItemByUri(it) }
            .filter { it.id == "1" }
            .map { it.label }

        // Unlike the list above, every resolved item is kept. Each becomes a label-to-displayValue
        // pair, so an unresolved URI simply shortens the list.
        val energyParams = adParamDetailsRepository.getRequiredParams(
            category = ad.category,
            adType = ad.adType
        )
            .mapNotNull { ad.findItemByUri(it) }
            .map { it.label to it.displayValue }

        // This is the only state update this class makes, because the lifecycle callbacks below
        // are empty.
        presenter.setViewState(
            presenter.viewState.copy(
                paramDetailTexts = paramDetailsViewState,
                energyParamPairs = energyParams
            )
        )
    }

    override fun onStart() {}
    override fun onResume() {}
    override fun onPause() {}
    override fun onStop() {}
    override fun onDestroy() {}
}
