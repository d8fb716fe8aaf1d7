/*
 * Holds the UI-layer settings for the messaging feature in one immutable data class: a required
 * object locator plus a set of trackers, resource, icon, typeface and highlight providers, and
 * routing objects for the inbox, its toolbar, conversations and integration authorization. Every
 * member except objectLocator has a default, so a caller can supply only the locator and override
 * the rest by named argument. As a data class it gets equals, hashCode, toString and copy over all
 * sixteen properties, so a variant can be derived with copy(inboxRouting = custom) while every
 * other value carries over.
 */
package com.fenlelia.messaging.core.common.ui

import com.fenlelia.messaging.core.common.data.tracking.MessagingTracker
import com.fenlelia.messaging.core.common.data.utils.MessagingHighlightProvider
import com.fenlelia.messaging.core.common.ui.utils.DefaultMessagingConversationAlertResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.DefaultMessagingHighlightProvider
import com.fenlelia.messaging.core.common.ui.utils.DefaultMessagingImageResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.DefaultMessagingInboxTypefaceProvider
import com.fenlelia.messaging.core.common.ui.utils.MessagingConversationAlertResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.MessagingInboxTypefaceProvider
import com.fenlelia.messaging.core.conversation.ui.ConversationRouting
import com.fenlelia.messaging.core.conversation.ui.systemmessage.DefaultMessagingSystemMessageResourceProvider
import com.fenlelia.messaging.core.conversation.ui.systemmessage.MessagingSystemMessageResourceProvider
import com.fenlelia.messaging.core.inbox.ui.InboxRouting
import com.fenlelia.messaging.core.inbox.ui.InboxToolbarRouting
import com.fenlelia.messaging.core.inbox.ui.MessagingInboxToolbarRouting
import com.fenlelia.messaging.core.inbox.ui.NullInboxRouting
import com.fenlelia.messaging.core.integration.ui.DefaultMessagingIntegrationActionResourceProvider
import com.fenlelia.messaging.core.integration.ui.DefaultMessagingIntegrationDismissModalProvider
import com.fenlelia.messaging.core.integration.ui.DefaultMessagingIntegrationIconProvider
import com.fenlelia.messaging.core.integration.ui.DefaultMessagingIntegrationProviderResourceProvider
import com.fenlelia.messaging.core.integration.ui.IntegrationRequestAuthorizerProvider
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationActionResourceProvider
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationDismissModalProvider
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationIconProvider
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationProviderResourceProvider

/**
 * Kotlin evaluates each default expression on every construction that omits that argument, so each
 * such configuration gets its own new provider instance. The exceptions are NullInboxRouting,
 * which is referenced without a call so every default configuration shares the same value, and
 * trackers, whose emptySet() default is a plain empty set. copy() does not re-run these defaults:
 * any property it is not given keeps the exact instance already held. Because equals compares
 * every property, two separately built configurations match only if each provider pair is equal
 * under that provider's own equals. Trackers is a Set, so trackers that are equal to each other
 * are kept only once.
 */
public data class MessagingUiConfiguration(
    val objectLocator: MessagingUIObjectLocator,
    val trackers: Set<MessagingTracker<*>> = emptySet(),
    val imageResourceProvider: MessagingImageResourceProvider = DefaultMessagingImageResourceProvider(),
    val integrationIconProvider: MessagingIntegrationIconProvider = DefaultMessagingIntegrationIconProvider(),
    val highlightProvider: MessagingHighlightProvider = DefaultMessagingHighlightProvider(),
    val inboxTypefaceProvider: MessagingInboxTypefaceProvider = DefaultMessagingInboxTypefaceProvider(),
    val inboxRouting: InboxRouting = NullInboxRouting,
    val inboxToolbarRouting: InboxToolbarRouting = MessagingInboxToolbarRouting(),
    val conversationRouting: ConversationRouting = ConversationRouting.NullConversationRouting(),
    val integrationsRequestAuthorizer: IntegrationRequestAuthorizerProvider = IntegrationRequestAuthorizerProvider(),
    val systemMessageResourceProvider: MessagingSystemMessageResourceProvider = DefaultMessagingSystemMessageResourceProvider(),
    val integrationActionResourceProvider: MessagingIntegrationActionResourceProvider = DefaultMessagingIntegrationActionResourceProvider(),
    val integrationProviderResourceProvider: MessagingIntegrationProviderResourceProvider = DefaultMessagingIntegrationProviderResourceProvider(),
    val integrationDismissModalProvider: MessagingIntegrationDismissModalProvider = DefaultMessagingIntegrationDismissModalProvider(),
    val conversationAlertResourceProvider: MessagingConversationAlertResourceProvider = DefaultMessagingConversationAlertResourceProvider(),
)
