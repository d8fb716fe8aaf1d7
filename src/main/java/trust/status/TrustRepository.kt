package trust.status

import app.core.Either
import reviews.model.Review

/**
 * A user's trust data (profile reputation, textual reviews, presence) from the trust services;
 * every failure comes back as a TrustValue on the Left.
 */
interface TrustRepository {

    suspend fun getProfileInfo(subjectId: String): Either<TrustValue, ProfileInfo>

    suspend fun getReviews(subjectId: String, page: Int, pageLimit: Int): Either<TrustValue, List<Review>>

    suspend fun getPresenceStatus(subjectId: String): Either<TrustValue, TrustPresenceStatus>

    suspend fun getAverageReplyTime(subjectId: String): Either<TrustValue, String>

    suspend fun updatePresenceStatus(subjectId: String, isVisible: Boolean): Either<TrustValue, Unit>
}
