/*
 * Feeds NotificationMessage items to a RecyclerView through UpdatableAdapter. Each row inflates
 * the direct-reply message layout and gets its own NotificationMessageRenderer that shares the
 * adapter's formatter. Binding looks up the item at the position and skips the row when get
 * returns null.
 */
package com.fenlelia.messaging.core.notification.ui.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatableAdapter
import com.fenlelia.messaging.core.notification.ui.action.NotificationMessageFormatter
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

class DirectReplyMessageAdapter(private val notificationMessageFormatter: NotificationMessageFormatter) :
    UpdatableAdapter<NotificationMessageRenderer, NotificationMessage>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationMessageRenderer {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.mc_direct_reply_notification_message, parent, false)
        return NotificationMessageRenderer(view, notificationMessageFormatter)
    }

    override fun onBindViewHolder(holder: NotificationMessageRenderer, position: Int) {
        get(position)?.let { holder.initialise(it) }
    }
}
