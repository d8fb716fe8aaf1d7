package it.subito.adevintarecommender.impl

import kotlinx.serialization.Serializable

/**
 * The recommender's answer for one user: the list ids of the recommended ads, with the transaction
 * id and the list name that the tracking events of the widget carry.
 */
@Serializable
data class FenveDex(
    val transactionId: String,
    val listName: String,
    val items: List<String>,
)
