/*
 * Reads the Play install referrer through a callback-based client and turns it into UTM fields.
 * The suspending get opens a connection and waits for the listener. On successful setup it parses
 * the referrer string into medium, source and campaign. Any other response code, a disconnect, or
 * a read error yields a ReferrerData whose fields are all empty strings.
 */
package it.subito.tracking.impl.referrals.source

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext

/**
 * [ReferralSource] implementation, which manages communication
 * with Google Play Install Referrer API.
 */
internal class GooglePlayInstallReferrerSource(
    private val context: Context,
    private val coroutineContextProvider: DispatcherProvider
) : ReferralSource {

    override suspend fun get(): ReferrerData {
        return withContext(coroutineContextProvider.getApplicationScope()) {
            // suspendCoroutine bridges the listener callbacks into one suspended result; the
            // coroutine resumes with whichever callback fires.
            suspendCoroutine { cont: Continuation<ReferrerData> ->
                val referrerClient = InstallReferrerClient.newBuilder(context).build()

                referrerClient.startConnection(object : InstallReferrerStateListener {
                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        // The setup response code decides whether referrer details are read at
                        // all; fetchReferrerData never throws to this callback.
                        cont.resume(
                            fetchReferrerData(referrerClient, responseCode)
                        )
                    }

                    override fun onInstallReferrerServiceDisconnected() {
                        cont.resume(ReferrerData())
                    }
                })
            }
        }
    }

    private fun fetchReferrerData(
        referrerClient: InstallReferrerClient,
        responseCode: Int
    ): ReferrerData {
        return when (responseCode) {
            // Only an OK response reads the details, and errors while reading or parsing fall back
            // to empty data instead of propagating.
            InstallReferrerClient.InstallReferrerResponse.OK -> try {
                parseReferrerData(referrerClient.installReferrer)
            } catch (tr: Throwable) {
                ReferrerData()
            } finally {
                // The connection is ended here only on the OK path, whether parsing succeeded or
                // not.
                referrerClient.endConnection()
            }

            else -> ReferrerData()
        }
    }

    /**
     * Splits the raw referrer into entries, keeps only entries that split into exactly two parts
     * as key/value pairs, and builds a map from them.
     */
    private fun parseReferrerData(data: ReferrerDetails): ReferrerData {
        return data.installReferrer
            ?.split(*charArrayOf())
            ?.map {
                it.split(*charArrayOf()).takeIf { split -> split.size == 2 }
                    ?.let { (first, second) -> Pair(first, second) }
            }
            ?.filterNotNull()
            ?.takeUnless { it.isEmpty() }
            ?.toMap()
            .let {
                // A null referrer or no usable pairs gives a null map, so each UTM field becomes
                // an empty string; keys missing from the map also become empty.
                ReferrerData(
                    medium = it?.get("utm_medium").orEmpty(),
                    source = it?.get("utm_source").orEmpty(),
                    campaign = it?.get("utm_campaign").orEmpty()
                )
            }
    }
}
