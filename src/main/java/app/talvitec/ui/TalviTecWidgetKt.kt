/*
 * Renders a paid-options picker and a list of fixed fees as Compose UI. TalviTecWidget shows a
 * section title, then for each FormattedPaidOptionGroup a header (title, optional badge, info
 * button, optional icon) followed by one PriceRow per option in the group. FeesWidget reuses
 * PriceRow to show fees as rows that are always checked and disabled. No selection is stored here:
 * the checked state comes from each group's selectedPaidOption, and taps are only reported upward.
 * The caller must feed an updated list back in before a checkbox changes.
 */
@file:JvmName("TalviTecWidgetKt")

package app.talvitec.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.checkmark.CactusCheckBox
import app.style.Badge
import app.style.ComponentSize
import app.style.SurfaceVariant
import app.text.PriceFormatter
import app.ui.R as CactusR
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import it.subito.promote.api.model.Fee
import it.subito.promote.api.model.PaidOption
import it.subito.promote.api.model.PaidOptionGroup
import it.subito.promote.impl.talvitec.FormattedPaidOptionGroup

@Composable
fun FeesWidget(fees: List<Fee>, modifier: Modifier = Modifier) {
    // An empty list renders nothing at all, not even the padded background column.
    if (fees.isEmpty()) return

    Column(
        modifier = modifier
            .background(CactusThemeValues.colors.background)
            .padding(top = Dimensions.spacingXl, bottom = Dimensions.spacingXs)
            .testTag("fees"),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
        horizontalAlignment = Alignment.Start,
    ) {
        fees.forEach {
            // Fees are shown as fixed items: always checked, not clickable, and with a no-op
            // callback, so a tap on the row never changes anything.
            PriceRow(
                title = it.label,
                description = it.description,
                price = PriceFormatter.formatPrice(it.price, "GRATIS"),
                checked = true,
                onCheckboxChecked = {},
                enabled = false,
            )
        }
    }
}

@Composable
private fun HeaderIcon(modifier: Modifier = Modifier, iconRes: Int) {
    // The icon is decorative, so it has no content description, unlike the clickable info button.
    Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = modifier.testTag("headerIcon"),
    )
}

@Composable
private fun HeaderInfoCta(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // This image is the only tappable part of the header. It carries a content description so
    // accessibility services can announce it.
    Image(
        painter = painterResource(CactusR.drawable.cactus_ic_info_outline_24),
        contentDescription = stringResource(CactusR.string.cactus_paid_option_info_button),
        modifier = modifier
            .testTag("headerInfoCta")
            .clickable(onClick = onClick),
    )
}

@Composable
private fun HeaderTitle(modifier: Modifier = Modifier, title: String, label: String?) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = title,
            modifier = Modifier.testTag("headerTitle"),
            style = CactusThemeValues.typography.h6.copy(color = CactusThemeValues.colors.textPrimary),
        )

        // A null or empty tag shows no badge, leaving the title alone in the row.
        label?.takeIf { it.isNotEmpty() }?.let {
            Badge(
                text = it,
                modifier = Modifier.testTag("headerLabel"),
                variant = SurfaceVariant.Solid,
                size = ComponentSize.Medium,
            )
        }
    }
}

@Composable
private fun TalviTecColumn(
    modifier: Modifier = Modifier,
    option: PaidOption?,
    group: PaidOptionGroup,
    onSelectionChange: (PaidOption, Boolean) -> Unit,
    enabled: Boolean,
) {
    Column(
        modifier = modifier
            .background(CactusThemeValues.colors.background)
            .padding(vertical = Dimensions.spacingSm),

        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingMd),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each option gets its own row. Whether the group is enabled applies equally to every row
        // in it.
        group.talviTec.forEach {
            PriceRow(
                title = it.title,
                description = null,
                price = PriceFormatter.formatPrice(it.price, "GRATIS"),
                checked = it == option,
                onCheckboxChecked = { checked -> onSelectionChange(it, checked) },
                enabled = enabled,
            )
        }
    }
}

