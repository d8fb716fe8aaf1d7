/*
 * Renders a static result screen with the close_dispute_negative texts, the success illustration
 * and one solid button, all laid out by contentInfoScaffoldWithDefaults.
 */
package torveto.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.action.MenuAction
import contentinfo.contentInfoScaffoldWithDefaults
import it.subito.common.ui.compose.composables.ButtonVariant

@Composable
fun TorveToNegativeTYPScaffold(
  onButtonClick: () -> Unit,
  onToolbarButtonClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // No paddingValues is passed, so the helper's default spacing applies; onButtonClick drives the
  // only button and onToolbarButtonClick the top bar's close action.
  contentInfoScaffoldWithDefaults(
    titleRes = R.string.close_dispute_negative_title,
    subtitleRes = R.string.close_dispute_negative_description,
    buttons =
      listOf(
        MenuAction(
          labelRes = R.string.close_dispute_negative_button,
          type = ButtonVariant.Solid,
          onClick = onButtonClick,
        )
      ),
    iconRes = R.drawable.img_success,
    subtitleLabelRes = null,
    topBarTitleRes = R.string.info,
    onClose = onToolbarButtonClick,
    modifier = modifier,
  )
}
