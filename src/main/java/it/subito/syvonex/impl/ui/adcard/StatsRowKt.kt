/*
 * Shows an ad's view and message counts as two groups of icon, label and number in a row that
 * wraps. StatsWrapper reads views and messages from the item's userAd and passes them to StatsRow.
 * StatsRow places two Stat entries in a FlowRow, so the second moves to a new line when the width
 * runs out. Each Stat formats its number for the device's default locale.
 */
@file:JvmName("StatsRowKt")

package it.subito.syvonex.impl.ui.adcard

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import app.ui.theme.TypographyStyles
import it.subito.syvonex.impl.R
import it.subito.syvonex.impl.ui.model.SyvoNexItem
import java.text.NumberFormat

/**
 * The icon has a null contentDescription, so accessibility services read only the label and the
 * number.
 */
@Composable
private fun Stat(
    @DrawableRes iconRes: Int,
    @StringRes labelResId: Int,
    value: Int,
    modifier: Modifier = Modifier
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingSmHalf),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null
        )

        Text(
            text = stringResource(id = labelResId),
            color = CactusThemeValues.colors.textPrimary,
            style = TypographyStyles.captionStyle
        )

        // NumberFormat.getInstance() uses the default locale's grouping, so 12345 can appear as
        // "12,345" or "12.345". A new formatter is obtained on every recomposition.
        Text(
            text = NumberFormat.getInstance().format(value),
            color = CactusThemeValues.colors.textPrimary,
            style = CactusThemeValues.typography.subtitle2
        )
    }
}

@Composable
@OptIn(ExperimentalLayoutApi::class)
private fun StatsRow(
    firstValue: Int,
    secondValue: Int,
    modifier: Modifier
) {
    // Spacing is set only horizontally, so a wrapped second Stat sits directly under the first
    // with no vertical gap.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingSm),
        modifier = modifier
    ) {
        // The order of the pairs is fixed: firstValue always goes with the eye icon and visits
        // label, and secondValue with the message icon and conversations label.
        Stat(
            R.drawable.ic_eye,
            R.string.ad_stat_visits,
            firstValue
        )

        Stat(
            R.drawable.ic_message,
            R.string.ad_stat_conversations,
            secondValue
        )
    }
}

@Composable
fun StatsWrapper(
    item: SyvoNexItem.UserAdItem,
    modifier: Modifier
) {
    // Views must go to firstValue and messages to secondValue, or the counts would appear next to
    // the wrong labels.
    StatsRow(
        firstValue = item.userAd.views,
        secondValue = item.userAd.messages,
        modifier = modifier
    )
}
