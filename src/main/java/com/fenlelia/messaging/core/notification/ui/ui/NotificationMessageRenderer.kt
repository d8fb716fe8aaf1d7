/*
 * Row view holder that shows one notification message as the text built by the formatter's
 * executeWithUsername. The text view is looked up once, when the holder is constructed, and the !!
 * throws if the row layout lacks that id.
 */
package com.fenlelia.messaging.core.notification.ui.ui

import android.view.View
import android.widget.TextView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.notification.ui.action.NotificationMessageFormatter
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

class NotificationMessageRenderer(itemView: View, private val notificationMessageFormatter: NotificationMessageFormatter) :
    RendererViewHolder<NotificationMessage>(itemView) {

    private val itemContent : TextView = itemView.findViewById<TextView>(R.id.mc_direct_reply_item_content)!!

    override fun initialise(item: NotificationMessage) {
        itemContent.text = notificationMessageFormatter.executeWithUsername(item)
    }
}
