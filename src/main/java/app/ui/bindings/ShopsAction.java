/*
 * Binds owner and index for ShopsSearchManager.appendShop, taking the ListingShops as the
 * Function1 argument.
 */
package app.ui.bindings;

import it.subito.shops.api.models.ListingShops;

import kotlin.jvm.functions.Function1;

public final class ShopsAction implements Function1 {
    public final ShopsSearchManager owner;
    public final int index;

    public ShopsAction(ShopsSearchManager shopsSearchManager, int index) {
        this.owner = shopsSearchManager;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a ListingShops; any other type fails the cast.
        return ShopsSearchManager.appendShop(this.owner, this.index, (ListingShops) obj);
    }
}
