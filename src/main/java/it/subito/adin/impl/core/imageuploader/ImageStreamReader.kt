package it.subito.adin.impl.core.imageuploader

import arrow.core.Either
import java.io.InputStream

/**
 * A suspend function: the Either arrives when the read ends.
 */
interface ImageStreamReader {
    /**
     * Reads an [InputStream] returning another [InputStream] or [Throwable] in [Either]
     */
    suspend fun readStream(input: InputStream): Either<Throwable, InputStream>
}
