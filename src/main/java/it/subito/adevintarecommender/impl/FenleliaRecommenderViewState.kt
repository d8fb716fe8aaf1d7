package it.subito.adevintarecommender.impl

import ads2.Ad

/**
 * The recommended ads; the widget hides itself while the list is empty.
 */
data class FenleliaRecommenderViewState(
    val ads: List<Ad> = emptyList(),
)
