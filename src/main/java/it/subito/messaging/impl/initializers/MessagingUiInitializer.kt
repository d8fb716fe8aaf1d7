/*
 * Passes the injected UI configuration to the messaging SDK's UI setup when this initializer runs.
 */
package it.subito.messaging.impl.initializers

import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.MessagingUiConfiguration
import app.init.Initializable

internal class MessagingUiInitializer(
    private val messagingUiConfiguration: MessagingUiConfiguration,
) : Initializable {

    override fun initialize() {
        MessagingUI.initializeSdk(messagingUiConfiguration)
    }
}
