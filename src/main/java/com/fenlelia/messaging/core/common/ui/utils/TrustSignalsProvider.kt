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
     * @param adId Ad Id of the Conversation.
     * @param userId Id of the other User in the Conversation.
     * @param type Type of the conversation. Can be `null`.
     * @param locale Locale of the user.
     * @param tags List of tags.
     * @param email Email of the user.
     * @param name Name of the user.
     *
     * @return [TrustSignalsConfig] The trust signals config to display.
     */
    suspend fun provideTrustSignalsConfig(
        adId: String,
        userId: String,
        type: String?,
        locale: String,
        tags: List<String>,
        name: String?,
        email: String?
    ): TrustSignalsConfig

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
