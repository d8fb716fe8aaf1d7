/*
 * Handles unrelated jobs chosen by kind: 0 configures a BlockBuilder, 1 returns
 * AdvertiserPrivateBottomBlock, 2 logs a throwable, and 3 puts a ShortRequestPurchaseView into a
 * busy state. Any other kind looks up a serializer for an ItemModel and wraps it for nullable
 * values.
 */
package addetail.blocks

import adbuilder.BlockBuilder
import adbuilder.addComponent
import adbuilder.setMediumSize
import app.detail.AdvertiserPrivateBottomBlock
import app.logging.Logs
import app.serialization.ItemImpl
import app.serialization.ItemResolver
import app.serialization.ItemSerializer
import app.serialization2.NullableCheck
import it.subito.transactions.impl.actions.shortrequestpurchase.ShortRequestPurchaseView
import model.ItemModel
import wrappers.NullableSerializers

class ListingBlockLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                val builder = p0 as BlockBuilder
                // The component comes from AdIdLambda with kind 1, and medium size is applied
                // after it.
                builder.addComponent(true, AdIdLambda(1))
                builder.setMediumSize()
                Unit
            }
            1 -> AdvertiserPrivateBottomBlock
            2 -> {
                Logs.logThrowable(p0 as Throwable)
                Unit
            }
            3 -> {
                val view = p0 as ShortRequestPurchaseView
                // Shows progress and disables both the primary and the secondary action in one
                // step.
                view.showProgress(true)
                view.setPrimaryActionEnabled(false)
                view.setSecondaryActionEnabled(false)
                Unit
            }
            else -> {
                val itemModel = p0 as ItemModel<*>
                // Falls back to a wrapper of the model itself when no resolved serializer exists.
                val serializer: ItemSerializer<*>? = ItemResolver.resolve(itemModel)
                    ?: if (NullableCheck.matches(itemModel)) ItemImpl(itemModel) else null
                // The result is null when neither the resolver nor the NullableCheck fallback
                // gives a serializer; otherwise the serializer is wrapped by NullableSerializers.
                if (serializer != null) NullableSerializers.wrap(serializer) else null
            }
        }
    }
}
