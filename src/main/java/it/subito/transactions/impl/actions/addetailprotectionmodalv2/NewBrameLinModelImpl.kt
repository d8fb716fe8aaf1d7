/*
 * Builds the onboarding list once, at construction, from the config toggle, keeping only the items
 * for the current retail type and giving each an icon. After that the model only reacts to view
 * intents, turning them into side effects. View state, side effects and lifecycle calls are all
 * forwarded to a single MviModelImpl store. The IntegrationState members are delegated to the
 * injected integrationScope.
 */
package it.subito.transactions.impl.actions.addetailprotectionmodalv2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.event.OneShotValue
import kotlinx.collections.immutable.toImmutableList
import app.integration.IntegrationState
import it.subito.transactions.impl.R
import app.livedata.ObservableLiveData
import app.transactions.mapping.toRetailType
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import transactions.toggles.NewBrameLinConfigToggle
import transactions.toggles.TransactionsLinksToggle
import app.transactions.wiring.BrameLinOnboardingItem
import app.transactions.wiring.BrameLinViewState
import app.transactions.wiring.NewBrameLinModel

class NewBrameLinModelImpl(
    private val transactionsLinksToggle: TransactionsLinksToggle,
    private val integrationScope: IntegrationState,
    configToggle: NewBrameLinConfigToggle,
) : ViewModel(),
    NewBrameLinModel,
    MviViewModel<BrameLinViewState, SideEffect, NewBrameLinViewIntent>,
    IntegrationState by integrationScope {

    /**
     * This observer is initialised before store, which is declared below it. That works only
     * because the lambda reads store when an intent arrives, not while it is being built.
     */
    override val viewIntentObserver: Observer<OneShotValue<NewBrameLinViewIntent>> =
        Observer { oneshot ->
            when (oneshot.consume()) {

                NewBrameLinViewIntent.OnToolbarButtonClick -> {
                    store.emitSideEffect(SideEffect.NavigateBack)
                }

                NewBrameLinViewIntent.OnDiscoverTuttoSubitoClick -> {
                    // If the toggle returns no link for this key, no effect is emitted and the
                    // click does nothing.
                    transactionsLinksToggle.getLink(key = "buyer_landing_tutto_subito")
                        ?.let { url ->
                            store.emitSideEffect(SideEffect.OpenLandingPage(url))
                        }
                }

                null -> Unit
            }
        }

    private val store = MviModelImpl<BrameLinViewState, SideEffect, NewBrameLinViewIntent>(
        initialState = BrameLinViewState(),
        false
    )

    override fun onCreate() = store.onCreate()
    override fun onStart() = store.onStart()
    override fun onDestroy() = store.onDestroy()
    override fun onPause() = store.onPause()
    override fun onStop() = store.onStop()
    override val sideEffectLiveData: MutableLiveData<OneShotValue<SideEffect>>
        get() = store.sideEffectLiveData
    override val viewStateSource: ObservableLiveData<BrameLinViewState>
        get() = store.viewStateSource

    /**
     * Runs after store is initialised because it is declared below it; setViewState would fail if
     * this block came first.
     */
    init {
        val config = configToggle.evaluate().items

        // Only the items configured for the current retail type are shown
        val filteredItems = config.filter { item ->
            val retailType = integrationScope.retailType
            // Config entries that toRetailType cannot map are dropped. An item listing two retail
            // types, one of them unmappable, is kept only if the other maps to the current retail
            // type; an item with no matching type is never shown.
            item.retailTypes.mapNotNull { it.toRetailType() }.contains(retailType)
        }

        val onboardingItems = filteredItems.map { configItem ->
            BrameLinOnboardingItem(
                iconResId = when (configItem.type) {
                    NewBrameLinConfigToggle.ItemType.SHIPPING -> R.drawable.ic_new_icon_truck
                    NewBrameLinConfigToggle.ItemType.BUYER_PROTECTION -> R.drawable.ic_new_icon_shield_simple
                    NewBrameLinConfigToggle.ItemType.SAFE_PAYMENT -> R.drawable.ic_new_icon_credit_card
                    NewBrameLinConfigToggle.ItemType.CUSTOMER_CARE -> R.drawable.ic_new_icon_customer_service
                    NewBrameLinConfigToggle.ItemType.SELLER -> R.drawable.ic_new_product
                },
                title = configItem.title,
                body = configItem.body
            )
        }

        // Replaces the empty initial state; items keep the order they have in the config.
        store.setViewState(BrameLinViewState(items = onboardingItems.toImmutableList()))
    }
}
