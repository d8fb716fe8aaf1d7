/*
 * Renders a question screen with the close_dispute texts, two radio options placed in the trailing
 * content slot of contentInfoScaffoldWithDefaults, and a solid confirm button. Selection is
 * hoisted: answer comes from the caller and the row callbacks only report taps, so the caller must
 * update answer for the radio marks to change. The confirm button's onClick fires whether or not
 * an answer is set.
 */
package torveto.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.action.MenuAction
import app.ui.controls.CactusRadioButtonRowRes
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import contentinfo.contentInfoScaffoldWithDefaults
import it.subito.common.ui.compose.composables.ButtonVariant

/**
 * A null answer, or any value other than 0 or 1, leaves both rows unselected.
 */
@Composable
fun TorveToRequestScaffold(
  answer: Int?,
  onPositiveAnswerClick: () -> Unit,
  onNegativeAnswerClick: () -> Unit,
  onButtonClick: () -> Unit,
  onToolbarButtonClick: () -> Unit,
  modifier: Modifier = Modifier,
  state: ScaffoldState,
) {
  // No iconRes is passed here, and the caller's ScaffoldState is forwarded as scaffoldState.
  contentInfoScaffoldWithDefaults(
    titleRes = R.string.close_dispute_title,
    subtitleRes = R.string.close_dispute_description,
    buttons =
      listOf(
        MenuAction(
          labelRes = R.string.close_dispute_button,
          type = ButtonVariant.Solid,
          onClick = onButtonClick,
        )
      ),
    subtitleLabelRes = null,
    topBarTitleRes = R.string.info,
    onClose = onToolbarButtonClick,
    modifier = modifier,
    scaffoldState = state,
  ) {
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // Three dividers bracket and separate the two option rows.
      HorizontalDivider(color = CactusThemeValues.colors.divider)

      // answer 0 is the positive choice, 1 the negative one
      CactusRadioButtonRowRes(
        label = R.string.close_dispute_accept,
        onClick = onPositiveAnswerClick,
        selected = answer == 0,
        description = R.string.close_dispute_accept_description,
        modifier = Modifier.padding(Dimensions.spacingMd),
      )

      HorizontalDivider(color = CactusThemeValues.colors.divider)

      CactusRadioButtonRowRes(
        label = R.string.close_dispute_decline,
        onClick = onNegativeAnswerClick,
        selected = answer == 1,
        description = R.string.close_dispute_decline_description,
        modifier = Modifier.padding(Dimensions.spacingMd),
      )

      HorizontalDivider(color = CactusThemeValues.colors.divider)
    }
  }
}
