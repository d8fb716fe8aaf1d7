/*
 * Feeds a list of conversation header models into a RecyclerView, where each row is a
 * HeaderRenderer built from one header layout. All rows share the one header provider, click
 * listener and tracker passed in here. List changes arrive as UpdatedValues and are applied
 * straight to this adapter, and each bound position hands its model to the holder's initialise.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatableAdapter
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatedValues
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.common.ui.utils.ConversationHeaderProvider
import com.fenlelia.messaging.core.conversation.ui.model.ConversationHeaderModel
import com.fenlelia.messaging.core.conversation.ui.renderers.HeaderRenderer

class InfoAreaAdapter(
    private val conversationHeaderProvider: ConversationHeaderProvider?,
    private val messageClickListener: MessageClickListener,
    private val trackerManager: TrackerManager,
) : UpdatableAdapter<RendererViewHolder<ConversationHeaderModel>, ConversationHeaderModel>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RendererViewHolder<ConversationHeaderModel> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.mc_conversation_header, parent, false)
        return HeaderRenderer(
            view,
            conversationHeaderProvider,
            messageClickListener,
            trackerManager
        )
    }

    /**
     * Ids come from the model's hashCode, so models that are equal get the same id, and a position
     * with no model gives -1.
     */
    override fun getItemId(position: Int): Long = get(position)?.hashCode()?.toLong() ?: -1

    /**
     * A null model leaves the holder as it was bound before.
     */
    override fun onBindViewHolder(holder: RendererViewHolder<ConversationHeaderModel>, position: Int) {
        get(position)?.let { model -> holder.initialise(model) }
    }

    override fun syncList(updatedValues: UpdatedValues<ConversationHeaderModel>) {
        // AdapterListUpdateCallback sends the inserts, removes, moves and changes from the sync
        // straight to this adapter's notify methods.
        super.syncList(updatedValues, AdapterListUpdateCallback(this))
    }
}
