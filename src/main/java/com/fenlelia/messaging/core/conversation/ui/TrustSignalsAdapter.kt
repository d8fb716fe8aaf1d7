/*
 * Feeds a RecyclerView with TrustSignals items, each drawn by a TrustSignalsRenderer inflated from
 * one layout. Each renderer's presenter is added to a shared PresenterLifeCycleBinder when its
 * holder is created, and onDestroy ends them all, so the owner must call it. List changes come in
 * through syncList and reach the RecyclerView as adapter notifications.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.base.PresenterLifeCycleBinder
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatableAdapter
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatedValues
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import com.fenlelia.messaging.core.conversation.ui.renderers.TrustSignalsRenderer
import com.bumptech.glide.RequestManager

internal class TrustSignalsAdapter(private val glideRequestManager: RequestManager) : UpdatableAdapter<RendererViewHolder<TrustSignals>, TrustSignals>() {

    private val presenterLifeCycleBinder = PresenterLifeCycleBinder()

    override fun onBindViewHolder(holder: RendererViewHolder<TrustSignals>, position: Int) {
        get(position)?.let { trustSignals -> holder.initialise(trustSignals) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RendererViewHolder<TrustSignals> {
        val view = LayoutInflater.from(parent.context).inflate(
          R.layout.mc_conversation_trust_signals,
          parent,
          false
        )
        return TrustSignalsRenderer(
            view,
            MessagingUI.imageResourceProvider,
            glideRequestManager
        ).also {
            // Registered at creation, not at bind, so each holder's presenter is added once
            // however often it is rebound.
            presenterLifeCycleBinder.add(it.trustSignalsPresenter)
        }
    }

    /**
     * Equal items share an id through hashCode; a position with no item reports NO_ID.
     */
    override fun getItemId(position: Int) = get(position)?.hashCode()?.toLong() ?: RecyclerView.NO_ID

    fun onDestroy() = presenterLifeCycleBinder.terminate()

    override fun syncList(updatedValues: UpdatedValues<TrustSignals>) {
        // The callback turns the computed inserts, removes, moves and changes into notifications
        // on this adapter.
        super.syncList(updatedValues, AdapterListUpdateCallback(this))
    }
}
