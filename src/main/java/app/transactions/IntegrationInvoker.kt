/*
 * Produces a value on demand, chosen by the invoke code. With 0 it reads the TrxActivity intent.
 * If an IntegrationAction extra is present, it is wrapped and built into details with an optional
 * retail type. Otherwise a flow URL extra is required, and it is parsed and built into details
 * with the buy-now flag. Any other code wraps an AdDetailActivity in a VerticalProvider2.
 */
package app.transactions

import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import app.integration.buildDetails
import app.integration.parseIntegrationUrl
import app.integration.wrapAction
import app.vertical.VerticalProvider2
import it.subito.addetail.impl.ui.AdDetailActivity
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.common.domain.RetailType
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.common.exceptions.IntegrationUrlMissingException

class IntegrationInvoker(
    private val activity: AppCompatActivity,
    private val invoke: Int
) : () -> Any {
    override fun invoke(): Any = when(invoke) {
        0 -> (activity as TrxActivity).run {
            val action = intent.getParcelableExtra<Parcelable>("INTEGRATION_ACTION") as? IntegrationAction

            if (action != null) {

                val newAction = action.wrapAction()
                newAction.buildDetails(
                    retailType = intent.getParcelableExtra<Parcelable>("INTEGRATION_RETAIL_TYPE") as? RetailType
                )

            } else {
                val url = intent.getStringExtra("INTEGRATION_FLOW_URL")
                    ?: throw IntegrationUrlMissingException()
                val integrationUrl = url.parseIntegrationUrl()
                // The flag defaults to false when the extra is absent.
                val isBuyNow = intent.getBooleanExtra("INTEGRATION_IS_BUY_NOW", false)

                integrationUrl.buildDetails(isBuyNow = isBuyNow)
            }
        }
        else -> VerticalProvider2(activity as AdDetailActivity)
    }
}
