/*
 * Copies the content behind a Uri into a new temp file in the activity's cache directory and
 * returns that file. The name is a thread-time prefix, random digits from createTempFile, then
 * fileName, for example 812-<digits>a.pdf. Both streams close in finally.
 */
package zalroren.attachment

import android.net.Uri
import android.os.SystemClock
import it.subito.zalroren.impl.messaging.ZalroRenActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import kotlin.io.copyTo

@Throws(IOException::class)
internal fun copyUriToTempFile(context: ZalroRenActivity, uri: Uri, fileName: String): File {
    var inputStream: InputStream? = null
    var output: FileOutputStream? = null
    try {
        inputStream = context.contentResolver.openInputStream(uri)
        val prefix = String.format(
            Locale.getDefault(),
            "%d-",
            SystemClock.currentThreadTimeMillis()
        )
        val tempFile = File.createTempFile(prefix, fileName, context.cacheDir)
        output = FileOutputStream(tempFile)
        // Throws NullPointerException if the resolver returned no stream.
        inputStream!!.copyTo(output, DEFAULT_BUFFER_SIZE)
        return tempFile
    } finally {
        inputStream?.close()
        output?.close()
    }
}
