/*
 * Sealed root for the view intents that this block's view dispatches.
 */
package it.subito.addetail.impl.ui.blocks.zenvenor

import app.mvi.ViewIntent

sealed class ZenveNorViewIntent : ViewIntent
