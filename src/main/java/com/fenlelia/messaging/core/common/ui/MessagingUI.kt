/*
 * Holds the SDK's UI configuration in a process-wide singleton and exposes its object locator,
 * routing objects and resource providers through read-only properties. initializeSdk must be
 * called before any property or provideConversationListRendererBuilder is used, because every
 * getter reads a lateinit field and an earlier access throws UninitializedPropertyAccessException.
 * Each getter forwards to the stored configuration on every read instead of copying values, so a
 * later initializeSdk call changes what all following reads return.
 */
package com.fenlelia.messaging.core.common.ui

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.fenlelia.messaging.core.common.data.utils.MessagingHighlightProvider
import com.fenlelia.messaging.core.common.ui.utils.MessagingConversationAlertResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.MessagingInboxTypefaceProvider
import com.fenlelia.messaging.core.conversation.ui.ConversationRouting
import com.fenlelia.messaging.core.conversation.ui.systemmessage.MessagingSystemMessageResourceProvider
import com.fenlelia.messaging.core.forwardmessage.ui.renderers.ConversationItemRenderer
import com.fenlelia.messaging.core.inbox.ui.InboxRouting
import com.fenlelia.messaging.core.inbox.ui.InboxToolbarRouting
import com.fenlelia.messaging.core.integration.ui.IntegrationRequestAuthorizerProvider
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationActionResourceProvider
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationDismissModalProvider
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationIconProvider
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationProviderResourceProvider
import com.bumptech.glide.RequestManager

@Suppress("TooManyFunctions")
object MessagingUI {

    /**
     * Set only by initializeSdk; a repeated call replaces the whole configuration rather than
     * merging with the previous one.
     */
    private lateinit var messagingUiConfiguration: MessagingUiConfiguration

    val objectLocator: MessagingUIObjectLocator
        get() = messagingUiConfiguration.objectLocator
    val conversationRouting: ConversationRouting
        get() = messagingUiConfiguration.conversationRouting
    val inboxRouting: InboxRouting
        get() = messagingUiConfiguration.inboxRouting
    val inboxToolbarRouting: InboxToolbarRouting
        get() = messagingUiConfiguration.inboxToolbarRouting
    val conversationAlertResourceProvider: MessagingConversationAlertResourceProvider
        get() = messagingUiConfiguration.conversationAlertResourceProvider
    val imageResourceProvider: MessagingImageResourceProvider
        get() = messagingUiConfiguration.imageResourceProvider
    val systemMessageResourceProvider: MessagingSystemMessageResourceProvider
        get() = messagingUiConfiguration.systemMessageResourceProvider
    val integrationsRequestAuthorizer: IntegrationRequestAuthorizerProvider
        get() = messagingUiConfiguration.integrationsRequestAuthorizer
    val integrationIconProvider: MessagingIntegrationIconProvider
        get() = messagingUiConfiguration.integrationIconProvider
    val integrationActionResourceProvider: MessagingIntegrationActionResourceProvider
        get() = messagingUiConfiguration.integrationActionResourceProvider
    val integrationProviderResourceProvider: MessagingIntegrationProviderResourceProvider
        get() = messagingUiConfiguration.integrationProviderResourceProvider
    val integrationDismissModalProvider: MessagingIntegrationDismissModalProvider
        get() = messagingUiConfiguration.integrationDismissModalProvider
    val inboxTypefaceProvider: MessagingInboxTypefaceProvider
        get() = messagingUiConfiguration.inboxTypefaceProvider
    /**
     * Exposed under a different name than its source field, highlightProvider;
     * HighlightViewDataSourceFactory reads it from here.
     */
    val messagingHighlightProvider: MessagingHighlightProvider
        get() = messagingUiConfiguration.highlightProvider
    /**
     * Returns the object itself, giving callers an explicit handle to the singleton.
     */
    val instance: MessagingUI
        get() = this

    /**
     * Stores the configuration before using it, so the tracker manager below comes from the newly
     * supplied locator.
     */
    fun initializeSdk(messagingUiConfigurationLocal: MessagingUiConfiguration) {
        messagingUiConfiguration = messagingUiConfigurationLocal
        // Registers the configuration's trackers with the tracker manager; calling initializeSdk
        // again adds that configuration's trackers as well.
        messagingUiConfigurationLocal.objectLocator.provideTrackerManager().addTrackers(messagingUiConfigurationLocal.trackers)
        // Enables AppCompat's loading of vector drawables from resources, a global setting that
        // affects the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    /**
     * Returns a new builder on each call; the context is used only for the elapsed-time display,
     * and the avatar and report-user flags are read from the locator when this runs.
     */
    fun provideConversationListRendererBuilder(
        context: Context,
        glideRequestManager: RequestManager
    ): ConversationItemRenderer.Builder {
        return ConversationItemRenderer.Builder(
            imageResourceProvider,
            glideRequestManager,
            objectLocator.provideIsActiveDisplayAvatarsInInbox(),
            objectLocator.provideIsActiveReportUser(),
            objectLocator.provideElapsedTimeDisplay(context)
        )
    }
}
