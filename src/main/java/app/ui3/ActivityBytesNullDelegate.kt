package app.ui3

import androidx.appcompat.app.AppCompatActivity
import kotlin.reflect.KProperty

/**
 * Reads an optional extra of an [AppCompatActivity]: null when it is absent; with a [converter] the
 * extra is bytes that it converts.
 */
class ActivityBytesNullDelegate<T>(
    private val appCompatActivity: AppCompatActivity,
    private val key: String,
    private val converter: ((ByteArray) -> T)?,
) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = appCompatActivity.getOptionalByteExtra(key, converter)
}
