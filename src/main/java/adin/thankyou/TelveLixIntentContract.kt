/*
 * Launches the router's page with the Input's flow, payment and category id, and reports success
 * as a Boolean.
 */
package adin.thankyou

import android.app.Activity
import android.content.Context
import android.content.Intent
import adin.thankyou.TelveLixContract.Input
import it.subito.adin.impl.thankyoupage.TelveLixPageRouterImpl

class TelveLixIntentContract(
    private val telveLixPageRouter: TelveLixPageRouterImpl
): TelveLixContract() {

    override fun createIntent(context: Context, input: Input): Intent {
        return telveLixPageRouter.createIntent(input.flow, input.payment, input.categoryId)
    }

    /**
     * Only RESULT_OK gives true; any other code, cancellation included, gives false, and the
     * returned intent is ignored.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
