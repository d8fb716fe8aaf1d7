/*
 * Parcelable attachment file types, each mapped to an application MIME type.
 */
package it.subito.zalroren.api

import android.os.Parcelable
import java.util.Locale
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ZalroRenAttachmentFileType : Parcelable {
    PDF,
    RTF;

    /**
     * PDF gives "application/pdf".
     */
    fun mimeType(): String = "application/" + name.lowercase(Locale.getDefault())

    companion object
}
