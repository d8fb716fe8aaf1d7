/*
 * Empty interface with no members, so it can act only as a marker type.
 */
package it.subito.settings.billinginfo.impl;

public interface BillingInfoCallback {}
