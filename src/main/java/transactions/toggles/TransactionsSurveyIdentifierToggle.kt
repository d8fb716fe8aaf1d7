/*
 * Declares a string remote toggle carrying a survey identifier in the ad-detail section, with an
 * empty default.
 */
package transactions.toggles

import feature.toggles.AppSection
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteConfigStringReader
import feature.toggles.StringToggle
import feature.toggles.ToggleKey
import feature.toggles.forFeature

/**
 * TOGGLE WITH SURVEY IDENTIFIER
 */
class TransactionsSurveyIdentifierToggle(
    overrideProvider: NoOpToggleProvider,
    remoteProvider: RemoteConfigStringReader
) : StringToggle(overrideProvider, remoteProvider) {
    override val key: ToggleKey =
        AppSection.AD_DETAIL.forFeature("TRANSACTIONS_SURVEY_IDENTIFIER")
    /**
     * The empty string is what the toggle carries when no other value is set.
     */
    override val defaultValue: String = ""
}
