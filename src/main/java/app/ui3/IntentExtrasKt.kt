/*
 * Reads required, optional or lazy Intent extras, and swaps one view for another in place. An
 * extra is either cast directly or decoded from a ByteArray by a given function. The required form
 * builds on the optional one and throws when the result is null. The property delegates carry a
 * null function, so they use the direct cast.
 */
@file:JvmName("IntentExtrasKt")

package app.ui3

import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import it.subito.common.ui.extensions.MissingRequiredIntentExtraException
import it.subito.common.ui.extensions.NotSerializedIntentExtraException

/**
 * Throws MissingRequiredIntentExtraException when the extra is absent or when the decoder returns
 * null.
 */
inline fun <T> AppCompatActivity.getRequiredByteExtra(key: String, noinline serialization: ((ByteArray) -> T?)?): T =
    getOptionalByteExtra(key,serialization) ?: throw MissingRequiredIntentExtraException("The Intent extra with key $key is missing")

inline fun <T> AppCompatActivity.nullableIntentExtraProperty(key: String) = ActivityBytesNullDelegate<T>(this, key, null)

inline fun <T> AppCompatActivity.intentExtraProperty(key: String, defaultValue: T) = ActivityBytesDefaultDelegate(this, key, defaultValue, null)

/**
 * Returns false if no view has the id, its parent is not a ViewGroup, or the parent does not list
 * it as a child.
 */
fun AppCompatActivity.replaceView(id: Int, replacementView: View): Boolean {
    val viewToReplace: View = findViewById(id) ?: return false
    return viewToReplace.parent
        .let { it as? ViewGroup }
        ?.let { parent ->
            val indexInParent = parent.indexOfChild(viewToReplace)
            if (indexInParent >= 0) {
                // The layout params are copied before removal, so the new view takes the old one's
                // size and margins.
                replacementView.layoutParams = viewToReplace.layoutParams
                parent.removeView(viewToReplace)
                // Inserting at the old index keeps the sibling order and drawing order unchanged.
                parent.addView(replacementView, indexInParent)

                return true
            }
            return false
        } ?: false
}

/**
 * Nothing is read when the Lazy is created, so a missing extra throws only on first access.
 */
fun <T> AppCompatActivity.lazyRequiredByteExtra(key: String, serialization: ((ByteArray) -> T?)?): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { getRequiredByteExtra(key, serialization) }

inline fun <T> AppCompatActivity.getOptionalByteExtra(key: String, noinline serialization: ((ByteArray) -> T?)?): T? {
    val extra = intent?.extras?.get(key) ?: return null

    // With no decoder, the value is cast unchecked, so a type mismatch fails only where the caller
    // uses it.
    return if (serialization == null) {
        extra as T
    } else {
        // A decoder needs raw bytes: any other stored type throws
        // NotSerializedIntentExtraException.
        val bytes = extra as? ByteArray
            ?: throw NotSerializedIntentExtraException("The Intent extra with key $key is not serialized as a ByteArray")

        serialization(bytes)
    }
}
