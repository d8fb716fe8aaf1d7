/*
 * Draws a price summary for a purchase: a sticky bar with the total and a continue button, an
 * expanded summary that lists fees and paid options, a compact bar without an expand control, and
 * the rows those lists use. Summary stacks StickySummaryBar above a divider and a padded list. It
 * passes each Fee and each PaidOption through the same price and discount derivation into
 * SummaryRow, which draws SummaryRowContent and, when given a callback, a remove action.
 * SummaryBarModel supplies the total text, button text and enabled flag to all three bars. The
 * only remembered state is an interaction source and the per-option remove lambdas.
 */
@file:JvmName("SummaryKt")

package app.compose.widgets

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.style.Badge
import app.style.SurfaceVariant
import app.text.PriceFormatter
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import app.ui.theme.TypographyStyles
import app.ui3.TextItem
import it.subito.common.ui.compose.composables.ActionDropdown
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.ExpandIcon
import it.subito.common.ui.compose.composables.IconSize
import it.subito.common.ui.compose.composables.cactusButton
import it.subito.promote.api.model.Fee
import it.subito.promote.api.model.PaidOption
import kotlinx.collections.immutable.ImmutableList

/**
 * Draws the collapsed or expanded header bar. It only reflects `expanded` through the icon and
 * never flips it, so the caller must change `expanded` from onExpandClick for the icon to update.
 */
@Composable
public fun StickySummaryBar(
    summaryBarModel: SummaryBarModel,
    expanded: Boolean,
    onContinueClick: () -> Unit,
    onExpandClick: () -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The whole total area toggles the expansion, without a ripple indication
        val interactionSource = remember { MutableInteractionSource() }
        // weight(1f) gives this tappable area all the width the continue button leaves, so the
        // button keeps its minimum width. clickable is applied before weight, so taps anywhere in
        // the weighted area, not just on the icon, reach onExpandClick.
        Row(
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onExpandClick
            ).weight(1f),
            horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
            verticalAlignment = Alignment.Top
        ) {
            // A circle of iconLg size behind the icon. It has no click handler of its own because
            // the enclosing Row handles the tap. The row aligns to Top, so this box sits at the
            // top while the two texts align by baseline.
            Box(
                modifier = Modifier
                    .size(Dimensions.iconLg)
                    .background(
                        color = CactusThemeValues.colors.circleBackground,
                        shape = CircleShape,
                    )
                    .testTag("expandButton"),
                contentAlignment = Alignment.Center
            ) {
                ExpandIcon(
                    expanded = expanded,
                    size = IconSize.Medium,
                    modifier = Modifier.padding(Dimensions.spacingXs2),
                )
            }
            // alignByBaseline on both texts lines up the h6 label and the larger h5 total on a
            // shared text baseline despite their different sizes.
            Text(
                text = stringResource(id = R.string.productStickyToolbar_totalLabel),
                color = CactusThemeValues.colors.textPrimary,
                style = CactusThemeValues.typography.h6.copy(
                    fontWeight = FontWeight.Normal
                ),
                modifier = Modifier.alignByBaseline()
            )
            Text(
                text = summaryBarModel.totalText,
                color = CactusThemeValues.colors.textPrimary,
                style = CactusThemeValues.typography.h5,
                modifier = Modifier
                    .alignByBaseline()
                    .testTag("totalPrice")
            )
        }
        // The minimum width comes from DimensionValues.getLargeSize() taken as dp. The enabled
        // state is read from the model on each recomposition.
        cactusButton(
            size = ComponentSize.Large,
            text = summaryBarModel.buttonText,
            onClick = onContinueClick,
            modifier = Modifier
                .widthIn(min = DimensionValues.getLargeSize().dp)
                .testTag("continueButton"),
            enabled = summaryBarModel.buttonEnabled
        )
    }
}

/**
 * Draws the expanded summary. `fees` and `talviTec` are drawn in that order, each with its own
 * test-tag prefix. Only entries in `talviTec` can get a remove action, and only when
 * onPaidOptionClick is non-null. `extra` is accepted but not read here.
 */
