/*
 * Sends a purchase-button click straight to the pay handler.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize

internal fun CyviRelPresenter.purchaseButtonClickedAction() = onPayClick()
