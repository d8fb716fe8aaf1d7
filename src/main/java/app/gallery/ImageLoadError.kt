/*
 * Models image loading failures; its only case wraps the IOException that caused it.
 */
package app.gallery

import java.io.IOException

sealed class ImageLoadError {
    internal data class GenericError(val throwable: IOException) : ImageLoadError() {
        override fun toString(): String = "Generic(throwable=$throwable)"
    }
}
