/*
 * Launch view model that turns a Start view intent into a navigation state for LaunchActivity. The
 * intent arrives through viewIntentObserver as a one-shot value. Its deep link and referrer are
 * read and the notification listeners are told. Work then continues in a viewModelScope coroutine,
 * through startLaunch when there is a deep link and through loadExtras otherwise. Results reach
 * the view as OpenIntentNavigation or OpenTaskNavigation, set on the main dispatcher through
 * stateDelegate, which starts at DefaultNavigation and also receives the lifecycle callbacks.
 */
package it.subito.launch.impl.view

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.navigation.LoginInputMapper
import app.event.OneShotValue
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.navigation4.api.ChainDataCollectionUseCase
import app.livedata.ObservableLiveData
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import push.NotificationIntentListener
import push.NotificationStartListener
import app.navigation4.BackStackFactory
import app.listeners.StringPairListener

class LaunchModelImpl(
    internal val coroutineContextProvider: DispatcherProvider,
    private val onNotificationOpenedUseCase: NotificationIntentListener,
    internal val onNotificationResolvedUseCase: NotificationStartListener,
    internal val resolveLaunchLinkUseCase: LoginInputMapper,
    private val chainDataCollectionUseCase: ChainDataCollectionUseCase,
    private val getMainTaskStackUseCase: BackStackFactory,
    private val launchTracker: StringPairListener
) : ViewModel(), LaunchView, MviViewModel<LaunchNavigation, Any, LaunchViewIntent> {

    private val stateDelegate =
        MviModelImpl<LaunchNavigation, Any, LaunchViewIntent>(LaunchNavigation.DefaultNavigation, false)
    /**
     * Kept in a field so the getter returns the same observer instance for the model's whole
     * lifetime.
     */
    private val viewIntentObserverImpl = Observer<OneShotValue<LaunchViewIntent>> { handleViewIntent(it) }

    private fun handleViewIntent(viewIntentEvent: OneShotValue<LaunchViewIntent>) {
        // The when covers the nullable result of consume(): a null value does nothing.
        when (val viewIntent = viewIntentEvent.consume()) {
            is LaunchViewIntent.Start -> {
                val intent = viewIntent.intent
                val isAppAlreadyRunning = viewIntent.appAlreadyRunning
                val deepLink = intent.data
                val extras = intent.extras
                // Referrer that started this launch, if any
                val referExtra: Uri? = if (extras != null) {
                    // Android 13 (TIRAMISU) added the typed getParcelable. Older versions use the
                    // untyped call with a safe cast, so a referrer that is not a Uri becomes null
                    // instead of throwing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        extras.getParcelable("android.intent.extra.REFERRER", Uri::class.java)
                    } else {
                        extras.getParcelable<Parcelable>("android.intent.extra.REFERRER") as? Uri
                    }
                } else {
                    null
                }
                // Runs for every Start, with or without a deep link, before either branch.
                this.onNotificationOpenedUseCase(intent)
                if (deepLink != null) {
                    // Tracks the deep link together with its referrer, and a missing referrer is
                    // sent as an empty string.
                    launchTracker.onPairSelected(
                            deepLink.toString(),
                            referExtra?.toString().orEmpty()
                    )
                    viewModelScope.launch {
                        onDeepLinkReceived(
                            deepLink = deepLink,
                            referExtra = referExtra,
                            isAppAlreadyRunning = isAppAlreadyRunning
                        )
                    }
                } else {
                    // With no deep link, the resolved listener is notified and the intent's extras
                    // are processed instead.
                    this.onNotificationResolvedUseCase(Unit)
                    viewModelScope.launch {
                        loadExtras(intent)
                    }
                }
            }
            null -> Unit
        }
    }

    private suspend fun onDeepLinkReceived(
        deepLink: Uri,
        referExtra: Uri?,
        isAppAlreadyRunning: Boolean
    ) {
        startLaunch(deepLink, referExtra, isAppAlreadyRunning)
    }

    internal suspend fun openIntent(intent: Intent) {
        // The state is set on the main dispatcher, whatever dispatcher the caller is on.
        withContext(coroutineContextProvider.mainDispatcher) {
            updateViewState(LaunchNavigation.OpenIntentNavigation(intent))
        }
    }

    internal suspend fun buildTaskStack(bundle: Bundle) {
        // transform builds the main task stack from the bundle, and the stack then passes through
        // the chain data step before navigation.
        val taskStack = getMainTaskStackUseCase.transform(bundle)
        onTaskStackBuilderGenerated(taskStack)
    }

    internal suspend fun onTaskStackBuilderGenerated(taskStackBuilder: TaskStackBuilder) {
        val dispatcherForLongTask = coroutineContextProvider.defaultDispatcher
        // addCmpIntent runs on the default dispatcher, so the main thread is not held up. Only the
        // resulting builder is published, back on main.
        val chainBuilder = withContext(dispatcherForLongTask) {
            chainDataCollectionUseCase.addCmpIntent(taskStackBuilder)
        }
        withContext(coroutineContextProvider.mainDispatcher) {
            updateViewState(LaunchNavigation.OpenTaskNavigation(chainBuilder))
        }
    }

    override val viewStateSource: ObservableLiveData<LaunchNavigation> get() = stateDelegate.viewStateSource

    /**
     * Lifecycle callbacks are forwarded unchanged to stateDelegate.
     */
    override fun onCreate() {
        stateDelegate.onCreate()
    }

    override val sideEffectLiveData: MutableLiveData<OneShotValue<Any>> get() = stateDelegate.sideEffectLiveData

    override val viewIntentObserver: Observer<OneShotValue<LaunchViewIntent>> get() = viewIntentObserverImpl

    override fun onResume() {
        stateDelegate.onResume()
    }

    override fun onPause() {
        stateDelegate.onPause()
    }

    override fun onStop() {
        stateDelegate.onStop()
    }

    override fun onDestroy() {
        stateDelegate.onDestroy()
    }

    /**
     * Writes straight to stateDelegate. openIntent and onTaskStackBuilderGenerated switch to the
     * main dispatcher before calling it.
     */
    fun updateViewState(viewState: LaunchNavigation) {
        stateDelegate.setViewState(viewState)
    }
}
