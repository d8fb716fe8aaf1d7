/*
 * Configures the trust signals shown for a user in messaging and opens that user's profile when
 * they are tapped. The config is the same fixed set of flags whatever user data is passed in.
 */
package it.subito.messaging.impl.providers

import android.content.Context
import android.view.View
import com.fenlelia.messaging.core.common.ui.utils.TrustSignalsProvider
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import com.fenlelia.messaging.core.conversation.ui.model.TrustSignalsConfig
import router.UserProfileRouter

internal data class SubitoMessagingTrustSignalsProvider(
    private val userProfileRouter: UserProfileRouter
) : TrustSignalsProvider {
    override suspend fun provideTrustSignalsConfig(
        userId: String,
        userName: String,
        userProfilePicture: String?,
        memberSince: String,
        verificationBadges: List<String>,
        buildingLocation: String?,
        buildingType: String?
    ) =
        TrustSignalsConfig(
            true,
            false,
            true,
            false,
            false,
            false,
            false,
            true,
            false,
            false,
            false
        )

    override fun onTrustSignalsClicked(
        v: View?,
        context: Context,
        trustSignals: TrustSignals
    ) {
        // The profile intent needs the signals' id, so a null id throws a NullPointerException
        // here. Only the id and name are passed, and the other two arguments are null.
        context.startActivity(
            userProfileRouter
                .createIntent(
                    trustSignals.id!!,
                    trustSignals.name,
                    null,
                    null
                )
        )
    }
}
