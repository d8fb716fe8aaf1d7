/*
 * Renders the shipment carrier selection screen and a single selectable carrier row. The screen
 * gets its view model through the shared factory with a saved-state handle and binds it. It hands
 * each emitted state, together with the model, to what ShipmentCarriersContent returns. A Confirm
 * side effect is forwarded to the caller's onBuyerReturn with the shipping option id and the
 * selected ids. Each carrier row draws its borders from flags passed in by the caller, and toggles
 * selection through both a checkbox-role selectable area and a checkbox that share one onClick.
 */
package it.subito.adinshipment.impl.composable.carriers

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.checkmark.CactusCheckBox
import coil.compose.rememberAsyncImagePainter
import it.subito.adinshipment.impl.R
import it.subito.mviarchitecture.api.utils.BindToComposable
import it.subito.mviarchitecture.api.utils.getViewModelFactory
import it.subito.shipping.api.ShippingCarrier
import app.ui.theme.ThemeProvider
import app.ui.theme.materialRippleConfiguration
import androidx.lifecycle.createSavedStateHandle

/**
 * The default model is created inside viewModel { }, so it is built once per view model store
 * owner and reused across recompositions. Passing model explicitly bypasses the factory entirely.
 */
@Composable
internal fun ShipmentCarriersComposableScreen(
    modifier: Modifier = Modifier,
    onBuyerReturn: (String, List<String>) -> Unit,
    model: ShipmentCarriersComposableViewModel = getViewModelFactory().let { viewModelFactory ->
        viewModel { viewModelFactory.create(ShipmentCarriersComposableViewModel::class.java, createSavedStateHandle()) }
    },
) {
    // The when covers every subtype of the sealed intent, so a new intent type needs a branch
    // here. The content lambda ignores its first argument and passes model and state into the
    // composable returned by ShipmentCarriersContent.
    model.BindToComposable(
        sideEffectBlock = { intent: ShipmentCarriersIntent ->
            when (intent) {
                is ShipmentCarriersIntent.Confirm -> onBuyerReturn(intent.shippingOptionId, intent.selectedIds)
            }
        },
    ) { _, state ->
        ShipmentCarriersContent(
            modifier = modifier,
            viewModel = model,
        )(model, state)
    }
}

/**
 * Borders come from drawBehind rather than a border modifier. isLastSelected draws a full rounded
 * outline and hasSelectedNeighbor draws only a top line, so how items look as a group depends
 * entirely on how the caller sets these two flags.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ShippingCarrierItem(
    carrier: ShippingCarrier,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    isSelectable: Boolean,
    isLastSelected: Boolean,
    hasSelectedNeighbor: Boolean,
    onInfoClick: () -> Unit,
) {
    val borderWidth = ThemeProvider.Dimensions.hairlineWidth
    val density = LocalDensity.current
    // drawBehind works in pixels, so dimensions are converted once here. For example, a 1dp width
    // at density 2.0 gives a 2px stroke.
    val strokeWidthPx = with(density) { borderWidth.toPx() }
    val cornerRadiusPx = with(density) {
        ThemeProvider.Dimensions.cornerMd.toPx()
    }
    // Supplies the themed ripple configuration that the ripple indication created below reads.
    CompositionLocalProvider(
        LocalRippleConfiguration provides materialRippleConfiguration
    ) {
        val borderColor = ThemeProvider.CactusThemeValues.colors.border
        Box(
            modifier = modifier
                .testTag("carrierItem")
                // Draws the item's borders depending on its position in the list
                .drawBehind {
                    // Both flags can be true at once; in that case the top line is painted over
                    // the top edge of the rounded outline.
                    if (isLastSelected) {
                        drawRoundRect(
                            color = borderColor,
                            cornerRadius = CornerRadius(cornerRadiusPx),
                            style = Stroke(width = strokeWidthPx),
                        )
                    }
                    // The line is centred on y = 0, so half of its stroke falls above the item's
                    // top edge.
                    if (hasSelectedNeighbor) {
                        drawLine(
                            color = borderColor,
                            start = Offset(0f, 0f),
                            end = Offset(size.width, 0f),
                            strokeWidth = strokeWidthPx,
                        )
                    }
                }
                .selectable(
                    selected = isSelected,
                    enabled = isSelectable,
                    role = Role.Checkbox,
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        bounded = true,
                        color = ThemeProvider.CactusThemeValues.colors.ripple
                    ),
                    onClick = onClick
                )
                .padding(ThemeProvider.Dimensions.spacingSm),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(ThemeProvider.Dimensions.spacingXs),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(ThemeProvider.Dimensions.spacingXs),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = rememberAsyncImagePainter(carrier.logoUrl),
                        contentDescription = carrier.shortName,
                        modifier = Modifier
                            .size(
                                dimensionResource(R.dimen.shipping_carrier_logo_width),
                                dimensionResource(R.dimen.shipping_carrier_logo_height),
                            )
                            .background(ThemeProvider.CactusThemeValues.colors.border)
                    )
                    Text(
                        text = buildAnnotatedString {
                            append(carrier.name)

                            if (carrier.isRequired) {
                                withStyle(
                                    style = SpanStyle(fontWeight = FontWeight.Normal),
                                ) {
                                    // The suffix is set to normal weight, while the name keeps the
                                    // caption style's weight. stringResource can be called here
                                    // because buildAnnotatedString is inline and its lambda runs
                                    // during composition.
                                    append(" ("); append(stringResource(id = R.string.shipment_carrier_required)); append(")")
                                }
                            }
                        },
                        color = ThemeProvider.CactusThemeValues.colors.text,
                        style = ThemeProvider.CactusThemeValues.typography.caption,
                    )
                    // weight(1f) takes up the remaining row width, which pushes the checkbox to
                    // the row's end.
                    Spacer(Modifier.weight(1f))
                    // The checkbox calls the same onClick as the row, so either tap target
                    // produces the same toggle. Its enabled flag mirrors isSelectable, so a
                    // non-selectable item ignores both.
                    CactusCheckBox(
                        checked = isSelected,
                        onCheckedChange = { onClick() },
                        enabled = isSelectable,
                    )
                }
                Text(
                    text = carrier.description,
                    color = ThemeProvider.CactusThemeValues.colors.text,
                    style = ThemeProvider.CactusThemeValues.typography.body2,
                )
                // Only the carrier whose id is exactly "inpost" shows this link. Its clickable is
                // independent of isSelectable, so it stays active even when the row is disabled.
                if (carrier.id == "inpost") {
                    Text(
                        text = stringResource(R.string.shipment_carrier_inpost_machine_link),
                        modifier = Modifier.clickable { onInfoClick() },
                        color = ThemeProvider.CactusThemeValues.colors.link,
                        style = ThemeProvider.CactusThemeValues.typography.caption,
                    )
                }
            }
        }
    }
}
