package app.ui3

import androidx.appcompat.app.AppCompatActivity
import kotlin.reflect.KProperty

/** Convenience delegate for retrieving byte extras in an [AppCompatActivity] and converting them to a specific type. */
class ActivityBytesDelegate<T>(private val appCompatActivity: AppCompatActivity, private val key: String, private val converter: (ByteArray) -> T) {
    /** Returns the current value of the property, or `null` if the byte array is absent. */
    @Suppress("UNUSED", "UNUSED_PARAMETER")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = appCompatActivity.getOptionalByteExtra(key, converter)
}
