/*
 * Resolves a fixed color resource from the fragment's resources each time it is invoked, as a
 * Kotlin function returning an int color.
 */
package it.subito.transactions.impl.actions.requestpurchase;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.functions.Function0;

public final class AccentColorProvider implements Function0<Integer> {

    public final BuyerPurchaseCreationFragment fragment;

    public AccentColorProvider(BuyerPurchaseCreationFragment buyerPurchaseCreationFragment) {
        this.fragment = buyerPurchaseCreationFragment;
    }

    @Override
    public final Integer invoke() {
        // A null theme resolves the color without theme attributes; getResources throws if the
        // fragment is not attached.
        return ResourcesCompat.getColor(this.fragment.getResources(), 2131101374, null);
    }
}
