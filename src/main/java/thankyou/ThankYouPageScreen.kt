/*
 * Shows a thank-you confirmation in contentInfoScaffoldWithText, with a tick icon, title,
 * subtitle, description and a single solid Close button. The system back press, the Close button
 * and the scaffold's own close action all call the same onClosePage callback.
 */
package thankyou

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.action.MenuAction
import contentinfo.contentInfoScaffoldWithText
import it.subito.common.ui.compose.composables.ButtonVariant

object ThankYouPageScreen {

    @Composable
    fun Content(
        onClosePage: () -> Unit,
        sellerReferenceName: String,
        modifier: Modifier = Modifier
    ) {
        // While this screen is in composition, the back press goes to onClosePage instead of the
        // default back handling.
        BackHandler(onBack = onClosePage)

        val title = stringResource(id = R.string.thank_you_title)
        val icon = R.drawable.ic_confirm_complete_tick
        // sellerReferenceName fills the subtitle string's format argument.
        val subtitle = stringResource(id = R.string.thank_you_subtitle, sellerReferenceName)
        val description = stringResource(id = R.string.thank_you_description)
        val action = listOf(MenuAction(R.string.common_button_close, ButtonVariant.Solid, onClick = onClosePage))

        contentInfoScaffoldWithText(
            title = title,
            iconRes = icon,
            subtitle = subtitle,
            info = description,
            buttons = action,
            onClose = onClosePage,
            modifier = modifier
        )
    }
}
