package it.subito.common.ui.compose.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * A list row: the leading badge or icon, the title with its description and pill, and the end
 * adornment (an arrow, or a button with the action text). While loading nothing is clickable.
 */
@Composable
fun ListItem(
    modifier: Modifier = Modifier,
    title: String,
    description: String? = null,
    startAdornment: StartAdornment = StartAdornment.START_SIMPLE,
    endAdornment: ListItemEnd = ListItemEnd.END_SIMPLE,
    pill: String? = null,
    descriptionActionText: String? = null,
    @DrawableRes leadingIcon: Int? = null,
    onAdornmentClick: () -> Unit = {},
    onCTAClick: () -> Unit = {},
    isLoading: Boolean = false,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = !isLoading, onClick = onCTAClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (leadingIcon != null && startAdornment != StartAdornment.START_SIMPLE) {
            Image(painter = painterResource(leadingIcon), contentDescription = null)
        }
        Column(modifier = Modifier.weight(1f).padding(horizontal = 8.dp)) {
            Text(text = title)
            description?.let { Text(text = it) }
            pill?.let { Text(text = it) }
        }
        when (endAdornment) {
            ListItemEnd.WITH_BUTTON -> Text(
                text = descriptionActionText.orEmpty(),
                modifier = Modifier.clickable(enabled = !isLoading, onClick = onAdornmentClick),
            )
            ListItemEnd.WITH_ARROW -> Text(text = "›")
            else -> Unit
        }
    }
}
