/*
 * Integer toggle read from the given remote source under the AD_DETAIL key
 * TRANSACTIONS_3DS_MIN_AMOUNT, defaulting to 0, with overrides fixed to NoOpToggleProvider.
 */
package transactions.toggles

import feature.toggles.AppSection
import feature.toggles.IntToggle
import feature.toggles.IntToggleSource
import feature.toggles.NoOpToggleProvider
import feature.toggles.forFeature

class TransactionsThreeDsMinAmountToggle(remoteToggleProvider: IntToggleSource) :
    IntToggle(NoOpToggleProvider, remoteToggleProvider) {

    override val toggle = forFeature(AppSection.AD_DETAIL, "TRANSACTIONS_3DS_MIN_AMOUNT")
    override val defaultValue = 0
}
