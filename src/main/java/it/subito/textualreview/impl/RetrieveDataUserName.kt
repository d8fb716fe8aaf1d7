/*
 * Fetches the user's profile info through the model's trust repository.
 */
package it.subito.textualreview.impl

internal class RetrieveDataUserName(private val model: TextualReviewsModelImpl, private val userId: String) {

    suspend operator fun invoke() = model.trustRepository.fetchProfileInfo(userId)
}
