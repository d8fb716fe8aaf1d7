/*
 * Shows a content-info scaffold with a fixed toolbar title, a phone icon, one solid button and the
 * shared onboarding step list as its body.
 */
package onboarding.compose

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.ui.action.MenuAction
import androidx.compose.ui.res.stringResource
import contentinfo.contentInfoScaffoldWithText
import it.subito.common.ui.compose.composables.ButtonVariant

@Composable
fun ScaffoldContent(
    @StringRes title: Int?,
    onButtonClick: () -> Unit,
    onToolbarButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A null title falls back to the sellbp_button_cta label.
    val action = MenuAction(
        labelRes = title ?: R.string.sellbp_button_cta,
        type = ButtonVariant.Solid,
        onClick = onButtonClick,
    )

    // The scaffold title stays empty and info stays null, while topBarTitle carries sellbp_title
    // and onClose runs the toolbar callback.
    contentInfoScaffoldWithText(
        title = "",
        modifier = modifier,
        topBarTitle = stringResource(R.string.sellbp_title),
        iconRes = R.drawable.ic_phone_with_credit_card,
        info = null,
        onClose = onToolbarButtonClick,
        buttons = listOf(action),
        content = OnboardingComposables.contentInfoScaffold,
    )
}
