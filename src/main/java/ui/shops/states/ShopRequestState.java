/*
 * Carries shop request parameters together with a query string. Because it does not override
 * equals, two instances are equal only when they are the same object.
 */
package ui.shops.states;

import app.listitems.ShopListItem;
import it.subito.shops.impl.models.ShopRequestParams;

public final class ShopRequestState implements ShopListItem {
  private final ShopRequestParams params;
  private final String query;

  public ShopRequestState(ShopRequestParams params, String query) {
    this.params = params;
    this.query = query;
  }

  public String getQuery() {
    return query;
  }

  public ShopRequestParams getParams() {
    return params;
  }
}
