/*
 * Memberless lifecycle observer type for the buyer purchase creation screen.
 */
package it.subito.transactions.impl.actions.requestpurchase;

import androidx.lifecycle.LifecycleObserver;

public interface BuyerPurchaseCreationObserver extends LifecycleObserver {
}
