package privacy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions

/** The privacy notice above a conversation: [title] and [subtitle]; a tap opens the policy, the close button dismisses it. */
@Composable
fun privacyPolicyCell(
    title: String,
    subtitle: String,
    buttonAction: () -> Unit,
    onDismiss: () -> Unit,
) {
    Row(
        modifier = Modifier
            .testTag("privacyPolicy")
            .fillMaxWidth()
            .clickable(onClick = buttonAction)
            .padding(Dimensions.spacingMd),
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, fontWeight = FontWeight.SemiBold, color = CactusThemeValues.colors.primaryText)
            Text(text = subtitle, color = CactusThemeValues.colors.secondaryText)
        }
        IconButton(onClick = onDismiss) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
    }
}
