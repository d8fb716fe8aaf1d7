/*
 * Shows one row per action of a single conversation alert, and binds each row with that alert's
 * id, type and title so a click can be reported with them. syncConversationAlertActions replaces
 * both the alert and the action list, then lets DiffUtil apply the row changes. Each row gets the
 * click callback that was passed in at construction.
 */
package com.fenlelia.messaging.core.conversation.ui.conversationalert

import timber.log.Timber
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlert
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlertAction
import com.fenlelia.messaging.core.conversation.ui.AdapterDiffCallback

internal class ConversationAlertActionAdapter(
    private val conversationAlertActionClickUi: ConversationAlertActionClickUi
) : RecyclerView.Adapter<ConversationAlertActionViewHolder>() {

    /**
     * Set only in syncConversationAlertActions. onBindViewHolder reads it safely because actions
     * stays empty, so no row is bound, until the first sync.
     */
    private lateinit var alert: ConversationAlert
    private val actions = mutableListOf<ConversationAlertAction>()

    override fun onBindViewHolder(
        holder: ConversationAlertActionViewHolder,
        position: Int
    ) = with(actions[position]) {
        holder.bind(alert.id, alert.type, alert.title, this)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ConversationAlertActionViewHolder = ConversationAlertActionViewHolder(
        LayoutInflater.from(parent.context),
        parent,
        conversationAlertActionClickUi
    )

    override fun getItemCount(): Int = actions.size

    fun syncConversationAlertActions(newAlert: ConversationAlert) {
        try {
            val newEvents = newAlert.actions
            // The diff is computed while actions still holds the old list; clearing first would
            // compare the new list with itself.
            val diffCallback = AdapterDiffCallback<ConversationAlertAction>(actions, newEvents)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            // Assigned before dispatch so that rows rebound by the dispatch see the new alert.
            alert = newAlert
            actions.clear()
            actions.addAll(newEvents)
            diffResult.dispatchUpdatesTo(this)
        } catch (e: NullPointerException) {
            val logger = Timber.Forest
            logger.tag("MESSAGING_TAG")
            logger.i(e, "syncConversationAlertActions(..) NullPointerException $newAlert")
        }
    }
}
