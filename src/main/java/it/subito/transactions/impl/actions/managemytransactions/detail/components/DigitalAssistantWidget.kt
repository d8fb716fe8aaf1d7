/*
 * Renders a digital-assistant block in Compose: a card-coloured, padded section holding a badge, a
 * semibold title, a logo-and-message row and a small outline button, with a divider underneath.
 * DigitalAssistantWidget is the public entry point. It passes the message text and its highlight
 * fragments to the private DigitalAssistantCard, which turns each fragment into a bold text item
 * for CactusSpanText. The widget keeps no state and forwards button clicks to the caller's
 * onClick. The JvmName annotation names the generated Java class DigitalAssistantComponents.
 */
@file:JvmName("DigitalAssistantComponents")

package it.subito.transactions.impl.actions.managemytransactions.detail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import app.style.Badge
import app.style.SurfaceVariant
import app.ui.theme.CactusThemeValues
import it.subito.common.ui.compose.composables.CactusSpanText
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.transactions.impl.R
import kotlinx.collections.immutable.ImmutableList
import app.ui3.TextItem
import app.ui.theme.Dimensions

/**
 * Lays out the logo and the message side by side, aligned to the top, with small spacing between
 * them; its title parameter actually receives the widget's message text.
 */
@Composable
private fun DigitalAssistantCard(
    modifier: Modifier,
    title: String,
    messageHighlights: ImmutableList<String>
) {
    // Each highlighted fragment of the message is rendered in bold
    val highlights = messageHighlights
        .map { TextItem.BoldText(0, it) }
        .toTypedArray()
    val colors = CactusThemeValues.colors
    val typography = CactusThemeValues.typography
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingSm)
    ) {
        // The null contentDescription makes accessibility services treat the logo as decorative.
        Image(
            painterResource(R.drawable.ic_cactus_atomicsymbol_logo),
            contentDescription = null
        )
        // The bold items are spread as varargs after the base text; an empty highlight list passes
        // the text with no bold items.
        CactusSpanText(
            title,
            *highlights,
            color = colors.text,
            style = typography.body2,
        )
    }
}

@Composable
fun DigitalAssistantWidget(
    badgeText: String,
    title: String,
    message: String,
    messageHighlights: ImmutableList<String>,
    buttonText: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // Background comes before padding, so the card colour also fills the padded area; medium
        // spacing separates the four children.
        Column(
            modifier = Modifier
                .background(CactusThemeValues.colors.cardBackground)
                .padding(Dimensions.spacingMd),
            verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
            horizontalAlignment = Alignment.Start
        ) {
            Badge(
                text = badgeText,
                variant = SurfaceVariant.Solid
            )
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = CactusThemeValues.colors.text,
                style = CactusThemeValues.typography.body1.copy(fontWeight = FontWeight.SemiBold)
            )

            // The widget's message, not its title, goes into the card's title parameter.
            DigitalAssistantCard(
                title = message,
                modifier = Modifier.fillMaxWidth(),
                messageHighlights = messageHighlights
            )

            cactusButton(
                text = buttonText,
                onClick = { onClick() },
                modifier = Modifier.fillMaxWidth(),
                size = ComponentSize.Small,
                variant = ButtonVariant.Outline
            )
        }
        // The divider sits in the outer column, outside the card's background and padding, so it
        // spans the full width below the card.
        HorizontalDivider(color = CactusThemeValues.colors.divider)
    }
}
