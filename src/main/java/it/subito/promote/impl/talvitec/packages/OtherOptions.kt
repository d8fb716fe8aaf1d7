/*
 * Renders a titled list of paid options, one bordered card per option in every group, each showing
 * title, price, an optional discount badge with struck-through original price, an info link and a
 * select or remove button. Data flows downward from OtherOptions: each card receives its option's
 * prices and title, plus callbacks that capture the option and its group, so clicks report back to
 * the caller. No selection state is held here. A card reads as selected only when its group's
 * selectedPaidOption equals the option, so the button flips only once the caller passes in updated
 * groups.
 */
package it.subito.promote.impl.talvitec.packages

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.style.Badge
import app.style.SurfaceVariant
import app.text.PriceFormatter
import app.ui.theme.Dimensions
import app.ui.theme.LocalColors
import app.ui.theme.LocalTypography
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.promote.api.model.PaidOption
import it.subito.promote.impl.R as talvitecR
import it.subito.promote.impl.talvitec.FormattedPaidOptionGroup

@Composable
fun OtherOptions(
    otherOptions: List<FormattedPaidOptionGroup>,
    onSelectOtherOptionClick: (PaidOption, FormattedPaidOptionGroup) -> Unit,
    onInfoOtherOptionClick: (FormattedPaidOptionGroup) -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = talvitecR.string.other_options_title),
            modifier = Modifier.testTag(tag = "otherOptionsTitle"),
            color = LocalColors.current.textPrimary,
            style = LocalTypography.current.h5
        )
        // Cards follow group order, then each group's talviTec order, and an empty list leaves
        // only the title. The info callback reports the whole group, and the select callback
        // reports the option with its group. Selection uses equality, so a null selectedPaidOption
        // marks no card, and two equal options in one group would both show as selected.
        otherOptions.forEach { group ->
            group.group.talviTec.forEach { option ->
                CardOtherOption(
                    priceExclVat = option.price,
                    originalPrice = option.originalPrice,
                    modifier = Modifier.testTag(tag = "otherOptionCard" + option.name),
                    title = option.title,
                    onInfoNavigate = { onInfoOtherOptionClick(group) },
                    onButtonClick = { onSelectOtherOptionClick(option, group) },
                    isSelected = group.selectedPaidOption == option
                )
            }
        }
    }
}

/**
 * The caller's modifier comes first in the chain, so the per-option test tag set in OtherOptions
 * lands on the outer card.
 */
@Composable
private fun CardOtherOption(
    priceExclVat: Int,
    originalPrice: Int,
    modifier: Modifier = Modifier,
    title: String,
    onInfoNavigate: () -> Unit,
    onButtonClick: () -> Unit,
    isSelected: Boolean
) {
    Column(
        modifier = modifier
            .background(LocalColors.current.surface)
            .border(
                border = BorderStroke(Dimensions.hairlineWidth, LocalColors.current.border),
                shape = RoundedCornerShape(Dimensions.cornerLg)
            )
            .padding(horizontal = Dimensions.spacingMd, vertical = Dimensions.spacingLg),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXl),
        horizontalAlignment = Alignment.Start
    ) {
        CardContent(
            priceExclVat = priceExclVat,
            originalPrice = originalPrice,
            title = title,
            onInfoNavigate = onInfoNavigate
        )
        // The button sits spacingXl below the content, plus its own spacingSm top padding.
        Button(
            onButtonClick = onButtonClick,
            isSelected = isSelected
        )
    }
}

@Composable
private fun CardContent(
    priceExclVat: Int,
    originalPrice: Int,
    modifier: Modifier = Modifier,
    title: String,
    onInfoNavigate: () -> Unit
) {
    // The interaction source is remembered across recompositions and handed to clickable below
    // with no indication, so the link shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // A discount shows whenever the two prices differ, not only when the price is lower. For
    // example, price 800 and original 1000 yield a formatted original price and badge text built
    // from discountPercent(800, 1000), while equal prices leave both values null.
    val (originalPriceText: String?, discountText: String?) = if (priceExclVat != originalPrice) {
        PriceFormatter.formatPrice(originalPrice, "GRATIS") to stringResource(id = talvitecR.string.other_option_discount, PriceFormatter.discountPercent(priceExclVat, originalPrice))
    } else {
        null to null // no discount: show no original price and no discount badge
    }
    val price = PriceFormatter.formatPrice(priceExclVat, "GRATIS")

    Column(
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs3),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.weight(1f).testTag(tag = "nameText"),
                color = LocalColors.current.textPrimary,
                style = LocalTypography.current.h6
            )
            // The badge appears only for a discount. It sits between the title, which takes the
            // leftover width through its weight, and the price.
            discountText?.let { text ->
                Badge(
                    text = text,
                    modifier = Modifier.testTag(tag = "discount"),
                    variant = SurfaceVariant.SolidLite,
                    size = app.style.ComponentSize.Medium
                )
            }
            Text(
                text = price,
                modifier = Modifier.testTag(tag = "priceText"),
                color = LocalColors.current.textPrimary,
                style = LocalTypography.current.subtitle1
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This description text doubles as the info link, and tapping it calls onInfoNavigate.
            Text(
                text = stringResource(id = talvitecR.string.other_option_description),
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null, // disable ripple effect
                        onClick = onInfoNavigate
                    )
                    .testTag("otherOptionLink"),
                color = LocalColors.current.textAccent,
                style = LocalTypography.current.body1.copy(
                    fontWeight = FontWeight.SemiBold,
                    textDecoration = TextDecoration.Underline
                )
            )
            // The weighted spacer pushes the struck-through original price to the right edge.
            // Without a discount, the row holds only the link.
            Spacer(modifier = Modifier.weight(1f))
            originalPriceText?.let { text ->
                Text(
                    text = text,
                    modifier = Modifier.testTag("originalPriceText"),
                    color = LocalColors.current.textPrimary,
                    style = LocalTypography.current.body1.copy(textDecoration = TextDecoration.LineThrough)
                )
            }
        }
    }
}

/**
 * The label and style both follow isSelected: remove text on an outline button when selected,
 * select text on a solid button otherwise. The same click callback runs in both cases, so the
 * caller decides whether a click selects or removes.
 */
@Composable
private fun Button(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    onButtonClick: () -> Unit
) {
    val buttonText = stringResource(
        id = if (isSelected) {
            talvitecR.string.other_option_remove
        } else {
            talvitecR.string.other_option_select
        }
    )

    // Every card's button shares this test tag, so tests tell them apart through the enclosing
    // card's tag.
    cactusButton(
        modifier = modifier.fillMaxWidth().padding(top = Dimensions.spacingSm).testTag(tag = "otherOptionButton"),
        text = buttonText,
        variant = if (isSelected) ButtonVariant.Outline else ButtonVariant.Solid,
        size = ComponentSize.Large,
        onClick = onButtonClick,
    )
}
