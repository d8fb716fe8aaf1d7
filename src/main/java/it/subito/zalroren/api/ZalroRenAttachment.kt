/*
 * Parcelable description of an attached file: path, display name and type.
 */
package it.subito.zalroren.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ZalroRenAttachment(
    val filePath: String,
    val name: String,
    val fileType: ZalroRenAttachmentFileType,
) : Parcelable
