/*
 * A LifecycleObserver type that adds no methods of its own.
 */
package it.subito.transactions.impl.actions.sellershowpurchase;

import androidx.lifecycle.LifecycleObserver;

public interface SelmeRexRefusalObserver extends LifecycleObserver {
}
