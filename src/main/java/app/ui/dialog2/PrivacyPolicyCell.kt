/*
 * Draws a dismissible notice cell: a top row with the message text and a close icon, then a
 * tappable subtitle line and a divider. The caller supplies both strings and both callbacks. The
 * cell keeps no state, so tapping the icon only calls onClose and tapping the subtitle only calls
 * onOpenUrl, and hiding or navigation is left to the caller. The caller's modifier is applied to
 * the outer column only.
 */
package app.ui.dialog2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import app.ui.theme.TypographyStyles
import it.subito.assistant.impl.R

@Composable
fun PrivacyPolicyCell(
    text: String,
    subtitle: String,
    onOpenUrl: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
  Column(
      modifier = modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
  ) {
    Row(
        modifier = Modifier.padding(
            start = Dimensions.spacingMd,
            top = Dimensions.spacingMd,
            end = Dimensions.spacingMd
        ),
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
        verticalAlignment = Alignment.Top
    ) {
      // Weight 1 gives the message all the width left after the icon, so long text wraps instead
      // of pushing the icon out of the row.
      Text(
          text = text,
          modifier = Modifier.weight(1f),
          color = CactusThemeValues.colors.textColor,
          style = TypographyStyles.captionStyle
      )
      // The test tag lets UI tests find and tap the close control.
      Icon(
          modifier = Modifier
              .testTag("closeButton")
              .size(Dimensions.iconSm)
              .defaultMinSize(minWidth = Dimensions.minimumTouchTargetSize)
              .clickable(onClick = onClose),
          painter = painterResource(R.drawable.ic_close),
          contentDescription = stringResource(R.string.drawer_menu_close),
          tint = CactusThemeValues.colors.iconColor,
      )
    }
    // Clickable comes before padding, so the padded area around the subtitle also responds to
    // taps.
    Text(
        modifier = Modifier
            .clickable(onClick = onOpenUrl)
            .padding(horizontal = Dimensions.spacingMd, vertical = Dimensions.spacingXs),
        text = subtitle,
        color = CactusThemeValues.colors.textColor,
        style = TypographyStyles.buttonStyle
    )
    HorizontalDivider(color = CactusThemeValues.colors.dividerColor)
  }
}
