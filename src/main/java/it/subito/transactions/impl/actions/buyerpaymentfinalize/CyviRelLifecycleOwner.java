/*
 * Marker interface: a LifecycleOwner that adds no members of its own.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize;

import androidx.lifecycle.LifecycleOwner;

public interface CyviRelLifecycleOwner extends LifecycleOwner {
}
