/*
 * Sealed base type for the intents this block's view and model exchange.
 */
package it.subito.addetail.impl.ui.blocks.shipping

import app.mvi.ViewIntent

sealed class AdShippingMethodsViewIntent : ViewIntent
