/*
 * Builds a ProfileInfo from a user profile network model: the feedback section gives rating and
 * reviews, reply-time text sets the profile UI state, and presence goes to the injected
 * PresenceMapper.
 */
package app.trust.presence

import di.factories.ReviewSourceToggle
import di.factories.ReviewSourceToggle.ReviewSource
import it.subito.trust.impl.network.models.UserProfileNetworkModel
import trust.status.ProfileInfo
import trust.status.ProfileUiState
import trust.status.RatingState
import trust.status.ReviewsState

data class ProfileInfoMapperImpl(
    private val reviewSourceToggle: ReviewSourceToggle,
    private val presenceMapper: PresenceMapper
) : UserProfileMapper {
    override fun toProfile(networkModel: UserProfileNetworkModel): ProfileInfo {
        val communication = networkModel.communication
        val replyTimeText = communication?.replyTime

        // Any non-empty reply time becomes the ProfileErrorState text; a null or empty one yields
        // NoError.
        val profileError = if (!replyTimeText.isNullOrEmpty()) {
            ProfileUiState.ProfileErrorState(replyTimeText)
        } else {
            ProfileUiState.NoError
        }

        // Score and count each evaluate the toggle; HUMAN and AUTOMATIC pick the matching split
        // fields, and any other source takes the overall score and received count.
        val score = when (reviewSourceToggle.evaluate().scoreSource) {
            ReviewSource.HUMAN ->
                networkModel.reputation?.feedback?.scores?.humanReviewScore

            ReviewSource.AUTOMATIC ->
                networkModel.reputation?.feedback?.scores?.automaticReviewScore

            else -> networkModel.reputation?.feedback?.overallScore
        }
        val count = when (reviewSourceToggle.evaluate().scoreSource) {
            ReviewSource.HUMAN ->
                networkModel.reputation?.feedback?.counts?.humanReviewCount

            ReviewSource.AUTOMATIC ->
                networkModel.reputation?.feedback?.counts?.automaticReviewCount

            else -> networkModel.reputation?.feedback?.receivedCount
        }

        // The reviews total always comes from receivedCount, whatever source the toggle selects.
        val reviews =
            networkModel.reputation
                ?.feedback?.receivedCount

        // A rating needs both values, so for example a present score with a null count gives
        // NotAvailable.
        val ratingState = if (score == null || count == null) {
            RatingState.NotAvailable.INSTANCE
        } else {
            RatingState.Available(score, count)
        }

        val reviewState = if (reviews == null) {
            ReviewsState.NotAvailable.INSTANCE
        } else {
            ReviewsState.Available(reviews)
        }

        val presenceState = presenceMapper.toPresence(networkModel.presence)

        return ProfileInfo(
            rating = ratingState,
            reviews = reviewState,
            profileUiState = profileError,
            presenceState = presenceState
        )
    }
}
