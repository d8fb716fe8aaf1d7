/*
 * Reverse-geocodes a coordinate into a short display name and a full address line. execute asks
 * the platform Geocoder for one match and builds the short name from the street and number, then
 * the feature name, then the country. An IOException from the Geocoder switches to the data
 * source's lookup keyed by a "latitude,longitude" string. Any other failure, including one thrown
 * by that fallback, becomes a failed Result unless it is a cancellation.
 */
package com.fenlelia.messaging.core.location.data.usecase

import android.location.Address
import android.location.Geocoder
import android.os.Build
import com.fenlelia.messaging.core.location.data.datasource.LocationDatasource
import com.fenlelia.messaging.core.location.data.model.LocationAddress
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext

class GenerateLocationAddressUseCase(
    private val geoCoder: Geocoder,
    private val dataSource: LocationDatasource,
    private val context: CoroutineContext
) {
    /**
     * On API 33 and above, the listener-based Geocoder call is bridged into a suspension. Older
     * levels run the deprecated blocking call on the injected context, and a null list becomes
     * empty.
     */
    private suspend fun getAddresses(latitude: Double, longitude: Double): List<Address> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return suspendCoroutine { continuation ->
                geoCoder.getFromLocation(latitude, longitude, 1, object : Geocoder.GeocodeListener {
                    override fun onError(errorMessage: String?) {
                        // Raising the error as an IOException sends it into execute's fallback
                        // lookup.
                        continuation.resumeWithException(IOException(errorMessage))
                    }

                    override fun onGeocode(addresses: List<Address>) {
                        continuation.resume(addresses)
                    }
                })
            }
        } else {
            return withContext(context) {
                @Suppress("DEPRECATION")
                geoCoder.getFromLocation(latitude, longitude, 1) ?: emptyList()
            }
        }
    }

    suspend fun execute(
        latitude: Double,
        longitude: Double,
    ): Result<LocationAddress> {
        return try {
            try {
                val addresses = getAddresses(latitude, longitude)
                val firstAddress = addresses.firstOrNull()
                val result = firstAddress?.let {
                    val addressLine = it.getAddressLine(0)

                    val thoroughfare = it.thoroughfare ?: ""
                    // The house number is kept only after a non-empty street: "Main St" and "12"
                    // give "Main St, 12", while a lone "12" is dropped.
                    val subThorough = it.subThoroughfare?.takeIf { thoroughfare.isNotEmpty() }?.let { sub -> ", $sub" } ?: ""
                    val featureName = it.featureName ?: ""
                    val countryName = it.countryName ?: ""

                    val streetName = "$thoroughfare$subThorough"

                    // The first non-blank candidate wins, so a street beats the feature name, then
                    // the country; if all are blank the result is an empty string.
                    val name = listOf(streetName, featureName, countryName)
                        .firstNotNullOfOrNull { value -> value.ifBlank { null } }.orEmpty()
                    LocationAddress(shortAddress = name, formattedAddress = addressLine)
                }

                if (result != null)
                    Result.success(result)
                else Result.failure(Exception("Address not found"))
            } catch (e: IOException) {
                // Geocoder unavailable: fall back to the remote location lookup
                val result = dataSource.getLocation("$latitude,$longitude")
                if (result != null)
                    Result.success(LocationAddressMapper.map(result))
                else Result.failure(Exception("Address not found"))
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Result.failure(e)
        }
    }
}
