/*
 * Opens an InputStream by parsing the path string as a Uri and passing it to the ContentResolver,
 * returning the stream as a Right on success.
 */
package app.io

import android.content.ContentResolver
import android.net.Uri
import arrow.core.Either
import arrow.core.raise.either
import java.io.FileNotFoundException
import java.io.InputStream

class ContentResolverStreamSource(private val contentResolver: ContentResolver) : StreamSource {
    @Throws(FileNotFoundException::class)
    override fun openStream(path: String): Either<Throwable, InputStream> {
        return either {
            val uri = Uri.parse(path)
            // A null result from openInputStream becomes an IllegalArgumentException that names
            // the path.
            contentResolver.openInputStream(uri) ?: throw IllegalArgumentException("$path is not a valid Uri")
        }
    }
}
