/*
 * Routes an activity result back to whoever launched it. Kind TWO_FACTOR_AUTH casts target to
 * LoginActivity and sends the result as a two-factor intent. Any other kind casts target to
 * PromoteFragment and sends a package-selection change.
 */
package it.subito.login.impl

import androidx.activity.result.ActivityResultCallback
import it.subito.promote.api.model.PaidOption
import it.subito.promote.impl.talvitec.PromoteFragment
import it.subito.promote.impl.talvitec.PromoteViewIntent
import it.subito.twofactorauthenticator.api.TwoFactorAuthenticatorResult

/**
 * Forwards an activity result to [target]: [kind] [TWO_FACTOR_AUTH] targets a [LoginActivity],
 * any other kind a [PromoteFragment].
 */
public class ForwardingResultCallback(
    public val target: Any,
    public val kind: Int,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            TWO_FACTOR_AUTH -> (target as LoginActivity).dispatchViewIntent(
                LoginIntent.TwoFactorAuthResultReceived(result as TwoFactorAuthenticatorResult)
            )
            else -> (result as PaidOption?)?.let {
                (target as PromoteFragment).dispatchViewIntent(
                    PromoteViewIntent.PackageSelectionChange(it, true)
                )
            }
        }
    }

    public companion object {
        /**
         * Only this value is matched explicitly; every other Int takes the promote branch, which
         * ignores a null PaidOption.
         */
        public const val TWO_FACTOR_AUTH: Int = 0
    }
}
