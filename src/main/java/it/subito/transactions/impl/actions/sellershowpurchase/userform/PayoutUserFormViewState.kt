/*
 * Holds the form screen's render state as an immutable data class; its defaults describe a screen
 * with nothing loaded, loading, saving or verifying.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.userform

import androidx.annotation.StringRes
import app.mvi.ViewState2

internal data class PayoutUserFormViewState(
    val isContentLoaded: Boolean = false,
    val isLoading: Boolean = false,
    val isSaving: Boolean = false,
    @StringRes val errorMessageId: Int? = null,
    val isVerificationInProgress: Boolean = false,
    val titleRes: Int? = null,
    val descriptionRes: Int? = null,
    val userInfo: UserInfo2? = null
) : ViewState2
