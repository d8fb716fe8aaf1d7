/*
 * Routes one call to one of four targets, picked by caseIndex. Each branch casts target and the
 * argument to the types that branch expects, so a wrong pairing throws a cast exception.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

import ads2.Ad
import androidx.collection.LongSparseArray
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import it.subito.geoautocomplete.impl.RadiusAdapter
import it.subito.home.impl.widgets.lastsearch.LastSearchViewImpl
import it.subito.home.impl.widgets.lastsearch.LastSearchViewIntent
import it.subito.networking.models.search.LocationRequestParams
import it.subito.settings.billinginfo.impl.BillingInfoFragment

class ActionDispatcher (
    val target: Any,
    val caseIndex: Int
) : (Any?) -> Any? {

    /**
     * Indexes 0 and 1 return the callee's result and 2 returns Unit. Every other value, negative
     * ones included, falls through to else.
     */
    public override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> MessagingConversationDAO_Impl.__readEntityReturn__androidxRoomLongSparseArrayOfComFenleliaMessagingCoreConversationDataDatasourceDaoModelConversationModel(target as MessagingConversationDAO_Impl, p1 as LongSparseArray<ConversationModel>)
        1 -> RadiusAdapter.switchToRemote(target as RadiusAdapter, p1 as LocationRequestParams)
        2 -> {
            (target as LastSearchViewImpl).dispatchIntent(LastSearchViewIntent.AdClick(p1 as Ad))
            Unit
        }
        else -> {
            // The argument must be Unit here. Any other value, null included, throws before the
            // fragment is called.
            p1 as Unit
            BillingInfoFragment.onEventReceived(target as BillingInfoFragment)
        }
    }
}
