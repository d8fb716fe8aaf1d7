/*
 * Supplies the optional info header shown above a conversation and opens its help page when the
 * header is tapped. Both methods read the messaging toggle at call time. The header exists only
 * while infoArea is enabled, and the click builds its URL from infoArea.url. So a flag change
 * between showing the header and tapping it changes what opens.
 */
package it.subito.messaging.impl.providers

import android.view.View
import com.fenlelia.messaging.core.common.ui.utils.ConversationHeaderProvider
import com.fenlelia.messaging.core.conversation.data.model.ConversationItem
import com.fenlelia.messaging.core.conversation.ui.model.ConversationHeaderModel
import it.subito.messaging.impl.R
import messaging.MessagingToggle
import navigation.links.AppChecker
import resources.ResourcesProvider
import feature.toggles.FeatureFlags
import app.ui3.getAppCompatActivity

internal class SubitoConversationHeaderProvider(
    private val resourceProvider: ResourcesProvider,
    private val versionName: String,
    private val messagingToggle: MessagingToggle,
    private val customTabsLauncher: AppChecker
) : ConversationHeaderProvider {

    override suspend fun provideConversationHeaderModel(
        conversation: ConversationItem?,
        otherUserId: String?,
        otherUserName: String?
    ): ConversationHeaderModel? {
        val infoHeaderEnabled = FeatureFlags.currentValue(messagingToggle).infoArea.enabled

        // Returning null means no header is shown; the title and subtitle come from string
        // resources.
        return if (!infoHeaderEnabled) {
            null
        } else {
            ConversationHeaderModel(
                icon = null,
                title = resourceProvider.getString(R.string.messaging_conversation_header_title),
                content = resourceProvider.getString(R.string.messaging_conversation_header_subtitle),
                conversationItem = conversation,
                conversationId = otherUserId,
                partnerId = otherUserName
            )
        }
    }

    override fun onHeaderClicked(
        view: View?,
        conversationHeaderModel: ConversationHeaderModel?
    ) {
        // Without a view, or when the view has no AppCompatActivity, the click is ignored.
        val activity = view?.getAppCompatActivity() ?: return

        // The URL is the toggle's base URL, then "?", then a query string formatted with
        // versionName.
        val url = StringBuilder()
            .append(FeatureFlags.currentValue(messagingToggle).infoArea.url)
            .append("?")
            .append(resourceProvider.getFormattedString(R.string.messaging_conversation_header_url_parameters, versionName))
            .toString()

        customTabsLauncher.launch(activity, url)
    }
}
