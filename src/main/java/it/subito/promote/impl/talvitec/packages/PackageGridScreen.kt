/*
 * Renders a vertical list of cards, one for each FormattedPaidOptionGroup, showing the group's
 * optional badge, name, description, the price of its cheapest option, a pick button and an
 * expandable perks section. Packages passes each group into its callbacks. Card combines
 * CardTopContent with a divider and CardPerks when the group has perks. CardPerks keeps its own
 * expanded state, which PerksTitle toggles, and reports only expansions to the caller. Test tags
 * on most elements let tests find them.
 */
@file:JvmName("PackagesKt")

package it.subito.promote.impl.talvitec.packages

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.style.Badge
import app.style.ComponentSize
import app.style.SurfaceVariant
import app.ui.theme.CactusThemeValues
import it.subito.common.ui.compose.composables.Collapsible
import it.subito.common.ui.compose.composables.ExpandIcon
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.promote.impl.R
import it.subito.promote.impl.talvitec.FormattedPaidOptionGroup
import app.text.PriceFormatter.discountPercent
import app.text.PriceFormatter.formatPrice
import app.ui.theme.Dimensions

/**
 * The caller's modifier is applied first and the rounded hairline border is added after it, so
 * anything the caller sets, such as the background from Packages, comes before the border in the
 * chain.
 */
@Composable
@VisibleForTesting
fun Card(
    talviTecGroup: FormattedPaidOptionGroup,
    onSelectClick: () -> Unit,
    onAccordionExpanded: () -> Unit,
    modifier: Modifier,
) = Column(
    modifier = modifier
        .border(
            width = Dimensions.hairlineWidth,
            color = CactusThemeValues.colors.outline,
            shape = RoundedCornerShape(Dimensions.cornerLg),
        ),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    CardTopContent(
        modifier = Modifier
            .padding(Dimensions.spacingMd),
        talviTecGroup = talviTecGroup,
        onSelectClick = onSelectClick,
    )
    // The divider and perks section appear only when the group has at least one perk; otherwise
    // the card ends after the top content. Only the perk labels are passed down.
    if (talviTecGroup.group.perks.isNotEmpty()) {
        HorizontalDivider(
            color = CactusThemeValues.colors.divider,
        )
        CardPerks(
            perks = talviTecGroup.group.perks.map { it.label },
            onAccordionExpanded = onAccordionExpanded,
        )
    }
}

@Composable
@VisibleForTesting
fun CardPerks(
    perks: List<String>,
    onAccordionExpanded: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Plain remember keeps this state while the card stays in composition, so every card starts
    // collapsed and its state is not restored after a configuration change.
    var expanded by remember { mutableStateOf(false) }
    Column(
        modifier = modifier
            .padding(Dimensions.spacingMd)
            .testTag("perksContainer"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The click flips expanded first and calls onAccordionExpanded only when the new value is
        // true. For example, the first tap expands and reports, and the second collapses without
        // reporting. The enabled argument carries the expanded state, which drives the icon.
        PerksTitle(
            modifier = Modifier,
            onClick = { expanded = !expanded; if (expanded) onAccordionExpanded() },
            enabled = expanded,
        )
        // The perk labels are shown one Text each, in list order, only while expanded is true.
        Collapsible(expanded = expanded) {
            perks.forEach { perk ->
                Text(text = perk)
            }
        }
    }
}

@Composable
@VisibleForTesting
fun CardPrice(
    modifier: Modifier,
    price: String,
    originalPrice: String?,
    discount: String?,
) {
    // The label and price align by baseline so their different text sizes share one baseline. The
    // optional original price and discount badge are centred vertically instead.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(R.string.from_priceText),
            modifier = Modifier.alignByBaseline(),
            color = CactusThemeValues.colors.textPrimary,
            style = CactusThemeValues.typography.h6.copy(
                fontWeight = FontWeight.Normal,
            ),
        )
        Text(
            text = price,
            modifier = Modifier
                .alignByBaseline()
                .testTag("priceText"),
            color = CactusThemeValues.colors.textPrimary,
            style = CactusThemeValues.typography.h4,
        )
        // The struck-through original price appears only when CardTopContent passes a value, which
        // it does only for a discounted option.
        originalPrice?.let {
            Text(
                text = originalPrice,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .testTag("originalPriceText"),
                color = CactusThemeValues.colors.textPrimary,
                style = CactusThemeValues.typography.h6.copy(
                    fontWeight = FontWeight.Normal,
                    textDecoration = TextDecoration.LineThrough,
                ),
            )
        }
        discount?.let {
            Badge(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .testTag("discount"),
                text = discount,
                variant = SurfaceVariant.SolidLite,
                size = ComponentSize.Medium,
            )
        }
    }
}

