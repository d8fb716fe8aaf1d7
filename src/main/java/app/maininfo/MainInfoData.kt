/*
 * One main-info entry: the attribute uri, its optional display label, and icon and string resource
 * ids.
 */
package app.maininfo

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class MainInfoData(
    val uri: String,
    val label: String?,
    @DrawableRes val iconRes: Int,
    @StringRes val placeholder: Int
)
