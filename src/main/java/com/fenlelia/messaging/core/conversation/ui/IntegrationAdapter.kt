/*
 * Shows integration items as RecyclerView rows, using a provider renderer for items that have only
 * a provider and an action renderer for all other items. Each renderer's presenter is registered
 * with one lifecycle binder, and onDestroy terminates them all. Whether a row fills the width is
 * recomputed after each list sync and after each change to the count of other items in the area.
 * When the result changes, row 0 is rebound so adjustLayoutParams applies the new width.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.ListUpdateCallback
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.base.PresenterLifeCycleBinder
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatableAdapter
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatedValues
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.integration.ui.IntegrationActionRenderer
import com.fenlelia.messaging.core.integration.ui.IntegrationClickUi
import com.fenlelia.messaging.core.integration.ui.IntegrationProviderRenderer

private const val ACTION_HANDLER = 1
private const val TRIGGER_HANDLER = 2

class IntegrationAdapter(
    private val integrationUi: IntegrationClickUi,
    private val areaElementsCount: Int,
    private val fitWidthConfiguration: Boolean
) :
    UpdatableAdapter<RendererViewHolder<IntegrationItem>, IntegrationItem>() {

    private val presenterLifeCycleBinder = PresenterLifeCycleBinder()
    /**
     * Starts as true and is only recalculated after a sync or an update of the other-items count.
     */
    private var fitWidth: Boolean = true
    private var otherItemCountInArea: Int = 0

    override fun getItemViewType(position: Int): Int {
        val integration = get(position)

        // A null item compares as false here, so it gets the action type, and so does an item with
        // both an action and a provider.
        return if (integration?.hasIntegrationAction() == false && integration.hasIntegrationProvider()) {
            TRIGGER_HANDLER
        } else {
            ACTION_HANDLER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RendererViewHolder<IntegrationItem> = when (viewType) {
        ACTION_HANDLER -> createActionRenderer(parent)
        TRIGGER_HANDLER -> createProviderRenderer(parent)
        else -> createActionRenderer(parent)
    }

    override fun onBindViewHolder(holder: RendererViewHolder<IntegrationItem>, position: Int) {
        // The width is set on every bind, because the same holder can be bound again after
        // fitWidth changes.
        adjustLayoutParams(holder.itemView)
        get(position)?.let { holder.initialise(it) }
    }

    private fun adjustLayoutParams(itemView: View) {
        val newWidth = if (fitWidth) MATCH_PARENT else WRAP_CONTENT
        // Layout params are only set again when the width differs, which avoids requesting a new
        // layout on each bind.
        if (itemView.layoutParams.width != newWidth) {
            val newItemParams = (itemView.layoutParams as ViewGroup.LayoutParams)
                .also { it.width = newWidth }
            itemView.layoutParams = newItemParams
        }
    }

    private fun createActionRenderer(viewGroup: ViewGroup): RendererViewHolder<IntegrationItem> {
        val view = LayoutInflater.from(viewGroup.context).inflate(
            R.layout.mc_conversation_integration_action_item,
            viewGroup,
            false
        )
        // Registering the presenter lets onDestroy terminate the presenter of each renderer this
        // adapter created.
        return IntegrationActionRenderer(view, integrationUi, MessagingUI.integrationActionResourceProvider).also { renderer ->
            presenterLifeCycleBinder.add(renderer.presenter)
        }
    }

    private fun createProviderRenderer(viewGroup: ViewGroup): RendererViewHolder<IntegrationItem> {
        val view = LayoutInflater.from(viewGroup.context).inflate(
            R.layout.mc_conversation_integration_provider_item,
            viewGroup,
            false
        )
        return IntegrationProviderRenderer(view, integrationUi, MessagingUI.integrationProviderResourceProvider).also { renderer ->
            presenterLifeCycleBinder.add(renderer.presenter)
        }
    }

    fun onDestroy() {
        presenterLifeCycleBinder.terminate()
    }

    override fun syncList(updatedValues: UpdatedValues<IntegrationItem>, callback: ListUpdateCallback) {
        super.syncList(updatedValues, callback)
        // The sync can change itemCount, which the width rule depends on.
        updateFitWidth()
    }

    fun updateOtherItemsCountInArea(otherItemCountInArea: Int) {
        this.otherItemCountInArea = otherItemCountInArea
        updateFitWidth()
    }

    private fun updateFitWidth() {
        // Example: with the config on and one item, three other items and areaElementsCount 1 give
        // true, but three other items and areaElementsCount 2 give false.
        val newFitWidth = fitWidthConfiguration && itemCount == 1 && (otherItemCountInArea == 0 || areaElementsCount == 1)
        if (fitWidth != newFitWidth) {
            fitWidth = newFitWidth
            // Only row 0 is rebound, because fitWidth can only be true when exactly one item is
            // shown.
            notifyItemChanged(0)
        }
    }
}
