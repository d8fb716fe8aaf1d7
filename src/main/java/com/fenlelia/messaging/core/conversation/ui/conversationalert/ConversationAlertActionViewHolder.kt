/*
 * Binds one alert action to a text row and forwards taps to a presenter owned by this holder. The
 * holder passes itself as the presenter's PresenterView, so a failed URL check shows a Snackbar
 * anchored to this row. The click UI given by the adapter reaches the presenter through the object
 * locator.
 */
package com.fenlelia.messaging.core.conversation.ui.conversationalert

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.utils.context
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlertAction
import com.google.android.material.snackbar.Snackbar

internal class ConversationAlertActionViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    conversationAlertActionClickUi: ConversationAlertActionClickUi
) : RecyclerView.ViewHolder(
    inflater.inflate(
        R.layout.mc_conversation_alert_action,
        parent,
        false
    )
),
    ConversationAlertActionPresenter.PresenterView {
    /**
     * The !! makes a layout without this id fail when the holder is created, not at bind time.
     */
    private var actionText: TextView = itemView.findViewById<TextView>(
        R.id.mc_conversation_alert_action_text
    )!!
    /**
     * One presenter per holder, created once and kept across rebinds.
     */
    private val presenter =
        MessagingUI.objectLocator
            .provideConversationAlertActionPresenter(this, conversationAlertActionClickUi, context())

    /**
     * Called on every bind and rebind. The listener set here replaces the previous one, so a
     * recycled row reports the action it now shows.
     */
    fun bind(alertId: String, alertType: String, alertTitle: String, action: ConversationAlertAction) {
        val conversationAlertResourceProvider = MessagingUI.conversationAlertResourceProvider

        actionText.text = action.text
        TextViewCompat.setTextAppearance(
            actionText,
            conversationAlertResourceProvider.getActionTextStyle(alertType)
        )
        actionText.setOnClickListener {
            presenter.onActionClicked(alertId, alertType, alertTitle, action)
        }
    }

    override fun showError() {
        val message = R.string.conversation_alert_url_not_valid_error
        Snackbar.make(itemView, message, Snackbar.LENGTH_LONG).show()
    }
}
