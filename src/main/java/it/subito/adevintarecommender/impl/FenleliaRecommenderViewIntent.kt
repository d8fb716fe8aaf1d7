/*
 * These are the intents the recommender view sends; AdClick carries the clicked ad.
 */
package it.subito.adevintarecommender.impl

import ads2.Ad
import app.mvi.ViewIntent

sealed class FenleliaRecommenderViewIntent : ViewIntent {
    data class AdClick(val ad: Ad) : FenleliaRecommenderViewIntent()
}
