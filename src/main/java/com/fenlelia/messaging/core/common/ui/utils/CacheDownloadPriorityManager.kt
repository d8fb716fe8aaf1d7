package com.fenlelia.messaging.core.common.ui.utils

/**
 * The cached copy of an attachment takes priority, so downloads are never forced.
 */
class CacheDownloadPriorityManager : DownloadPriorityManager {
    override fun forceToDownload(): Boolean = false
}
