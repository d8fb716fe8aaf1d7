/*
 * Reports consent notice progress and the overall consent choice, using Didomi state and stored
 * preferences.
 */
package it.subito.cmp.impl

import android.content.SharedPreferences
import app.consent.ConsentChoice
import app.consent.ProgressSource
import io.didomi.sdk.Didomi

internal class NoticeStatusProviderImpl(
    private val didomi: Didomi,
    private val sharedPreferences: SharedPreferences
) : ProgressSource {

    override fun getElapsedMillis(): Long {
        // Returns the stored timestamp itself, or 0 when none was saved.
        return sharedPreferences.getLong("last_notice_shown_timestamp", 0).toLong()
    }

    override fun getState(): ConsentChoice {
        // Order matters: when purposes are both enabled and disabled, the result is
        // ACCEPTED_PARTIALLY even if the SDK does not flag the status as partial. For example,
        // nothing disabled, one purpose enabled and not partial gives ACCEPTED_ALL.
        return when {
            !didomi.isReady -> ConsentChoice.REFUSED_ALL
            isAnyPurposeAccepted() && isAnyPurposeRefused() -> ConsentChoice.ACCEPTED_PARTIALLY
            !didomi.isUserConsentStatusPartial -> if (isAnyPurposeAccepted()) {
                ConsentChoice.ACCEPTED_ALL
            } else {
                ConsentChoice.REFUSED_ALL
            }
            else -> ConsentChoice.ACCEPTED_PARTIALLY
        }
    }

    private fun isAnyPurposeAccepted(): Boolean =
        didomi.getEnabledPurposes().isNotEmpty()

    private fun isAnyPurposeRefused(): Boolean =
        didomi.userStatus.purposes.global.disabled.isNotEmpty()

    override fun isRunning(): Boolean =
        sharedPreferences.getBoolean("noticeShouldShowPrefs", false) && isDidomiInitialized()

    /**
     * Unlike in the consent provider, a missing failure flag here counts as initialised.
     */
    fun isDidomiInitialized(): Boolean =
        !sharedPreferences.getBoolean("didomiInitializerFail", false)
}
