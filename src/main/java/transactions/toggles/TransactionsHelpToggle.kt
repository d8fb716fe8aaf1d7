/*
 * Exposes one on/off flag read under the AD_DETAIL key TRANSACTIONS_HELP_WIDGET_ENABLED,
 * defaulting to false. BooleanToggle takes the remote provider before the override provider.
 */
package transactions.toggles

import feature.toggles.AppSection
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.BooleanToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.forFeature

class TransactionsHelpToggle(
    remoteProvider: BooleanRemoteToggleProvider,
    overrideProvider: NoOpToggleProvider
) : BooleanToggle(
    remoteProvider,
    overrideProvider
) {

    override val property = AppSection.AD_DETAIL.forFeature("TRANSACTIONS_HELP_WIDGET_ENABLED")

    override val defaultValue = false
}
