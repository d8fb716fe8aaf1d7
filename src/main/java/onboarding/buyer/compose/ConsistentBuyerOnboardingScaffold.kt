package onboarding.buyer.compose

import app.ui.action.MenuAction
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import contentinfo.contentInfoScaffoldWithDefaults
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.transactions.impl.R.drawable as RDrawable
import it.subito.transactions.impl.R.string as RString

/**
 * Composable for the Buyer onboarding screen.
 *
 * @param modifier The modifier to be applied to the scaffold
 * @param onButtonClick Callback to be invoked when the primary action button is clicked
 * @param onToolbarButtonClick Callback to be invoked when the toolbar button is clicked
 */
@Composable
internal fun ConsistentBuyerOnboardingScaffold(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit,
    onToolbarButtonClick: () -> Unit,
) {
    // The only main action, a solid button whose click calls onButtonClick.
    val action = MenuAction(
        labelRes = RString.spectrum_buyer_onboarding_button_label,
        type = ButtonVariant.Solid,
        onClick = onButtonClick,
    )

    // Toolbar, header and button text all come from string resources. The body is the shared
    // welcome-notice lambda, and modifier applies to the whole scaffold.
    contentInfoScaffoldWithDefaults(
        topBarTitleRes = RString.spectrum_buyer_onboarding_toolbar_title,
        titleRes = RString.spectrum_buyer_onboarding_header,
        subtitleLabelRes = null,
        iconRes = RDrawable.ic_buyer_onboarding,
        buttons = listOf(action),
        modifier = modifier,
        onClose = onToolbarButtonClick,
        content = ConsistentBuyerOnboardingComposables.scaffoldContentLambda,
    )
}
