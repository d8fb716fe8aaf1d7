/*
 * Picks a handler for a Knocker push type: types missing from the toggle's list get no handler,
 * communication_center gets the messaging handler, and other listed types get the default one.
 */
package it.subito.notifications.push.impl.knocker

import messaging.MessagingHandler
import ad.toggles.KnockerPushTopicsToggle
import feature.toggles.FeatureFlags

class KnockerHandlerRouter(
    private val knockerPushNotificationsTopics: KnockerPushTopicsToggle,
    private val messagingHandler: MessagingHandler,
    private val defaultHandler: MessagingHandler,
) : KnockerHandlerFactory {

    override fun createHandler(pushType: String): MessagingHandler? {
        // The split is on bare commas, so spaces stay inside entries: "a, b" yields " b", which
        // does not match "b".
        val pushTypes = FeatureFlags.get(knockerPushNotificationsTopics).split(",")
        val canHandleIt = pushTypes.contains(pushType)
        if (!canHandleIt) {
            return null
        }
        return when (pushType) {
            "communication_center" -> messagingHandler
            else -> defaultHandler
        }
    }
}
