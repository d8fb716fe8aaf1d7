/*
 * Screen for the transaction assistant. It injects its model and link launcher, binds the model to
 * this view, and draws the conversation in Compose from the model's view state. User gestures
 * become view intents sent to the model, and the model's actions come back through the side-effect
 * observer. The ad's title, price, category and image are read from the launching intent's extras.
 */
package it.subito.assistant.impl

import ads2.AdImage
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.Observer
import app.assistant.compose.AssistantScreen
import app.campaigns.UrlLauncher
import app.event.OneShotValue
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviViewModel2
import kotlinx.serialization.json.Json
import logging2.AndroidInjection

/**
 * The transaction assistant's screen: hosts [AssistantScreen] over the model the injector gives, with the ad the
 * router's extras name, and carries out the model's side effects (open a link or the store, close).
 */
class AssistantActivity : ComponentActivity(),
    MviView<AssistantViewState, AssistantAction, AssistantViewIntent> by MviViewModel2() {

    /**
     * A lateinit property, so reading it before it is assigned throws; onCreate calls the injector
     * before the first use.
     */
    lateinit var model: AssistantView

    lateinit var navigator: UrlLauncher

    /**
     * A missing extra reads as an empty string, and each getter reads the intent again on every
     * access.
     */
    val adTitle: String get() = intent.getStringExtra("assistant_ad_title").orEmpty()

    val adPrice: String get() = intent.getStringExtra("assistant_ad_price").orEmpty()

    val categoryId: String get() = intent.getStringExtra("assistant_category_id").orEmpty()

    /**
     * The extra is a JSON string decoded into AdImage. An absent extra gives null, and malformed
     * JSON makes decodeFromString throw.
     */
    val adImage: AdImage? get() = intent.getStringExtra("assistant_ad_image")?.let { Json.decodeFromString(AdImage.serializer(), it) }

    /**
     * consume returns null for an action already handled, so a replayed event falls into the null
     * branch.
     */
    override val sideEffectObserver: Observer<OneShotValue<AssistantAction>> = Observer { event ->
        when (val action = event.consume()) {
            is AssistantAction.OpenBrowser -> navigator.launchUrl(this, Uri.parse(action.url))
            AssistantAction.ClosePage -> finish()
            // Opens this app's own store page through a market URI built from packageName.
            AssistantAction.OpenStore -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            null -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        // Injection comes before super.onCreate, so the model and navigator are set before binding
        // and before any restored state is used.
        super.onCreate(savedInstanceState)
        // The model is bound to this view before the content is set, so intents and side effects
        // flow as soon as the screen draws.
        MviBinder.bind(this, model, this)
        // The back callback comes from AssistantStateFactory and is cast to OnBackPressedCallback;
        // the cast throws if the factory returns any other type.
        onBackPressedDispatcher.addCallback(this, AssistantStateFactory(this).invoke() as OnBackPressedCallback)
        setContent {
            // Nothing is drawn until the model has published a state.
            val state = model.viewStateSource.observeAsState().value ?: return@setContent
            val listState = rememberLazyListState()
            val snackbarHostState = remember { SnackbarHostState() }
            // Keyed on scrollToLast, so the scroll runs again only when that flag changes; the
            // model resets it on OnScrolledToBottom.
            LaunchedEffect(state.scrollToLast) { scrollToBottom(state, listState, this@AssistantActivity) }
            LaunchedEffect(state.userNotification) {
                // The effect reruns on every change of userNotification, but a snackbar shows only
                // for a non-null notification. Its dismissal is reported to the model, which
                // clears the notification.
                if (state.userNotification != null) {
                    showNotificationSnackbar(snackbarHostState) { dispatchViewIntent(AssistantViewIntent.OnNotificationDismissed) }
                }
            }
            // The screen's onAction sends OnBackClicked, the same intent that the system back
            // callback sends.
            AssistantScreen(
                content = { padding -> AssistantScreenContent(this, listState, state, snackbarHostState, padding) },
                onAction = { dispatchViewIntent(AssistantViewIntent.OnBackClicked) },
            )
        }
    }

    /** The notification's action: a failed request is sent again. */
    fun handleAction() = dispatchViewIntent(AssistantViewIntent.OnRetryClicked)

    /** Back goes through the model, which tracks it and closes the page. */
    class BackPressedCallback(private val activity: AssistantActivity) : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = activity.dispatchViewIntent(AssistantViewIntent.OnBackClicked)
    }

    companion object {
        @JvmField
        val defaultValue: Int = 0
    }
}
