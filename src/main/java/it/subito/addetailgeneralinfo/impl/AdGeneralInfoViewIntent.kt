/*
 * Intents from the general info view; FavoritesCountClick is sent when its favorites count is
 * tapped.
 */
package it.subito.addetailgeneralinfo.impl

import app.mvi.ViewIntent

sealed class AdGeneralInfoViewIntent : ViewIntent {

    object FavoritesCountClick : AdGeneralInfoViewIntent()
}
