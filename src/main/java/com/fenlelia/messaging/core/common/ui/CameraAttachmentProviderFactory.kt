/*
 * Builds a new MessagingCameraAttachmentProvider from five dependencies taken from the injected
 * locator, so callers can use the factory as a plain function.
 */
package com.fenlelia.messaging.core.common.ui

import com.fenlelia.messaging.core.attachment.ui.MessagingCameraAttachmentProvider

internal class CameraAttachmentProviderFactory(
    private val locator: MessagingUIObjectLocator
) : () -> MessagingCameraAttachmentProvider {
    /**
     * Each call asks the locator again, so nothing is cached here.
     */
    override fun invoke(): MessagingCameraAttachmentProvider =
        MessagingCameraAttachmentProvider(
            locator.provideUriProvider(),
            locator.provideAuthority(),
            locator.provideTemporaryFileProvider(),
            locator.provideFileCameraExtension(),
            locator.provideGenerateMessage()
        )
}