@Composable
@VisibleForTesting
fun CardTopContent(
    modifier: Modifier,
    talviTecGroup: FormattedPaidOptionGroup,
    onSelectClick: () -> Unit,
) {
    // The cheapest option is shown; original price and discount only when it is discounted
    val options = talviTecGroup.group.talviTec
    // The card requires at least one option, because minBy throws NoSuchElementException on an
    // empty list. When several options share the lowest price, the first one is shown.
    val option = options.minBy { it.price }
    // Despite its name, discount holds the original price, and only when it differs from the
    // price. For example, price 10 and originalPrice 15 give discount 15 and discountPercent(10,
    // 15). Equal prices give null for both values.
    val discount = if (option.price != option.originalPrice) {
        option.originalPrice
    } else {
        null
    }
    val discountPercentage = if (option.price != option.originalPrice) {
        discountPercent(option.price, option.originalPrice)
    } else {
        null
    }
    // Both strings come from formatPrice with the same "GRATIS" argument, so the current and
    // original prices are formatted the same way.
    val priceText = formatPrice(option.price, "GRATIS")
    val originalPriceText = discount?.let { formatPrice(it, "GRATIS") }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The badge is drawn only when the tag has a non-whitespace character. An empty or blank
        // tag shows nothing and leaves no empty space.
        if (talviTecGroup.group.tag.isNotBlank()) {
            Badge(
                modifier = Modifier
                    .testTag("cardBadge"),
                text = talviTecGroup.group.tag,
                variant = SurfaceVariant.SolidLite,
            )
        }
        Text(
            text = talviTecGroup.group.name,
            modifier = Modifier
                .padding(top = Dimensions.spacingXs)
                .testTag("nameText"),
            color = CactusThemeValues.colors.textPrimary,
            style = CactusThemeValues.typography.h4,
        )
        Text(
            text = talviTecGroup.group.description,
            modifier = Modifier
                .testTag("cardSubTitle"),
            color = CactusThemeValues.colors.textPrimary,
            style = CactusThemeValues.typography.h6.copy(
                fontWeight = FontWeight.Normal,
            ),
        )
        // The percentage is inserted into a string resource. When there is no discount this stays
        // null, and CardPrice then leaves out the badge.
        val discountText = discountPercentage?.let { stringResource(R.string.discount_percentage, it) }
        CardPrice(
            modifier = Modifier
                .padding(top = Dimensions.spacingXs)
                .testTag("cardPrice"),
            price = priceText,
            originalPrice = originalPriceText,
            discount = discountText,
        )
        // The size is fully qualified because the app.style ComponentSize import already uses that
        // simple name, and this button takes the type from the common composables package.
        cactusButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimensions.spacingSm)
                .testTag("pickButton"),
            text = stringResource(R.string.pick_button),
            size = it.subito.common.ui.compose.composables.ComponentSize.Large,
            onClick = onSelectClick,
        )
    }
}

@Composable
fun Packages(
    modifier: Modifier = Modifier,
    talviTecGroups: List<FormattedPaidOptionGroup>,
    onSelectClick: (FormattedPaidOptionGroup) -> Unit,
    onAccordionExpanded: (FormattedPaidOptionGroup) -> Unit,
) {
    Column(
        modifier = modifier.testTag("talviTecGroups"),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
        horizontalAlignment = Alignment.Start,
    ) {
        // The index gives each card a test tag of the form group0, group1 and so on. Each lambda
        // captures its own group, so both callbacks receive the group whose card was tapped.
        talviTecGroups.forEachIndexed { index, group ->
            Card(
                talviTecGroup = group,
                onSelectClick = { onSelectClick.invoke(group) },
                onAccordionExpanded = { onAccordionExpanded(group) },
                modifier = Modifier
                    .background(CactusThemeValues.colors.surface)
                    .testTag("group$index"),
            )
        }
    }
}

@Composable
private fun PerksTitle(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
) {
    // The interaction source is remembered so it survives recomposition. With indication set to
    // null, tapping anywhere on the row toggles the perks without showing a ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick,
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The weight lets the title take all the space the icon does not use, which pushes the
        // expand icon to the end of the row.
        Text(
            text = stringResource(R.string.perksTitle),
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .testTag("perksTitle")
                .padding(end = Dimensions.spacingMdHalf),
            style = CactusThemeValues.typography.subtitle1,
            color = CactusThemeValues.colors.textPrimary,
        )
        // The icon reflects the enabled argument, which CardPerks fills with its expanded state.
        ExpandIcon(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .testTag("perksExpandIcon"),
            expanded = enabled,
        )
    }
}
