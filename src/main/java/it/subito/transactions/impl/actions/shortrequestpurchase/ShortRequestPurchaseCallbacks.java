/*
 * Two argument-free hooks, cancel and confirm, for implementers to react to.
 */
package it.subito.transactions.impl.actions.shortrequestpurchase;

public interface ShortRequestPurchaseCallbacks {
    void onCancel();
    void onConfirm();
}
