/*
 * Function object whose result depends on type. With 0 it builds CallbackData from two string
 * resources, the second formatted with the integration vertical. With 1 it notifies the
 * description view of a phone contact block event and returns Unit. Other values return the result
 * of calling a() on the target.
 */
package app.transactions

import app.contact.ContactMethod
import app.detail.BlockEventWithAction
import app.integration.CallbackData
import com.criteo.publisher.m0_2
import it.subito.addetail.impl.ui.blocks.description.LegacyAdDescriptionView
import it.subito.transactions.impl.TrxActivity

class TrxScreenLambda(private val target: Any, private val type: Int) : () -> Any? {
    override fun invoke(): Any? = when (type) {
        0 -> (target as TrxActivity).run {
            CallbackData(
                getString(2132020138),
                getString(2132020139, integrationScope.vertical)
            )
        }
        1 -> {
            (target as LegacyAdDescriptionView).notifyBlock(BlockEventWithAction(ContactMethod.PhoneDescription))
            Unit
        }
        else -> (target as m0_2.a_2).a()
    }
}
