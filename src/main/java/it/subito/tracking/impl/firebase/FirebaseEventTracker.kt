/*
 * Turns each FirebaseEvent into a Bundle and logs it to Firebase Analytics under the event's name,
 * after recording the SDK level as a user property on construction. Numbers are widened to long or
 * double, arrays made only of maps become arrays of nested bundles, and any other value is stored
 * as text.
 */
package it.subito.tracking.impl.firebase

import android.os.Bundle
import app.tracking.event.FirebaseEvent
import app.tracking.event.TrackingEvent
import app.tracking.event.TypedEventListener
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Processes published [TrackingEvent] and sends them to Firebase.
 */
internal class FirebaseEventTracker(
    private val firebase: FirebaseAnalytics,
    sdkInt: Int
) : TypedEventListener<FirebaseEvent>(FirebaseEvent::class.java) {

    init {
        firebase.setUserProperty("ANDROID_SDK_INT_VERSION", sdkInt.toString())
    }

    /**
     * Byte, Short and Int become long and Float becomes double, so Firebase receives only two
     * numeric types; every other value, null included, goes through string interpolation, so null
     * is stored as the text "null".
     */
    private fun Bundle.putPairs(vararg parameters: Pair<String, Any?>) {
        parameters.forEach { (key, value) ->
            when (value) {
                is Byte -> putLong(key, value.toLong())
                is Short -> putLong(key, value.toLong())
                is Int -> putLong(key, value.toLong())
                is Long -> putLong(key, value)
                is Float -> putDouble(key, value.toDouble())
                is Double -> putDouble(key, value)
                else -> putString(key, "$value")
            }
        }
    }

    override fun onEvent(event: FirebaseEvent) {
        event as FirebaseEvent
        val eventName = event.name
        val eventParameters = event.parameters

        val parameters = Bundle()
        eventParameters.forEach { (key, value) ->
            when {
                // An empty array passes the all check and becomes an empty parcelable array; map
                // keys are cast to String, so a non-string key throws ClassCastException.
                value is Array<*> && value.all { it is Map<*, *> } -> {
                    val maps = value.map { map ->
                        (map as Map<*, *>).entries.associate { (k, v) -> k as String to v }
                            .let { stringMap ->
                                Bundle().apply { stringMap.forEach { (k, v) -> putPairs(k to v) } }
                            }
                    }.toTypedArray()
                    parameters.putParcelableArray(key, maps)
                }
                else -> parameters.putPairs(key to value)
            }
        }

        firebase.logEvent(eventName, parameters)
    }

}
