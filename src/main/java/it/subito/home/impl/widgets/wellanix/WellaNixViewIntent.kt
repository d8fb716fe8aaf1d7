/*
 * Marker interface for WellaNix view intents, adding nothing to ViewIntent.
 */
package it.subito.home.impl.widgets.wellanix

import app.mvi.ViewIntent

interface WellaNixViewIntent : ViewIntent
