/*
 * Requests page 0 of the user's reviews using the model's page size.
 */
package it.subito.textualreview.impl

internal class RetrieveDataFirstPage(private val model: TextualReviewsModelImpl, private val userId: String) {

    suspend operator fun invoke() = model.trustRepository.fetchReviews(userId, model.pageSize, 0)
}
