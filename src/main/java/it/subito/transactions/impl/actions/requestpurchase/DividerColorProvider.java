/*
 * Resolves a fixed divider color resource from the fragment's resources on each call, as a Kotlin
 * function returning an int color.
 */
package it.subito.transactions.impl.actions.requestpurchase;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.functions.Function0;

public final class DividerColorProvider implements Function0<Integer> {

    public final BuyerPurchaseCreationFragment fragment;

    public DividerColorProvider(BuyerPurchaseCreationFragment buyerPurchaseCreationFragment) {
        this.fragment = buyerPurchaseCreationFragment;
    }

    @Override
    public final Integer invoke() {
        // A null theme skips theme attributes, and getResources throws when the fragment is not
        // attached.
        return ResourcesCompat.getColor(this.fragment.getResources(), 2131099989, null);
    }
}
