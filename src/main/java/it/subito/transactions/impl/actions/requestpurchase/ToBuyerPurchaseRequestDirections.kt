/*
 * Navigation action to the buyer purchase request destination. It carries an optional ItemPrice in
 * a Bundle under "itemPrice", and equality, hashing and toString depend on that price alone.
 */
package it.subito.transactions.impl.actions.requestpurchase

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import it.subito.transactions.impl.payment.domain.ItemPrice
import java.io.Serializable

class ToBuyerPurchaseRequestDirections(private val itemPrice: ItemPrice? = null) : NavDirections {
  override val actionId: Int = R.id.toBuyerPurchaseRequest

  override val arguments: Bundle
    @Suppress("unchecked_cast")
    get() {
      val result = Bundle()
      // Parcelable is checked before Serializable. If ItemPrice is neither, the bundle is returned
      // empty; a null price is still stored under the key.
      if (Parcelable::class.java.isAssignableFrom(ItemPrice::class.java)) {
        result.putParcelable("itemPrice", this.itemPrice as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ItemPrice::class.java)) {
        result.putSerializable("itemPrice", this.itemPrice as Serializable?)
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other::class != this::class) return false

    other as ToBuyerPurchaseRequestDirections

    if (itemPrice != other.itemPrice) return false

    return true
  }

  override fun hashCode(): Int {
    // A null price hashes to 0.
    var result = itemPrice?.hashCode() ?: 0
    return result
  }

  override fun toString(): String {
    return "ToBuyerPurchaseRequest(itemPrice=$itemPrice)"
  }
}
