package app.io

import arrow.core.Either
import java.io.InputStream

/**
 * Opens the stream of an image given by its path (a content or file URI).
 */
interface StreamSource {
    fun openStream(path: String): Either<Throwable, InputStream>
}