@Composable
public fun Summary(
    summaryBarModel: SummaryBarModel,
    fees: ImmutableList<Fee>,
    talviTec: ImmutableList<PaidOption>,
    onContinueClick: () -> Unit,
    onExpandClick: () -> Unit,
    modifier: Modifier,
    extra: String? = null,
    onPaidOptionClick: ((PaidOption) -> Unit)? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // `expanded` is fixed to true because this composable is always the expanded state.
        // Tapping the header still calls onExpandClick, so the caller can switch back to the bar
        // alone.
        StickySummaryBar(
            summaryBarModel = summaryBarModel,
            expanded = true,
            onContinueClick = onContinueClick,
            onExpandClick = onExpandClick,
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = DimensionValues.getSmallSize().dp)
                .padding(horizontal = Dimensions.spacingMd)
                .testTag("summaryBar")
        )
        HorizontalDivider(
            color = CactusThemeValues.colors.divider
        )
        Column(
            modifier = Modifier.padding(Dimensions.spacingMd),
            verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
            horizontalAlignment = Alignment.Start
        ) {
            // The 3:1 weights match the name and price columns in SummaryRowContent, so the two
            // column headers sit over the row texts.
            Row(
                horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.productSummary_inclVatLabel),
                    color = CactusThemeValues.colors.textPrimary,
                    style = CactusThemeValues.typography.subtitle1,
                    modifier = Modifier.weight(3f)
                )
                Text(
                    text = stringResource(id = R.string.productSummary_vatLabel),
                    color = CactusThemeValues.colors.textPrimary,
                    style = CactusThemeValues.typography.subtitle1,
                    textAlign = TextAlign.End,
                    modifier = Modifier.weight(1f)
                )
            }
            // A discount exists only when price and originalPrice differ. For example, price 8
            // with originalPrice 10 gives both a struck-through original line and a badge with the
            // percent from PriceFormatter.discountPercent. Price 10 with originalPrice 10 gives
            // neither, because the pair becomes null to null and both optional texts are skipped.
            fees.forEachIndexed { index, fee ->
                val (originalPrice, discount) = if (fee.price != fee.originalPrice) {
                    fee.originalPrice to PriceFormatter.discountPercent(
                        fee.price,
                        fee.originalPrice
                    )
                } else {
                    null to null
                }
                // Tags are built from the list index, so they read fee0, fee1 and so on. The
                // paid-option loop restarts at 0 but uses a different prefix, so no tag repeats
                // across the two lists.
                SummaryRow(
                    name = fee.label,
                    price = PriceFormatter.formatPrice(fee.price, "GRATIS"),
                    originalPrice = originalPrice?.let { PriceFormatter.formatPrice(it, "GRATIS") },
                    discount = discount?.let { stringResource(id = R.string.product_discountLabel, it) },
                    modifier = Modifier.testTag("fee$index")
                )
            }
            // Same derivation as for fees, with the title as the row name and a remove action as
            // the extra step.
            talviTec.forEachIndexed { index, paidOption ->
                val (originalPrice, discount) = if (paidOption.price != paidOption.originalPrice) {
                    paidOption.originalPrice to PriceFormatter.discountPercent(
                        paidOption.price,
                        paidOption.originalPrice
                    )
                } else {
                    null to null
                }
                SummaryRow(
                    name = paidOption.title,
                    price = PriceFormatter.formatPrice(paidOption.price, "GRATIS"),
                    originalPrice = originalPrice?.let { PriceFormatter.formatPrice(it, "GRATIS") },
                    discount = discount?.let { stringResource(id = R.string.product_discountLabel, it) },
                    modifier = Modifier.testTag("paidOption$index"),
                    onRemove = onPaidOptionClick?.let {
                        // Keyed on both the callback and the option, this lambda is created again
                        // only when one of them changes. Without remember, a new lambda would be
                        // passed to SummaryRow on every recomposition. The lambda passes this
                        // option to onPaidOptionClick.
                        remember(it, paidOption) { { it(paidOption) } }
                    },
                )
            }
        }
    }
}

