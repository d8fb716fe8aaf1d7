/*
 * Describes the navigation action to the web destination, carrying one url argument.
 * SideEffectObserver builds one for NavigateToWebDisputeFlow.
 */
package it.subito.transactions.impl.actions.buyermanagepayment

import android.os.Bundle
import androidx.navigation.NavDirections
import it.subito.transactions.impl.R

internal class ToWebNavigationDirections(
    private val url: String = ""
) : NavDirections {
  override val actionId: Int = R.id.to_webNavigationFragment

  override val arguments: Bundle
    get() {
      // A new Bundle is built on each read, with the url stored under the key "url".
      val result = Bundle()
      result.putString("url", this.url)
      return result
    }

  /**
   * Equality and hashCode both depend on url alone, so two directions with the same url are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ToWebNavigationDirections) return false

    if (url != other.url) return false

    return true
  }

  override fun hashCode(): Int {
    return this.url.hashCode()
  }

  override fun toString(): String {
    return "ToWebNavigationFragment(url=${this.url})"
  }
}
