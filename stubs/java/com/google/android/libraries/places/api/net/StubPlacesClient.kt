// Stand-in for the Places SDK's client where the replacement server (stubs/server, named by the system property
// stub.server.url) stands in for Google's Places service, which can't be had: an address search's predictions are the
// towns of the server's gazetteer whose name starts with the typed text, and a fetched place is its town's position.
// Only the calls the app makes (predictions, a place's details) are served.
package com.google.android.libraries.places.api.net

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject

object StubPlacesClient {

    /** A client asking the replacement server at [baseUrl] (ending with a slash). */
    fun create(baseUrl: String): PlacesClient =
        Proxy.newProxyInstance(PlacesClient::class.java.classLoader, arrayOf(PlacesClient::class.java)) { _, method, args ->
            when (method.name) {
                "findAutocompletePredictions" -> answer { predictions(baseUrl, args[0] as FindAutocompletePredictionsRequest) }
                "fetchPlace" -> answer { place(baseUrl, args[0] as FetchPlaceRequest) }
                else -> throw UnsupportedOperationException("PlacesClient.${method.name}")
            }
        } as PlacesClient

    private fun <T> answer(call: () -> T): Task<T> =
        try {
            Tasks.forResult(call())
        } catch (e: Exception) {
            Tasks.forException(e)
        }

    /** The towns that start with the query, as "town, province". */
    private fun predictions(baseUrl: String, request: FindAutocompletePredictionsRequest): FindAutocompletePredictionsResponse {
        val query = URLEncoder.encode(request.query.orEmpty(), "UTF-8")
        val found = JSONObject(get("${baseUrl}v1/geo/search?type=town&lim=10&key=$query")).getJSONArray("data")
        return FindAutocompletePredictionsResponse.newInstance(
            (0 until found.length()).map { found.getJSONObject(it) }.map { geo ->
                val town = geo.getJSONObject("town")
                AutocompletePrediction.builder(town.getString("key"))
                    .setFullText("${town.getString("value")}, ${geo.getJSONObject("city").getString("short_name")}")
                    .build()
            },
        )
    }

    /** The town of the place id, at its position. */
    private fun place(baseUrl: String, request: FetchPlaceRequest): FetchPlaceResponse {
        val town = JSONObject(get("${baseUrl}v1/geo/towns/${URLEncoder.encode(request.placeId, "UTF-8")}"))
        return FetchPlaceResponse.newInstance(
            Place.builder()
                .setId(town.getString("key"))
                .setFormattedAddress(town.getString("value"))
                .setLocation(LatLng(town.getDouble("lat"), town.getDouble("lon")))
                .build(),
        )
    }

    private fun get(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            val code = connection.responseCode
            check(code == 200) { "The places service answered $code" }
            return connection.inputStream.bufferedReader().readText()
        } finally {
            connection.disconnect()
        }
    }
}
