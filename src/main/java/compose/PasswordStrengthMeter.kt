/*
 * Composable that shows a password quality as a tinted icon, a small spacer and a caption, all
 * inside a full-width row. A single when on the Priority value picks the color, icon, status text
 * and accessibility description. The same color tints both the icon and the caption, so each level
 * reads consistently. The inner row keeps the icon and the text together at the start of the
 * available width.
 */
package compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.Dimensions
import app.ui.theme.localColors
import app.ui.theme.localTypography

@Composable
fun PasswordStrengthMeterColumn(
  quality: Priority,
  modifier: Modifier = Modifier
) {
  Row(
    modifier = modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    Row(
      verticalAlignment = Alignment.Top,
      horizontalArrangement = Arrangement.Start,
      modifier = Modifier,
    ) {
      val color: Color
      val icon: Int
      val status: String
      val contentDescription: String
      // Each branch assigns all four vals. Low and Normal share one icon, while High and VeryHigh
      // share another icon and the same positive color.
      when (quality) {

        Priority.Low -> {
          color = localColors.current.error
          icon = R.drawable.ic_compose_private_ad
          // The status is taken by index from type_passwordQuality, 0 for Low through 3 for
          // VeryHigh. The array therefore needs at least four entries, or indexing throws.
          status = stringArrayResource(R.array.type_passwordQuality)[0]
          contentDescription = "Icona qualità bassa"

        }
        Priority.Normal -> {
          color = localColors.current.warning
          icon = R.drawable.ic_compose_private_ad
          status = stringArrayResource(R.array.type_passwordQuality)[1]
          contentDescription = "Icona qualità media"
        }
        Priority.High -> {
          color = localColors.current.textPositive
          icon = R.drawable.ic_compose_received_message
          status = stringArrayResource(R.array.type_passwordQuality)[2]
          contentDescription = "Icona qualità alta"
        }
        Priority.VeryHigh -> {
          color = localColors.current.textPositive
          icon = R.drawable.ic_compose_received_message
          status = stringArrayResource(R.array.type_passwordQuality)[3]
          contentDescription = "Icona qualità massima"
        }
      }
      Image(
        painter = painterResource(id = icon),
        contentDescription = contentDescription,
        colorFilter = ColorFilter.tint(color),
        modifier = Modifier
          .size(Dimensions.iconSm)
          .align(Alignment.CenterVertically)
          .testTag("quality_icon_$quality")
      )
      Spacer(
        modifier = Modifier
          .width(Dimensions.spacingXs)
          .testTag("spacer")
      )
      // The chosen status is formatted into the label_quality_with_param string and drawn in the
      // same color as the icon.
      Text(
        text = stringResource(id = R.string.label_quality_with_param, status),
        color = color,
        style = localTypography.current.caption
      )
    }
  }
}
