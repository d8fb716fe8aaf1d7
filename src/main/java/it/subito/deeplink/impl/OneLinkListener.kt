/*
 * Handles AppsFlyer OneLink deep-link callbacks. Only a found result with a non-blank deep link
 * value is acted on, while not-found and error statuses are only logged. The value is parsed as a
 * URI and resolved by LoginInputMapper on the IO dispatcher. The resulting navigation is then
 * started on the main dispatcher, either as one activity or as a task stack that
 * ChainDataCollectionUseCase extends first.
 */
package it.subito.deeplink.impl

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.login.navigation.ExternalNavigation
import app.login.navigation.LoginInputMapper
import app.login.navigation.LoginInputMapper.LoginInput
import app.logging.Logs
import app.navigation4.api.ChainDataCollectionUseCase
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OneLinkListener(
    private val context: Context,
    private val coroutineContextProvider: DispatcherProvider,
    private val resolveLaunchLinkUseCase: LoginInputMapper,
    private val chainDataCollectionUseCase: ChainDataCollectionUseCase
) : DeepLinkListener {

    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        when (deepLinkResult.status) {
            DeepLinkResult.Status.FOUND -> handleDeepLinkFound(deepLinkResult)
            DeepLinkResult.Status.NOT_FOUND -> Logs.forest.logVerbose("OneLink deep link not found")
            // A null error is logged as an empty string.
            DeepLinkResult.Status.ERROR -> Logs.forest.logVerbose("OneLink deep link data: ${deepLinkResult.error?.toString().orEmpty()}")
            else -> {}
        }
    }

    private fun handleDeepLinkFound(
        deepLinkResult: DeepLinkResult
    ) {
        val deepLinkValue = deepLinkResult.deepLink?.deepLinkValue
        Logs.forest.logDebug("OneLink deep link: ${deepLinkValue.orEmpty()}")
        // Null, empty or whitespace-only values skip resolution, so nothing is launched.
        if (!deepLinkValue.isNullOrBlank()) {
            // GlobalScope ties this work to no lifecycle, so it keeps running after the callback
            // returns.
            GlobalScope.launch {
                withContext(coroutineContextProvider.ioDispatcher) {
                    try {
                        when (val launchLink = resolveLaunchLinkUseCase.execute(
                            LoginInput(
                                rawUri = Uri.parse(deepLinkValue),
                                originUrl = null,
                                appAlreadyRunning = true
                            )
                        )) {
                            is ExternalNavigation.Single -> {
                                withContext(coroutineContextProvider.mainDispatcher) {
                                    // The listener holds a Context rather than an Activity, and
                                    // starting an activity from such a context needs
                                    // FLAG_ACTIVITY_NEW_TASK.
                                    context.startActivity(launchLink.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                }
                            }
                            is ExternalNavigation.Task -> {
                                // The CMP intent is added while still on the IO dispatcher, and
                                // only starting the stack switches to main.
                                val taskStackBuilder = chainDataCollectionUseCase.addCmpIntent(launchLink.taskStackBuilder)
                                withContext(coroutineContextProvider.mainDispatcher) {
                                    taskStackBuilder.startActivities()
                                }
                            }
                            ExternalNavigation.None -> {
                                // Nothing to do here
                            }
                        }
                    } catch (e: Exception) {
                        // Exceptions from parsing, resolution or starting activities are logged
                        // here and do not propagate out of the coroutine.
                        Logs.forest.logThrowable(e)
                    }
                }
            }
        }
    }
}
