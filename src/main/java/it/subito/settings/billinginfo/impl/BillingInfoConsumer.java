/*
 * RxJava consumer that either forwards each value to an action dispatcher or delivers it as a Shop
 * to a loader fragment, depending on kind. accept casts target, so the target's type must match
 * the kind.
 */
package it.subito.settings.billinginfo.impl;

import it.subito.addetail.impl.ui.ActionDispatcher;
import it.subito.shops.api.models.Shop;
import it.subito.shops.impl.detail.ShopLoaderFragment;

public final class BillingInfoConsumer implements io.reactivex.functions.Consumer {

    public final int kind;
    public final Object target;

    public BillingInfoConsumer(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        Object t = this.target;
        switch (this.kind) {
            // Kind 0 needs target to be an ActionDispatcher, and the value is passed on unchanged.
            case 0:
                BillingInfoFragment.Companion Companion = BillingInfoFragment.Companion;
                ActionDispatcher dispatcher = (ActionDispatcher)t;
                dispatcher.invoke(value);
                break;
            default:
                ShopLoaderFragment loaderFragment = (ShopLoaderFragment)t;
                // Values here must be Shop instances and target a ShopLoaderFragment, or the casts
                // throw ClassCastException.
                ShopLoaderFragment.deliverShop(loaderFragment, (Shop)value);
        }
    }
}
