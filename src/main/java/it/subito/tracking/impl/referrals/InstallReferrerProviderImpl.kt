package it.subito.tracking.impl.referrals

import app.entry.AppStartTracker
import it.subito.tracking.impl.referrals.source.ReferralSource

/**
 * [AppStartTracker] implementation, which builds the UTM query string
 * from the install referrer data.
 */
internal class InstallReferrerProviderImpl(
    private val installReferrerSource: ReferralSource
) : AppStartTracker {

    override suspend fun retrieve(): String {
        val data = installReferrerSource.get()
        val medium = data.medium
        return "?utm_medium=$medium" +
            "&utm_source=${data.source}" +
            "&utm_campaign=${data.campaign}"
    }
}
