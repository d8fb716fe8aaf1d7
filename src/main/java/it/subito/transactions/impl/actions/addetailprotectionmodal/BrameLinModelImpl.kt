/*
 * Builds the modal's state and maps its intents to side effects. The init block computes the info
 * label, the paragraphs from the config toggle filtered by the delegated retailType, and the back
 * button visibility, then wraps them in an MviModelImpl. onCreate adds the retail-specific title
 * and link spans through updateViewState, and the other lifecycle calls are passed on to the same
 * holder. Back becomes NavigateBack and the toolbar button becomes Close. Link spans look up a URL
 * and emit OpenLandingPage only when one is found.
 */
package it.subito.transactions.impl.actions.addetailprotectionmodal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.bramelin.BrameLinView
import app.bramelin.BrameLinViewState
import app.event.OneShotValue
import feature.toggles.FeatureFlags
import kotlinx.collections.immutable.toImmutableList
import app.integration.IntegrationState
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.common.domain.RetailType
import it.subito.transactions.impl.R
import app.livedata.ObservableLiveData
import app.transactions.mapping.toRetailType
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import resources.ResourcesProvider
import transactions.toggles.BrameLinConfigToggle
import transactions.toggles.TransactionsLinksToggle
import app.ui3.TextItem

public class BrameLinModelImpl public constructor(
    private val transactionsLinksToggle: TransactionsLinksToggle,
    private val integrationScope: IntegrationState,
    private val resourcesProvider: ResourcesProvider,
    configToggle: BrameLinConfigToggle,
) : ViewModel(),
    BrameLinView,
    MviViewModel<BrameLinViewState, BrameLinSideEffect, BrameLinViewIntent>,
    IntegrationState by integrationScope {
    override val viewIntentObserver: Observer<OneShotValue<BrameLinViewIntent>> = Observer {
        when (it.consume()) {
            BrameLinViewIntent.SystemBackPressed -> emitSideEffect(BrameLinSideEffect.NavigateBack)
            BrameLinViewIntent.ToolbarButtonClicked -> emitSideEffect(BrameLinSideEffect.Close)
            null -> Unit
        }
    }

    /**
     * The title and spans are not part of the initial state; until onCreate runs, the state holds
     * only the label, the paragraphs and the back button flag.
     */
    override fun onCreate() = updateViewState()

    override fun onStart() {
        stateHolder.onStart()
    }

    override fun onPause() {
        stateHolder.onPause()
    }

    override fun onStop() {
        stateHolder.onStop()
    }

    override fun onDestroy() {
        stateHolder.onDestroy()
    }

    /**
     * Assigned once in the init block below; the accessors further down are getters, so they read
     * it only after construction.
     */
    private val stateHolder: MviModelImpl<BrameLinViewState, BrameLinSideEffect, BrameLinViewIntent>

    init {
        val infoLabel = resourcesProvider.getString(R.string.buyer_protection_modal_button_title)
        val flags = FeatureFlags[configToggle]
        // Keeps flag order and drops items of another retail type; for example, with retailType
        // C2C, an item whose type maps to B2C is left out.
        val filteredParagraphs = flags.items
            .filter { it.retailType.toRetailType() == retailType }
            .map { it.body }
            .toImmutableList()

        val initialViewState = BrameLinViewState(
            infoLabel = infoLabel,
            paragraphs = filteredParagraphs,
            isBackButtonVisible = integrationAction != IntegrationAction.PROTECTION_MODAL
        )
        stateHolder = MviModelImpl(initialViewState, false)
    }

    override val viewStateSource: ObservableLiveData<BrameLinViewState>
        get() =
            stateHolder.viewStateSource
    override val sideEffectLiveData: MutableLiveData<OneShotValue<BrameLinSideEffect>>
        get() = stateHolder.sideEffectLiveData

    public fun emitSideEffect(sideEffect: BrameLinSideEffect) {
        stateHolder.emitSideEffect(sideEffect)
    }

    private fun handleItemReturnLinkClicked() {
        // With no link configured for this key, the click emits nothing and does nothing visible.
        transactionsLinksToggle.getLink("buyer_manage_dispute_return_the_item")?.let {
            emitSideEffect(
                BrameLinSideEffect.OpenLandingPage(it)
            )
        }
    }

    private fun handleTuttoSubitoLinkClicked() {
        transactionsLinksToggle.getLink("buyer_protection")?.let {
            emitSideEffect(
                BrameLinSideEffect.OpenLandingPage(it)
            )
        }
    }

    /**
     * copy keeps infoLabel, paragraphs and isBackButtonVisible from the current state and replaces
     * only title and spans, so calling it again gives the same result for the same retailType.
     */
    override fun updateViewState() {
        val currentState = stateHolder.viewState
        val title = when (retailType) {
            RetailType.B2C -> resourcesProvider.getString(R.string.buyer_protection_top_title_b2c)
            RetailType.C2C -> resourcesProvider.getString(R.string.buyer_protection_top_title_c2c)
        }
        val spans = when (retailType) {
            // B2C gets two links, one to the buyer protection page and one to the return-item
            // page; C2C gets only the buyer protection link.
            RetailType.B2C -> listOf(
                TextItem.LinkText(
                    textResId = R.string.buyer_protection_modal_paragraph_b2c_tutto_subito,
                    linkAction = ::handleTuttoSubitoLinkClicked
                ),
                TextItem.LinkText(
                    textResId = R.string.buyer_protection_modal_paragraph_b2c_link,
                    linkAction = ::handleItemReturnLinkClicked
                ),
            )
            RetailType.C2C -> listOf(
                TextItem.LinkText(
                    textResId = R.string.buyer_protection_modal_paragraph_c2c,
                    linkAction = ::handleTuttoSubitoLinkClicked
                ),
            )
        }
        val newState = currentState.copy(
            title = title,
            spans = spans.toImmutableList(),
        )
        stateHolder.setViewState(newState)
    }
}
