/*
 * Backs the seller widget as a ViewModel. At construction it evaluates the seller toggle once,
 * fills missing values with built-in texts and links, and seeds an MviModelImpl with the result.
 * Lifecycle calls, the view-state source and side effects are all forwarded to that holder.
 * Intents arrive through SellerWidgetIntentObserver, which calls openLink on this same model.
 */
package it.subito.home.impl.widgets.seller

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.event.OneShotValue
import it.subito.thread.api.DispatcherProvider
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.login.navigation.UrlRouter
import app.toggle.NightModeProvider
import toggles.home.SellerWidgetToggle

/**
 * Values missing from the toggle configuration fall back to the widget's defaults.
 */
@StabilityInferred(parameters = 0)
class SellerWidgetModelImpl(
    internal val resolveInternalLinkUseCase: UrlRouter,
    internal val coroutineContextProvider: DispatcherProvider,
    sellerWidgetToggle: SellerWidgetToggle,
    private val nightModeProvider: NightModeProvider,
) : ViewModel(), MviViewModel<SellerWidgetViewState, SellerWidgetEffect, SellerWidgetViewIntent> {

    /**
     * Toggle and night mode are read only here. A later change to either is not reflected until a
     * new model is created.
     */
    private val stateHolder =
        MviModelImpl<SellerWidgetViewState, SellerWidgetEffect, SellerWidgetViewIntent>(
            SellerWidgetViewState(
                widgetConfig = sellerWidgetToggle.evaluate().let { config ->
                    val isNightModeEnabled = nightModeProvider.isNightModeEnabled()
                    // Without an explicit flag the widget stays hidden, because the view shows
                    // content only when isEnabled is true.
                    val isEnabled = config.isEnabled ?: false
                    val title = config.title ?: "Inizia a guadagnare"
                    val subTitle = config.subTitle ?: "Dai al tuo usato una seconda occasione: vendi quello che non usi più."
                    // The dark image is used only when night mode is on and darkImageUrl is
                    // non-blank. For example, night mode on with darkImageUrl "  " takes the light
                    // branch. There, a null lightImageUrl gets the fallback, but an empty one is
                    // kept and later hides the icon.
                    val imgUrl = if (isNightModeEnabled && !config.image?.darkImageUrl.isNullOrBlank()) {
                        config.image?.darkImageUrl ?: "https://assets.marketplace.example/static/homepage/calvovia/light/2023-12-14-adin.png"
                    } else {
                        config.image?.lightImageUrl ?: "https://assets.marketplace.example/static/homepage/calvovia/light/2023-12-14-adin.png"
                    }
                    val btnTxt = config.button?.text ?: "Inserisci annuncio"
                    // This becomes buttonUrl, which both the button and a tap on the whole card
                    // send on click.
                    val landingUrl = config.button?.landingUrl ?: "https://www.marketplace.example/vendere/"
                    SellerWidget(isEnabled, title, subTitle, imgUrl, btnTxt, landingUrl)
                },
            ),
            false,
        )

    override fun onCreate() = stateHolder.onCreate()

    override fun onStart() = stateHolder.onStart()

    override fun onResume() = stateHolder.onResume()

    override fun onPause() = stateHolder.onPause()

    override fun onStop() = stateHolder.onStop()

    override val viewStateSource: ObservableLiveData<SellerWidgetViewState>
        get() = stateHolder.viewStateSource

    override val sideEffectLiveData: MutableLiveData<OneShotValue<SellerWidgetEffect>>
        get() = stateHolder.sideEffectLiveData

    fun emitSideEffect(effect: SellerWidgetEffect) {
        stateHolder.emitSideEffect(effect)
    }

    /**
     * Built with this instance, so observed intents call back into this same model.
     */
    override val viewIntentObserver: Observer<OneShotValue<SellerWidgetViewIntent>> = SellerWidgetIntentObserver(this)
}
