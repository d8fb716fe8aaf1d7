/*
 * Drives the reply bar's attachment options. After initialize, it fetches the configuration, maps
 * it to attachment providers, fills the shared filteredProviders list and its type codes, then
 * tells the Ui which icons to enable. Clicks, permission results and request-code lookups are all
 * resolved against that same list, so calls made before the fetch completes find no providers.
 * Click tracking and highlight dismissal go through the tracker and the highlight use case.
 */
package com.fenlelia.messaging.core.replybar.ui

import android.os.Bundle
import android.view.View
import com.fenlelia.messaging.core.attachment.ui.AttachmentProvider
import com.fenlelia.messaging.core.common.data.PermissionResolver
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.ReplyBarActionClickedEvent
import com.fenlelia.messaging.core.common.data.usecase.GetConfiguration
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.replybar.data.usecase.ListAttachmentMapper
import com.fenlelia.messaging.core.replybar.data.usecase.PersistHighlightWhenClosed
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch

@Mockable
@Suppress("LongParameterList")
open class ReplyBarPresenter(
    coroutineContext: CoroutineContext,
    private val configuration: GetConfiguration,
    private val isActiveSendMessageAttachments: Boolean,
    private val listAttachmentMapper: ListAttachmentMapper,
    private val permissionResolver: PermissionResolver,
    private val filteredProviders: MutableList<AttachmentProvider>,
    private val trackerManager: TrackerManager,
    private val persistHighlightWhenClosed: PersistHighlightWhenClosed,
    private val highlightViewDataSource: HighlightViewDataSource,
    private val ui: Ui
) : CoroutineScopePresenter(
    coroutineContext
) {

    interface Ui {
        fun serverEnablePicturesIcon(enabled: Boolean)
        fun serverEnableDocumentsIcon(enabled: Boolean)
        fun serverEnableCameraIcon(enabled: Boolean) {}
        fun serverEnableLocation(enabled: Boolean) {}
        fun validateAttachmentOptionsButton() {}
        fun validatePermissionsAndOpen(
            attachmentProvider: AttachmentProvider,
            permissionResolver: PermissionResolver
        )

        fun openIntentActivity(attachmentProvider: AttachmentProvider)
        fun hideHighlightIfShown() {}
    }

    /**
     * Type codes of the loaded providers, read by verifyAttachmentProviders. Each successful load
     * appends to it and nothing here clears it, but contains() gives the same answers with
     * duplicates.
     */
    private val attachmentTypes = mutableListOf<Int>()

    private fun initializeProviders() {
        // With the flag off, no configuration is fetched and the Ui gets no enable calls, so
        // filteredProviders stays as it was passed in.
        if (isActiveSendMessageAttachments) {
            launch {
                configuration.execute()
                    .map {
                        listAttachmentMapper.map(it)
                    }
                    .onSuccess {
                        // Clearing first makes a repeated load replace the shared provider list
                        // rather than append to it.
                        filteredProviders.clear()
                        if (it.isNotEmpty()) {
                            filteredProviders.addAll(it)
                        }
                        attachmentTypes.addAll(filteredProviders.map { it.type })
                        verifyAttachmentProviders()
                    }.onFailure {
                        // A failure is only logged, so the Ui receives no enable or disable calls
                        // for this load.
                        val logger = timber.log.Timber.Forest
                        logger.tag("MESSAGING_TAG")
                        logger.e(
                            it,
                            " initializeProviders: fail the call to get the configuration"
                        )
                    }
            }
        }
    }

    private fun trackReplyBarActionClicked(type: Int) {
        // Maps the attachment type to the reply bar type reported in the event
        val chatReplyType = when (type) {
            0 -> 2
            1 -> 1
            2 -> 0
            3 -> 3
            else -> -1
        }

        trackerManager.trackEvent(
            event = ReplyBarActionClickedEvent(
                status = 6,
                actionItem = chatReplyType
            )
        )
    }

    private fun verifyAttachmentProviders() {
        // Type 0 drives pictures, 1 documents, 3 camera and 2 location, so the checks below are
        // not in type order. validateAttachmentOptionsButton runs last, after all four flags are
        // set.
        ui.serverEnablePicturesIcon(
            attachmentTypes.contains(0)
        )

        ui.serverEnableDocumentsIcon(
            attachmentTypes.contains(1)
        )

        ui.serverEnableCameraIcon(
            attachmentTypes.contains(3)
        )

        ui.serverEnableLocation(
            attachmentTypes.contains(2)
        )
        ui.validateAttachmentOptionsButton()
    }

    fun addViewToHighlightDataSource(id: Int, view: View) {
        highlightViewDataSource.add(id, view)
    }

    fun attachmentTypeClick(type: Int) {
        ui.hideHighlightIfShown()
        trackReplyBarActionClicked(type)

        // Only the first provider with that type is opened. An unknown type is still tracked (as
        // -1), but nothing opens.
        filteredProviders.firstOrNull { it.type == type }?.apply {
            ui.validatePermissionsAndOpen(this, permissionResolver)
        }
    }

    /**
     * Returns the type of the first provider with a matching request code. If none matches,
     * including when no providers have loaded yet, it returns -1.
     */
    fun getAttachmentProviderType(requestCode: Int) =
        filteredProviders.filter {
            it.requestCode == requestCode
        }.map {
            it.type
        }.firstOrNull() ?: -1

    override fun initialize(bundle: Bundle?) {
        initializeProviders()
    }

    fun onAllPermissionsGranted(requestCode: Int) {
        // Every provider that shares the request code is opened, not just the first one.
        filteredProviders.filter { it.requestCode == requestCode }.forEach {
            ui.openIntentActivity(it)
        }
    }

    fun onHighlightClosed() {
        persistHighlightWhenClosed.execute()
    }

    fun onLocationPermissionsNotGranted(requestCode: Int) {
        // When permissions are refused, only location providers (type 2) with that request code
        // still open. Other types do nothing.
        filteredProviders.filter { it.requestCode == requestCode && it.type == 2 }
            .forEach {
                ui.openIntentActivity(it)
            }
    }
}