@Composable
private fun TalviTecHeader(
    modifier: Modifier = Modifier,
    formattedGroup: FormattedPaidOptionGroup,
    onInfoClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(CactusThemeValues.colors.headerBackground)
                .padding(horizontal = Dimensions.spacingMd, vertical = Dimensions.spacingXs),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
        ) {
            // The weight makes the title take all leftover width. This pushes the info button and
            // the icon to the row's end, and long titles wrap instead of pushing them off screen.
            HeaderTitle(
                title = formattedGroup.group.title,
                label = formattedGroup.group.tag,
                modifier = Modifier.weight(1f),
            )

            HeaderInfoCta(onClick = onInfoClick)

            // The icon is added only when the group has one. Otherwise the info button is the last
            // item.
            formattedGroup.icon?.let {
                HeaderIcon(iconRes = it)
            }
        }
    }
}

@Composable
fun TalviTecWidget(
    modifier: Modifier = Modifier,
    list: List<FormattedPaidOptionGroup>,
    onInfoClick: (FormattedPaidOptionGroup) -> Unit,
    onPaidOptionSelectionChange: (PaidOption, Boolean) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The section title is shown even when the list is empty.
        SectionTitle(title = stringResource(CactusR.string.cactus_paid_options_section_title))

        // Groups are laid out in list order, each as a header immediately followed by its option
        // rows.
        list.forEach { formattedGroup ->
            TalviTecHeader(
                formattedGroup = formattedGroup,
                modifier = Modifier.fillMaxWidth(),
                onInfoClick = {
                    onInfoClick(formattedGroup)
                },
            )

            TalviTecColumn(
                option = formattedGroup.selectedPaidOption,
                group = formattedGroup.group,
                onSelectionChange = onPaidOptionSelectionChange,
                modifier = Modifier.fillMaxWidth(),
                enabled = formattedGroup.enabled,
            )
        }
    }
}

@Composable
fun PriceRow(
    title: String,
    description: String?,
    price: String,
    checked: Boolean,
    onCheckboxChecked: (Boolean) -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    // Remembered so the same interaction source survives recompositions of the row.
    val interactionSource = remember { MutableInteractionSource() }

    // Taps are handled here rather than on the checkbox, so the whole row, text and price
    // included, is the touch target.
    Row(
        modifier = modifier
            .padding(horizontal = Dimensions.spacingMd)
            // The whole row toggles the checkbox, without ripple, only while enabled
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                // The clickable stays attached when disabled, but the guard makes it a no-op. For
                // example, with checked=true and enabled=true, a tap asks for false; with
                // enabled=false, nothing is reported.
                if (enabled) {
                    onCheckboxChecked(!checked)
                }
            },
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null onCheckedChange leaves the checkbox display-only. Its state follows the checked
        // value, and changes arrive through the row's click.
        CactusCheckBox(
            checked = checked,
            onCheckedChange = null,
            modifier = Modifier.testTag("rowCheckbox"),
            enabled = enabled,
        )

        // The text column takes the free width, keeping the price flush to the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                modifier = Modifier.testTag("rowTitle"),
                style = CactusThemeValues.typography.body1.copy(color = CactusThemeValues.colors.textPrimary),
            )

            // A null or empty description adds no second line, so the row shows the title only.
            description?.takeIf { it.isNotEmpty() }?.let {
                Text(
                    text = it,
                    modifier = Modifier.testTag("rowDescription"),
                    style = CactusThemeValues.typography.body2.copy(color = CactusThemeValues.colors.textPrimary),
                )
            }
        }

        Text(
            text = price,
            modifier = Modifier.testTag("rowPrice"),
            style = CactusThemeValues.typography.body1
                .copy(
                    color = CactusThemeValues.colors.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                ),
        )
    }
}

@Composable
private fun SectionTitle(modifier: Modifier = Modifier, title: String) {
    // Background and padding are applied before the test tag, so the tagged node covers the
    // padded, filled area.
    Text(
        text = title,
        modifier = modifier
            .background(CactusThemeValues.colors.background)
            .padding(horizontal = Dimensions.spacingMd, vertical = Dimensions.spacingXs)
            .testTag("sectionTitle"),
        style = CactusThemeValues.typography.h5.copy(color = CactusThemeValues.colors.textPrimary),
    )
}
