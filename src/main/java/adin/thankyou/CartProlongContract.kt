/*
 * Builds the launch intent through CartNavigator from the ad id and a one-item fee list. The
 * result is read back as true only for RESULT_OK.
 */
package adin.thankyou

import android.app.Activity
import android.content.Context
import android.content.Intent
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.impl.solranor.CartRouterImpl
import promote.api.CartNavigator

class CartProlongContract(
    private val cartRouter: CartRouterImpl,
) : ProlongAdContract() {

    override fun createIntent(context: Context, input: ProlongAdContract.Input): Intent {
        return CartNavigator.CartNavigatorDefaults.buildIntent(
            cartRouter,
            input.adId,
            null,
            listOf(input.fee),
            PromoteEntryPoint.AD_PROLONG,
            true,
            6,
        )
    }

    public override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // RESULT_CANCELED or any other code gives false, and the returned intent is never read, so
        // a null intent is fine.
        return resultCode == Activity.RESULT_OK
    }
}
