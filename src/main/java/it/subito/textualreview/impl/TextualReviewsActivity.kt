/*
 * Hosts the textual reviews screen: it draws the content in Compose, sends user intents to the
 * injected TextualReviewsViewModel and turns the model's side effects into navigation. Intents
 * leave through mviDelegate, whose intent LiveData and state observer are handed to MviBinder in
 * onCreate. Effects come back through sideEffectObserver. Injection has to run first in onCreate,
 * because the binder and the effect handlers read the lateinit fields.
 */
package it.subito.textualreview.impl

import logging2.AndroidInjection
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.OneShotValue
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.common.domain.RetailType
import it.subito.transactions.api.IntegrationEntryPoint
import app.ui.theme.CorporateTheme
import it.subito.transactions.impl.common.routers.TransactionsRouterImpl
import it.subito.userprofile.impl.router.UserProfileRouterImpl
import javax.inject.Inject
import navigation.UserProfileNavigator

class TextualReviewsActivity : AppCompatActivity(),
    MviView<TextualReviewsViewState, TextualReviewsSideEffect, TextualReviewsViewIntent>,
    MviView2<TextualReviewsViewState, TextualReviewsSideEffect, TextualReviewsViewIntent> {

    @Inject
    lateinit var model: TextualReviewsViewModel

    @Inject
    lateinit var transactionsRouter: TransactionsRouterImpl

    @Inject
    lateinit var userProfileRouter: UserProfileRouterImpl

    @Inject
    lateinit var appNavigator: UserProfileNavigator

    /**
     * Holds the intent LiveData and the state observer that the three members below only forward,
     * so the activity keeps no MVI state of its own.
     */
    private val mviDelegate = MviViewModel2<TextualReviewsViewState, TextualReviewsSideEffect, TextualReviewsViewIntent>()
    override val viewIntentLiveData: MutableLiveData<OneShotValue<TextualReviewsViewIntent>> get() = mviDelegate.viewIntentLiveData
    override fun dispatchViewIntent(viewIntent: TextualReviewsViewIntent) = mviDelegate.dispatchViewIntent(viewIntent)
    override val viewStateObserver: Observer<TextualReviewsViewState> get() = mviDelegate.viewStateObserver

    /**
     * Maps each consumed effect to one screen action: the reviewer's profile, the transactions
     * router's protection modal for C2C outside messaging, or the deals tooltip on the support
     * fragment manager; a null result does nothing.
     */
    override val sideEffectObserver = Observer<OneShotValue<TextualReviewsSideEffect>> { event ->
        when (val sideEffect = event.consume()) {
            is TextualReviewsSideEffect.OpenReviewerProfile -> {
                startActivity(userProfileRouter.createIntent(sideEffect.userId, sideEffect.userName, null, null))
            }
            is TextualReviewsSideEffect.ShowBrameLin -> {
                startActivity(
                    transactionsRouter.createActionIntent(
                        IntegrationAction.PROTECTION_MODAL, IntegrationEntryPoint.OUTSIDE_MESSAGING, RetailType.C2C
                    )
                )
            }

            is TextualReviewsSideEffect.ShowDealsCounterTooltip -> {
                appNavigator.show(supportFragmentManager)
            }

            null -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so every lateinit field is set before the rest of onCreate
        // reads it.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        setContent {
            CorporateTheme {
                // The composable is built with this activity and invoked directly with the current
                // composer inside the corporate theme.
                TextualReviewsContent(this@TextualReviewsActivity).invoke(currentComposer, 0)
            }
        }

        // Connects this activity to the injected model; without the injection above, reading the
        // lateinit model would throw.
        MviBinder.bind(this, model, this)
    }
}
