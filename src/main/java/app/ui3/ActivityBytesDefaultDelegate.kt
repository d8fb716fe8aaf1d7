package app.ui3

import androidx.appcompat.app.AppCompatActivity
import kotlin.reflect.KProperty

/**
 * Convenience delegate for retrieving byte extras in an [AppCompatActivity] and converting them to a specific type.
 * If the byte array is absent, returns the [defaultValue].
 */
class ActivityBytesDefaultDelegate<T>(
        private val appCompatActivity: AppCompatActivity,
        private val key: String,
        private val defaultValue: T,
        private val converter: ((ByteArray) -> T)?
) {
    /** Returns the current value of the property. If the byte array is absent, returns the [defaultValue]. */
    @Suppress("UNUSED", "UNUSED_PARAMETER")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = appCompatActivity.getOptionalByteExtra(key, converter) ?: defaultValue
}
