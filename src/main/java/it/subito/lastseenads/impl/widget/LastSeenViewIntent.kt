/*
 * User intents from the widget; AdClick names the tapped ad.
 */
package it.subito.lastseenads.impl.widget

import ads2.Ad
import app.mvi.ViewIntent

sealed class LastSeenViewIntent : ViewIntent {
    data class AdClick(val ad: Ad) : LastSeenViewIntent()
}
