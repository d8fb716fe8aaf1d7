package app.factory

import app.address.Provider2
import com.fenlelia.messaging.core.conversation.data.MessagingAgentConfiguration
import messaging.MessagingToggle

/**
 * The messaging SDK's agent configuration: the features that the messaging toggle turns on (avatars, report user,
 * trust signals), message forwarding, the inbox's auto-reply item and the prefetch of the listed conversations' messages
 * once the inbox has loaded them.
 */
class ConfigProvider(private val toggleProvider: dagger.internal.Provider<*>) : Provider2<Any?> {

    override fun get(): Any? {
        val config = (toggleProvider.get() as MessagingToggle).evaluate()
        return MessagingAgentConfiguration(
            activeDisplayAvatars = config.avatar.enabled.all,
            activeDisplayAvatarsInInbox = config.avatar.enabled.inbox,
            activeDisplayAvatarsInMessage = config.avatar.enabled.conversation,
            activeReportUser = config.reportUserEnabled,
            activeTrustSignals = config.trustSignalsEnabled,
            activeMessageForwarding = true,
            initializeConversationMessagesFirstLoad = true,
            activeAutoReplyConfiguration = true,
        )
    }
}
