/*
 * Marker type for intents of the home bottom ad slot; it declares no members.
 */
package it.subito.home.impl.widgets.advbottom

import app.mvi.ViewIntent

interface AdvBottomViewIntent : ViewIntent
