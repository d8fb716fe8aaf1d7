/*
 * Renders a static result screen with the close_dispute_positive texts, the mining illustration
 * and one solid button, all laid out by contentInfoScaffoldWithDefaults.
 */
package torveto.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.action.MenuAction
import contentinfo.contentInfoScaffoldWithDefaults
import it.subito.common.ui.compose.composables.ButtonVariant

/**
 * Mirrors TorveToNegativeTYPScaffold, differing only in texts and illustration, so layout
 * changes belong in both.
 */
@Composable
fun TorveToPositiveTYPScaffold(
  onButtonClick: () -> Unit,
  onToolbarButtonClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Padding is left to the helper's default, as in the negative variant; the top bar title is the
  // shared info string, and both callbacks pass through unchanged, so this composable holds no
  // state.
  contentInfoScaffoldWithDefaults(
    titleRes = R.string.close_dispute_positive_title,
    subtitleRes = R.string.close_dispute_positive_description,
    buttons =
      listOf(
        MenuAction(
          labelRes = R.string.close_dispute_positive_button,
          type = ButtonVariant.Solid,
          onClick = onButtonClick,
        )
      ),
    iconRes = R.drawable.img_mining,
    subtitleLabelRes = null,
    topBarTitleRes = R.string.info,
    onClose = onToolbarButtonClick,
    modifier = modifier,
  )
}
