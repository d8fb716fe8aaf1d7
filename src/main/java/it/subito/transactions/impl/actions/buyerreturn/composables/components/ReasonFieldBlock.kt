package it.subito.transactions.impl.actions.buyerreturn.composables.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import it.subito.transactions.impl.R
import app.compose.buyerreturn.toStringResource
import app.transactions.domain.ReturnReason
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions

/**
 * Shows the chosen return reason, or a hint in placeholder colour when reason is null. The whole
 * row and the arrow both call onFieldClick.
 */
@Composable
fun ReasonFieldBlock(
    reason: ReturnReason?,
    onFieldClick: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(R.string.transactions_action_buyer_refuse_refund_reason_label),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimensions.spacingLg, bottom = Dimensions.spacingXs),
            style = CactusThemeValues.typography.subtitle2,
            fontWeight = FontWeight.SemiBold,
            color = CactusThemeValues.colors.textPrimary,
        )

        val shape = RoundedCornerShape(Dimensions.cornerMd)

        // Padding comes last, so the background, the border and the click target span the full row
        // while only the content is inset. The minimum height keeps the row tappable even with
        // short text.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .background(
                    color = CactusThemeValues.colors.surface,
                    shape = RoundedCornerShape(Dimensions.cornerMd)
                )
                .border(
                    Dimensions.hairlineWidth,
                    CactusThemeValues.colors.border,
                    shape
                )
                .clickable(onClick = onFieldClick)
                .defaultMinSize(minHeight = Dimensions.xLargeSize)
                .fillMaxWidth()
                .padding(start = Dimensions.spacingMd)
        ) {
            // This is null only when no reason is chosen, and then the hint string below is shown
            // instead.
            val text: String? = reason?.let { it.toStringResource() }
            // One line with an ellipsis. weight(1f) lets the text take only the width left over,
            // so a long reason never pushes the arrow button out of the row.
            Text(
                text = text ?: stringResource(R.string.transactions_action_buyer_refuse_refund_hint_text_field),
                color = if (reason == null) CactusThemeValues.colors.textPlaceholder else CactusThemeValues.colors.textPrimary,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CactusThemeValues.typography.body1,
                modifier = Modifier.weight(1f)
            )

            // The arrow runs the same action as the row. Its icon has no content description
            // because the row already offers that action.
            IconButton(onClick = onFieldClick) {
                Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = null)
            }
        }
    }
}
