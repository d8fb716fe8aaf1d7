/*
 * Sealed base class through which the main view intents implement ViewIntent.
 */
package it.subito.main.impl

import app.mvi.ViewIntent

sealed class MainViewIntent : ViewIntent
