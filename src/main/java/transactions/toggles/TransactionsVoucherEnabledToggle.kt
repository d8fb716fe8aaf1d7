/*
 * Declares a boolean remote toggle for transaction vouchers in the ad-detail section, off by
 * default.
 */
package transactions.toggles

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature

/**
 * Like ServiceTermsToggle, the remote boolean provider comes first and NoOpToggleProvider second.
 */
class TransactionsVoucherEnabledToggle(
    remoteBooleanToggleProvider: BooleanRemoteToggleProvider,
) : BooleanToggle(
        remoteBooleanToggleProvider,
        NoOpToggleProvider,
    ) {
    override val key: ToggleKey = AppSection.AD_DETAIL.forFeature("TRANSACTIONS_VOUCHER_ENABLED")
    override val defaultValue: Boolean = false
}
