package it.subito.syvonex.impl.ui.adcard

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
import it.subito.syvonex.impl.adstatus.AdStatusMapper
import it.subito.syvonex.impl.ui.model.SyvoNexItem

/**
 * Deleted ads always show the removed label with an info icon; other ads show expiry text only
 * when expiresIn is between 0 and 62.
 */
@Composable
fun StatusWrapper(item: SyvoNexItem.UserAdItem, modifier: Modifier) {
    when (item.userAdStatus) {
        AdStatus.DELETED -> StatusRowContent(
            status = AdStatusMapper.getStatusResources(item.userAdStatus),
            isMultiUser = item.isMultiGestionaliUser,
            expiration = stringResource(id = R.string.adcard_status_removed),
            isRemoved = true,
            modifier = modifier
        )
        else -> StatusRowContent(
            status = AdStatusMapper.getStatusResources(item.userAdStatus),
            isMultiUser = item.isMultiGestionaliUser,
            expiration = when (val expiresIn = item.userAd.expiresIn) {
                // 0 maps to the "today" text, 1 to "tomorrow", and 2..62 to the few-days text with
                // the number filled in (5 gives "5"). Negative values or values above 62 give
                // null, so no expiration is shown.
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
 * In status, first is the label string resource, second the colour resource and third the icon
 * drawable. The row is skipped entirely for multi-user accounts.
 */
@Composable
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
        horizontalArrangement = Arrangement.spacedBy(CactusThemeValues.dimensions.spacing.xs),
        verticalArrangement = Arrangement.spacedBy(CactusThemeValues.dimensions.spacing.xs)
    ) {
        if (status != null) Chip(
            leadingIcon = status.third?.let { icon ->
                {
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        tint = colorResource(status.second)
                    )
                }
            },
            label = stringResource(status.first),
            color = Chip.Color.Custom(
                background = colorResource(status.second),
                content = if (colorResource(status.second) == CactusThemeValues.colors.textInverse) {
                    // A background equal to textInverse would hide textInverse content, so the
                    // label switches to textPrimary there.
                    CactusThemeValues.colors.textPrimary
                } else {
                    CactusThemeValues.colors.textInverse
                }
            )
        )
        // The caller's modifier is already applied to the FlowRow, so the expiration row starts
        // from a plain Modifier.
        if (expiration != null) Expiration(
            expiration = expiration,
            isRemoved = isRemoved,
            modifier = Modifier
        )
    }
}

@Composable
private fun Expiration(
    expiration: String,
    isRemoved: Boolean,
    modifier: Modifier
) = Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(CactusThemeValues.dimensions.spacing.xs),
    verticalAlignment = Alignment.CenterVertically
) {
    Text(
        text = expiration,
        color = CactusThemeValues.colors.textSecondary,
        style = CactusThemeValues.textStyles.body2
    )
    // Only removed ads get the info icon next to the text.
    if (isRemoved) Icon(
        painter = painterResource(R.drawable.ic_more_infos_20),
        contentDescription = null,
        tint = CactusThemeValues.colors.textSecondary,
    )
}