/**
 * A compact, non-sticky variant without the expand control or the fee list. The total sits above a
 * full-width outline button, and it reads the same three model fields as the sticky bar.
 */
@Composable
public fun SummaryBar(
    summaryBarModel: SummaryBarModel,
    onContinueClick: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // As in the sticky bar, the label and total share a baseline. Here they have no weight, so
        // the row takes only the width the texts need.
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(id = R.string.productStickyToolbar_totalLabel),
                color = CactusThemeValues.colors.textPrimary,
                style = CactusThemeValues.typography.h6.copy(
                    fontWeight = FontWeight.Normal
                ),
                modifier = Modifier.alignByBaseline()
            )
            Text(
                text = summaryBarModel.totalText,
                color = CactusThemeValues.colors.textPrimary,
                style = CactusThemeValues.typography.h5,
                modifier = Modifier
                    .alignByBaseline()
                    .testTag("totalPrice")
            )
        }
        // spacingSm top padding separates the full-width button from the total line. The Outline
        // variant sets it apart from the sticky bar's default button.
        cactusButton(
            size = ComponentSize.Large,
            variant = ButtonVariant.Outline,
            text = summaryBarModel.buttonText,
            onClick = onContinueClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimensions.spacingSm)
                .testTag("continueButton"),
            enabled = summaryBarModel.buttonEnabled
        )
    }
}

/**
 * One summary entry: the name and price content, plus an optional remove link below it. A null
 * onRemove hides the link entirely, which is how fee rows stay non-removable.
 */
@Composable
@VisibleForTesting
internal fun SummaryRow(
    name: String,
    price: String,
    modifier: Modifier,
    originalPrice: String?,
    discount: String?,
    onRemove: (() -> Unit)? = null,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        SummaryRowContent(
            name = name,
            price = price,
            originalPrice = originalPrice,
            discount = discount,
        )
        // The same string resource is given both to ActionDropdown and as the LinkText text. The
        // closure becomes the link action, so activating it calls onRemove.
        onRemove?.let { closure ->
            ActionDropdown(
                R.string.productSummary_removeCta,
                TextItem.LinkText(
                    textResId = R.string.productSummary_removeCta,
                    linkAction = closure
                ),
                color = CactusThemeValues.colors.textPrimary,
                modifier = Modifier
                    .padding(top = Dimensions.spacingXs2)
                    .testTag("removeCta"),
                textStyle = TypographyStyles.captionStyle,
            )
        }
    }
}

/**
 * Lays out name, optional discount badge and price column in one row. The name has weight 3 and
 * the price column weight 1. The badge has no weight, so it is measured at its natural width and
 * the two weighted children split what remains in a 3:1 ratio.
 */
@Composable
internal fun SummaryRowContent(
    name: String,
    price: String,
    modifier: Modifier = Modifier,
    originalPrice: String?,
    discount: String?,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(space = Dimensions.spacingXs),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier,
    ) {
        Text(
            text = name,
            color = CactusThemeValues.colors.textPrimary,
            style = CactusThemeValues.typography.body1,
            modifier = Modifier
                .weight(3f)
                .testTag("nameText")
        )

        // No badge is drawn when discount is null, and the name and price columns then take the
        // freed width.
        discount?.let {
            Badge(
                modifier = Modifier
                    .align(alignment = Alignment.CenterVertically)
                    .testTag("discount"),
                text = discount,
                variant = SurfaceVariant.SolidLite,
                size = app.style.ComponentSize.Medium
            )
        }

        // End alignment keeps the current price and the struck-through original flush right,
        // stacked with the current price on top.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = price,
                color = CactusThemeValues.colors.textPrimary,
                style = CactusThemeValues.typography.subtitle1,
                modifier = Modifier.testTag("priceText")
            )
            // Shown only when an original price is present, in body1 with a line-through under the
            // current price.
            originalPrice?.let {
                Text(
                    text = originalPrice,
                    color = CactusThemeValues.colors.textPrimary,
                    style = CactusThemeValues.typography.body1.copy(
                        textDecoration = TextDecoration.LineThrough
                    ),
                    modifier = Modifier.testTag("originalPriceText")
                )
            }
        }
    }
}
