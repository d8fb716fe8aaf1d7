package com.fenlelia.messaging.core.common.ui.utils

import android.content.Context
import android.view.View
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import com.fenlelia.messaging.core.conversation.ui.model.TrustSignalsConfig

/**
 * Implementers must supply the config and the click handling. The member-since formatter is
 * optional and defaults to year-only text.
 */
interface TrustSignalsProvider {

    /**
     * Provides the [TrustSignalsConfig] for the other user of a conversation.
     *
     * @param itemId Ad Id of the Conversation.
     * @param itemType Type of the ad.
     * @param conversationId Id of the conversation. Can be `null`.
     * @param interlocutorUserId Id of the other User in the Conversation.
     * @param categoryIds Categories of the ad.
     * @param itemOwnerId Id of the ad's owner. Can be `null`.
     * @param itemOwnerType Type of the ad's owner. Can be `null`.
     *
     * @return [TrustSignalsConfig] The trust signals config to display, or null for none.
     */
    suspend fun provideTrustSignalsConfig(
        itemId: String,
        itemType: String,
        conversationId: String?,
        interlocutorUserId: String,
        categoryIds: List<String>,
        itemOwnerId: String?,
        itemOwnerType: String?
    ): TrustSignalsConfig?

    /**
     * Handles a click on the trust signals.
     * @param view The Android [View] that was clicked.
     * @param context The provided [Context]
     * @param trustSignals The [TrustSignals] involved in the click.
     */
    fun onTrustSignalsClicked(view: View?, context: Context, trustSignals: TrustSignals)

    /**
     * Provides [TrustSignalsMemberSinceFormatter].
     * @return [TrustSignalsMemberSinceFormatter] Instance to format the text.
     */
    fun provideTrustSignalsMemberSinceFormatter(): TrustSignalsMemberSinceFormatter =
        TrustSignalsMemberSinceFormatter.defaultFormatter
}
