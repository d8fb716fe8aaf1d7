package accountverify

import android.content.Intent

/** Opens the account verification of the e-mailed [code] for the account of [mail] (AccountVerifyRouterImpl). */
interface AccountVerifyRouter {
    fun createIntent(code: String, mail: String): Intent
}
