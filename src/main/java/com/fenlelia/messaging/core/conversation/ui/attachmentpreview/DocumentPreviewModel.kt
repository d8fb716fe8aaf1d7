/*
 * Parcelable per-document row state, saved in a Bundle across recreation, where only
 * selectedToBulkDeletion can change.
 */
package com.fenlelia.messaging.core.conversation.ui.attachmentpreview

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DocumentPreviewModel(
    val uri: Uri,
    val name: String,
    val size: String,
    val exceedLimit: Boolean,
    var selectedToBulkDeletion: Boolean = false
) : Parcelable
