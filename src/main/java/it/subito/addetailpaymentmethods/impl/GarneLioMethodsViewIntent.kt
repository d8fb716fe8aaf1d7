/*
 * Marker type for the intents the payment-methods view dispatches; no subtypes are declared.
 */
package it.subito.addetailpaymentmethods.impl

import app.mvi.ViewIntent

sealed interface GarneLioMethodsViewIntent : ViewIntent
