/*
 * Pairs a replacement item list with an optional precomputed diff; hasDiffResult decides between
 * dispatching that diff and a full refresh.
 */
package com.fenlelia.messaging.core.common.ui.base.adapters

import androidx.recyclerview.widget.DiffUtil
import com.fenlelia.messaging.core.common.data.utils.isNotNull

class UpdatedValues<ITEM_TYPE>(
    items: List<ITEM_TYPE>,
    val diffResult: DiffUtil.DiffResult? = null
) {
    val items: List<ITEM_TYPE> = items
    val hasDiffResult: Boolean = diffResult.isNotNull()

}
