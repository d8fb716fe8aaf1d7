/*
 * Boolean toggle for transactions in messaging, keyed under the ad-detail section and off by
 * default.
 */
package transactions.toggles

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.forFeature

class MessagingTransactionsToggle(
    remoteProvider: BooleanRemoteToggleProvider,
    overrideProvider: NoOpToggleProvider
) : BooleanToggle(remoteProvider, overrideProvider) {

    override val toggle = forFeature(AppSection.AD_DETAIL, "TRANSACTIONS_ENABLED_IN_MESSAGING")
    override val default = false

}
