package com.fenlelia.messaging.core.common.ui.utils

/**
 * Tells whether an attachment download goes to the network even when a cached copy exists.
 */
interface DownloadPriorityManager {
    fun forceToDownload(): Boolean
}
