/*
 * Resolves a latitude/longitude pair to a locality name, with the path chosen by Android API
 * level. On 33 and above it suspends until a listener built on the continuation resumes it. Below
 * 33 it calls the blocking Geocoder.getFromLocation inline. Failures on either path are logged and
 * give null.
 */
package it.subito.adv.impl.locationtargeting.provider

import logging.AppLog
import geo.LatLngPair
import android.content.Context
import android.location.Geocoder
import android.os.Build
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LocationToCityNameImpl(
    context: Context,
) : CityNameResolver {

    /**
     * One Geocoder per instance, built from the given context and used by both paths.
     */
    private val geocoder = Geocoder(context)

    override suspend fun findCityName(location: LatLngPair): String? {
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // The listener resumes the continuation with the found locality
                suspendCoroutine { continuation ->
                    val geocodeListener = GeocodeListenerImpl(continuation)
                    // An exception thrown while starting the lookup is logged wrapped in an
                    // IOException, and the caller resumes with null instead of staying suspended.
                    runCatching {
                        com.fenlelia.messaging.core.location.data.usecase.a_2.b(
                            geocoder,
                            location.latitude(),
                            location.longitude(),
                            geocodeListener,
                        )
                    }.onFailure { throwable ->
                        IOException("getFromLocation API >= 33 failed", throwable)
                            .let(AppLog.logger::error)
                        continuation.resume(null)
                    }
                }
            }
            else -> {
                // Asks for at most one address and takes its locality, so a null list, an empty
                // list or a missing locality all give null. Exceptions are logged as IOException
                // causes, and getOrNull turns them into null.
                runCatching {
                    @Suppress("DEPRECATION")
                    geocoder
                        .getFromLocation(
                            location.latitude(),
                            location.longitude(),
                            1,
                        )
                        ?.firstOrNull()
                        ?.locality
                }.onFailure { throwable ->
                    IOException("getFromLocation API < 33 failed", throwable)
                        .let(AppLog.logger::error)
                }.getOrNull()
            }
        }
    }
}
