/*
 * Side effects of the PayPal form's MVI model: two parameterless return signals, a navigation back
 * with a destination id, a snackbar error given as a string resource, a URL to open in a web view,
 * and a transfer method update.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.paypal

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.hyperwallet.android.model.transfermethod.TransferMethod
import it.subito.transactions.impl.R
import app.mvi.MviEffect

sealed class PayPalFormEffect : MviEffect {

    object ReturnToRecap : PayPalFormEffect()

    object ReturnToSettings : PayPalFormEffect()

    /**
     * Defaults to the recap fragment id, so callers that need that screen pass no argument.
     */
    data class NavigateBackToSellerRecap(
        @IdRes val destination: Int = R.id.selmeRexRecapFragment,
    ) : PayPalFormEffect()

    data class DisplaySnackBarError(@StringRes val error: Int) : PayPalFormEffect()

    data class OpenWebView(val url: String) : PayPalFormEffect()

    data class UpdateTransferMethod(val transferMethod: TransferMethod) : PayPalFormEffect()
}
