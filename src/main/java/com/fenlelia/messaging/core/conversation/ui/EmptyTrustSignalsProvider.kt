/*
 * TrustSignalsProvider that does nothing: clicks on trust signals are ignored, and the
 * configuration request returns null for any arguments, so callers receive no trust signals
 * configuration.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.content.Context
import android.view.View
import com.fenlelia.messaging.core.common.ui.utils.TrustSignalsProvider
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import com.fenlelia.messaging.core.conversation.ui.model.TrustSignalsConfig

class EmptyTrustSignalsProvider : TrustSignalsProvider {
    override fun onTrustSignalsClicked(source: View?, context: Context, trustSignals: TrustSignals) {
    }

    override suspend fun provideTrustSignalsConfig(
        conversationId: String,
        trustSignalsUserId: String,
        trustSignalsSource: String?,
        userId: String,
        chatParticipantsIds: List<String>,
        trustSignalsCampaignId: String?,
        trustSignalsPartnerAppLanguage: String?
    ): TrustSignalsConfig? = null
}
