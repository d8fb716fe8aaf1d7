/*
 * Shows a web page in a bottom sheet when a conversation alert action is tapped, then records a
 * tracking event. The sheet's URL comes from the action and its title from resources, both passed
 * through the fragment's arguments.
 */
package it.subito.messaging.impl.providers

import android.content.Context
import android.os.Bundle
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlertAction
import com.fenlelia.messaging.core.conversation.ui.conversationalert.MessagingConversationAlertActionClickedProvider
import tracking3.ConversationAlertEvent
import it.subito.common.ui.WebViewBottomSheetDialogFragment
import it.subito.messaging.impl.R
import it.subito.messaging.impl.SubitoConversationActivity
import resources.ResourcesProvider
import app.tracking.event.Tracker2

internal data class SubitoMessagingConversationAlertProvider(
    private val context: Context,
    private val resourceProvider: ResourcesProvider,
    private val tracker: Tracker2
) : MessagingConversationAlertActionClickedProvider {
    override fun onConversationAlertActionClicked(action: ConversationAlertAction) {
        // Unless the held context is a SubitoConversationActivity, nothing is shown or tracked,
        // since the sheet needs that activity's fragment manager.
        val activity = context as? SubitoConversationActivity ?: return
        val title = resourceProvider.getString(R.string.messaging_conversation_alert_actions_title)

        val fragment = WebViewBottomSheetDialogFragment()
        fragment.arguments = Bundle().apply {
            putString("BOTTOM_SHEET_URL", action.url)
            putString("KEY_TITLE", title)
        }
        fragment.show(activity.supportFragmentManager, null)

        // One event is tracked per tap, after the sheet has been asked to show.
        tracker.track(ConversationAlertEvent.INSTANCE)
    }
}
