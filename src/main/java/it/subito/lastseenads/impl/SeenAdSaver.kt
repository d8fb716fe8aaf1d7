package it.subito.lastseenads.impl

import ads2.Ad
import ads2.ListingAd
import app.callbacks4.ResultListener
import app.lastseen.LastSeenAdsDao
import app.logging.Logs
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import session.credentials.SessionState
import kotlin.coroutines.CoroutineContext

/**
 * Records an opened ad as seen by the signed-in user (one of the ad page's opened-ad listeners), so the home's
 * last-seen row lists it; nothing is recorded for a guest, nor an ad that is no listing ad (the user's own).
 */
internal class SeenAdSaver(
    private val seenAdRepository: LastSeenAdsDao,
    private val sessionStatusProvider: SessionState,
    private val contextProvider: DispatcherProvider,
) : ResultListener, CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = contextProvider.ioDispatcher + job + CoroutineExceptionHandler { _, throwable -> Logs.error(throwable) }

    private val job = SupervisorJob()

    override fun onResult(ad: Ad) {
        val userId = (sessionStatusProvider.sessionStatus as? session.SessionState.LoggedIn)?.userId ?: return
        if (ad is ListingAd) launch { seenAdRepository.insert(ad, userId) }
    }
}
