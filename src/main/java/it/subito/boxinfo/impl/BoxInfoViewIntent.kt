/*
 * Intents the box info view sends; here only the discover-more click.
 */
package it.subito.boxinfo.impl

import app.mvi.ViewIntent

sealed interface BoxInfoViewIntent : ViewIntent {
    data object DiscoverMoreClicked : BoxInfoViewIntent
}
