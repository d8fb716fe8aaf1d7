package it.subito.transactions.impl.actions.close

import androidx.activity.result.ActivityResultCallback
import it.subito.twofactorauthenticator.api.TwoFactorAuthenticatorResult

/**
 * Implementazione di [ActivityResultCallback] per gestire il risultato della 2FA.
 * Inoltra l'esito dell'autenticazione al Fragment come
 * [BuyerPurchaseConclusionViewIntent.On2FAResultReceived].
 *
 * @param fragment Riferimento al fragment [BuyerPurchaseConclusionFragment].
 */
class TwoFactorResultCallback(
    private val fragment: BuyerPurchaseConclusionFragment,
) : ActivityResultCallback<TwoFactorAuthenticatorResult> {
    /**
     * Every result is forwarded unchanged; the intent handling decides how to read it.
     */
    override fun onActivityResult(result: TwoFactorAuthenticatorResult) {
        fragment.dispatchViewIntent(BuyerPurchaseConclusionViewIntent.On2FAResultReceived(result))
    }
}
