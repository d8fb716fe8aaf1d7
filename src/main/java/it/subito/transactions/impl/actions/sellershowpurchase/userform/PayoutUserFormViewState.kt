package it.subito.transactions.impl.actions.sellershowpurchase.userform

import androidx.annotation.StringRes
import mvi.ViewState

/**
 * Everything defaults to false or null, so initially no content, loader, alert or text shows.
 */
internal data class PayoutUserFormViewState(
    val pageContentVisible: Boolean = false,
    val pageLoadingVisible: Boolean = false,
    val loading: Boolean = false,
    @StringRes val alert: Int? = null,
    val disableEditData: Boolean = false,
    val titleRes: Int? = null,
    val descriptionRes: Int? = null,
    val userInfo: PackageGridScreen? = null
) : ViewState
