/*
 * A sealed view intent type for the payment methods view, declaring no subtypes.
 */
package it.subito.addetailpaymentmethods.impl.safepaymentmethods

import app.mvi.ViewIntent

sealed class SyraRexPaymentMethodsViewIntent : ViewIntent
