/*
 * Wraps a selected Shop. Two instances are equal when their shops are equal or both are null.
 */
package ui.shops.states;

import app.listitems.ShopListItem;
import it.subito.shops.api.models.Shop;

public final class ShopSelectedState implements ShopListItem {
  private final Shop shop;

  public ShopSelectedState(Shop shop) {
    this.shop = shop;
  }

  public Shop getShop() {
    return shop;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ShopSelectedState)) return false;

    ShopSelectedState that = (ShopSelectedState) other;
    // Handles a null shop by requiring the other shop to be null as well, without calling equals
    // on null.
    if (shop != null ? !shop.equals(that.shop) : that.shop != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Returns 0 for a null shop, which keeps equal instances hashing alike.
    return shop != null ? shop.hashCode() : 0;
  }
}
