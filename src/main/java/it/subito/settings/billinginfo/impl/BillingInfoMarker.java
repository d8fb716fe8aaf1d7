/*
 * Empty interface with no members; it is the declared return type of the billing fragment's
 * getPresenter.
 */
package it.subito.settings.billinginfo.impl;

public interface BillingInfoMarker {}
