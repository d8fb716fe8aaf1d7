/*
 * Tells DiffUtil how form widget states compare and which partial update to send for changed
 * items. Items match by form config id and contents by full equality. For title, description,
 * price, phone and shipment states, getChangePayload returns a Bundle naming only what changed, so
 * a view holder can update in place. Other type pairs, or equal states, get the default null
 * payload, which makes the adapter rebind the whole item.
 */
package renbeto.adapter

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import app.renbeto.widgetstate.FormWidgetState

internal class ItemDiffCallback : DiffUtil.ItemCallback<FormWidgetState>() {
    override fun areItemsTheSame(oldItem: FormWidgetState, newItem: FormWidgetState): Boolean =
        oldItem.formItemConfig.id == newItem.formItemConfig.id

    override fun areContentsTheSame(oldItem: FormWidgetState, newItem: FormWidgetState): Boolean =
        oldItem == newItem

    override fun getChangePayload(oldItem: FormWidgetState, newItem: FormWidgetState): Any? {
        return when {
            oldItem is FormWidgetState.TitleState && newItem is FormWidgetState.TitleState -> {
                if (oldItem != newItem) {
                    // An error with no forbidden words sends only the error. Otherwise the
                    // forbidden words are sent, even when the change was elsewhere. For example, a
                    // text edit with no error and no words yields an empty array under the words
                    // key.
                    if (newItem.error.isOnError && newItem.forbiddenWords.isEmpty()) {
                        bundleOf("arg.forbidden.error.title" to newItem.error)
                    } else {
                        bundleOf("arg.forbidden.words.title" to newItem.forbiddenWords.toTypedArray())
                    }
                } else {
                    super.getChangePayload(oldItem, newItem)
                }
            }

            // Same rule as the title branch, using the description keys.
            oldItem is FormWidgetState.DescriptionState && newItem is FormWidgetState.DescriptionState -> {
                if (oldItem != newItem) {
                    if (newItem.error.isOnError && newItem.forbiddenWords.isEmpty()) {
                        bundleOf("arg.forbidden.error.description" to newItem.error)
                    } else {
                        bundleOf("arg.forbidden.words.description" to newItem.forbiddenWords.toTypedArray())
                    }
                } else {
                    super.getChangePayload(oldItem, newItem)
                }
            }

            (oldItem is FormWidgetState.PriceState && newItem is FormWidgetState.PriceState) ||
                    (oldItem is FormWidgetState.PhoneNumberState && newItem is FormWidgetState.PhoneNumberState) -> {
                // Any change to a price or phone state sends only the new error, even when the
                // error itself did not change.
                if (oldItem != newItem) {
                    bundleOf("arg.forbidden.error.required.field" to newItem.error)
                } else {
                    super.getChangePayload(oldItem, newItem)
                }
            }

            oldItem is FormWidgetState.ShipmentMethodState && newItem is FormWidgetState.ShipmentMethodState -> {
                // Collects only the shipment fields that differ. For example, changing just
                // shippingCost from 5 to 7 yields a bundle holding arg.shipment.cost = 7 and
                // nothing else. The error shares its key with the price and phone branch.
                val bundle = bundleOf()

                if (oldItem.defaultPriceNotificationVisible != newItem.defaultPriceNotificationVisible) {
                    bundle.putBoolean("arg.shipment.priceNotification", newItem.defaultPriceNotificationVisible)
                }

                if (oldItem.error != newItem.error) {
                    bundle.putParcelable("arg.forbidden.error.required.field", newItem.error)
                }

                if (oldItem.currentShippingType != newItem.currentShippingType) {
                    bundle.putInt("arg.shipment.type", newItem.currentShippingType.value)
                }

                if (oldItem.packageSelected != newItem.packageSelected) {
                    bundle.putInt("arg.shipment.packageSize", newItem.packageSelected)
                }

                if (oldItem.shippingCost != newItem.shippingCost) {
                    bundle.putInt("arg.shipment.cost", newItem.shippingCost)
                }

                if (oldItem.shippingCarriersSelectedIds != newItem.shippingCarriersSelectedIds) {
                    bundle.putStringArrayList(
                        "arg.shipment.carrierIds",
                        ArrayList(newItem.shippingCarriersSelectedIds)
                    )
                }

                // If the states are unequal but none of the tracked fields differ, fall back to
                // the default so the item is fully rebound.
                if (bundle.isEmpty) {
                    super.getChangePayload(oldItem, newItem)
                } else {
                    bundle
                }
            }

            else -> super.getChangePayload(oldItem, newItem)
        }
    }
}
