package it.subito.adevintarecommender.impl

import android.content.Context

/**
 * Side effects of the recommender widget, run by the view with its own context.
 */
sealed class RecommenderAction {
    data class OpenAdDetail(val navigate: (Context) -> Unit) : RecommenderAction()
}
