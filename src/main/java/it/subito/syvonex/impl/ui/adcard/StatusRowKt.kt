/*
 * Renders the status row of a user's ad card. StatusWrapper picks the expiration text from the
 * ad's status and days to expiry, then passes it with the status resources to the private
 * StatusRowContent, which lays them out in a wrapping FlowRow. Expiration draws a single
 * expiration line and adds an info icon when the ad is removed.
 */
@file:JvmName("StatusRowKt")

package it.subito.syvonex.impl.ui.adcard

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ads.api.AdStatus
import app.ui.theme.CactusThemeValues
import it.subito.syvonex.impl.R
import it.subito.syvonex.impl.adstatus.getStatusResources
import app.ui.theme.Dimensions
import it.subito.syvonex.impl.ui.model.SyvoNexItem

/**
 * Both branches pass isMultiGestionaliUser on, so a multi-user item renders nothing whatever its
 * status.
 */
@Composable
fun StatusWrapper(item: SyvoNexItem.UserAdItem, modifier: Modifier) {
    // Deleted ads show the removed string and are flagged isRemoved, and every other status takes
    // its text from expiresIn.
    when (item.userAdStatus) {
        AdStatus.DELETED -> StatusRowContent(
            status = item.userAdStatus.getStatusResources(),
            isMultiUser = item.isMultiGestionaliUser,
            expiration = stringResource(id = R.string.adcard_status_removed),
            isRemoved = true,
            modifier = modifier
        )
        else -> StatusRowContent(
            status = item.userAdStatus.getStatusResources(),
            isMultiUser = item.isMultiGestionaliUser,
            expiration = when (val expiresIn = item.userAd.expiresIn) {
                // The day count picks the string: 0 gives the expiring-today string and 1 the
                // expiring-tomorrow one. From 2 to 62 the count is formatted in, so 5 becomes "5"
                // in the few-days string. Any other value, such as 63 or a negative number, gives
                // null, so only the status label can make the row appear.
                0 -> stringResource(id = R.string.adcard_status_expiring_today)
                1 -> stringResource(id = R.string.adcard_status_expiring_tomorrow)
                in 2..62 -> stringResource(
                    id = R.string.adcard_status_expiring_few_days,
                    expiresIn.toString()
                )
                else -> null
            },
            isRemoved = false,
            modifier = modifier
        )
    }
}

/**
 * In status, first is the label's background colour resource, second its text colour and third the
 * label string. The row is skipped entirely for multi-user accounts.
 */
@Composable
@OptIn(ExperimentalLayoutApi::class)
private fun StatusRowContent(
    status: Triple<Int, Int, Int>?,
    isMultiUser: Boolean,
    expiration: String?,
    isRemoved: Boolean,
    modifier: Modifier
) {
    // Nothing is shown for multi-user accounts or when there is neither a status nor an expiration
    if (!isMultiUser && (status != null || expiration != null)) FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
        verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
        content = StatusRowContent(status, expiration, isRemoved),
    )
}

/**
 * Draws one expiration line with the theme's secondary text colour and body2 style, next to an
 * optional icon and centred vertically with it.
 */
@Composable
internal fun Expiration(
    expiration: String,
    isRemoved: Boolean,
    modifier: Modifier
) = Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
    verticalAlignment = Alignment.CenterVertically
) {
    Text(
        text = expiration,
        color = CactusThemeValues.colors.textSecondary,
        style = CactusThemeValues.typography.body2
    )
    // The info icon appears only for removed ads. Its null content description marks it as
    // decorative for accessibility services.
    if (isRemoved) Icon(
        painter = painterResource(R.drawable.ic_more_infos_20),
        contentDescription = null,
        tint = CactusThemeValues.colors.textSecondary,
    )
}
