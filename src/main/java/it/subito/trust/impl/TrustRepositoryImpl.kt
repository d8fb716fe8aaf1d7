/*
 * Adapts the trust, settings, feedback and user-profile network services to the TrustRepository
 * contract, and every method returns an Either whose left side is a TrustValue. Profile info and
 * reply time both go through one in-memory store of profile responses: getProfileInfo reads
 * through its ten-minute cache, while getAverageReplyTime forces a fresh fetch. The two presence
 * methods first request a token and pass it to the settings service, so a token failure skips the
 * settings call. Reviews are fetched one page at a time, with a source filter chosen from a
 * feature flag, and mapped into domain Review objects.
 */
package it.subito.trust.impl

import app.logging.Logs
import app.network.isNotFound
import app.trust.presence.UserProfileMapper
import app.core.Either
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.MemoryPolicy
import com.dropbox.android.external.store4.StoreBuilder
import com.dropbox.android.external.store4.fresh
import com.dropbox.android.external.store4.get
import com.oblera.shared.events.schema.objects.SchemaObjectWithoutType
import di.factories.ReviewSourceToggle
import feature.toggles.FeatureFlags
import it.subito.trust.impl.network.models.TrustNetworkPresenceStatus
import it.subito.trust.impl.network.models.UserProfileNetworkModel
import kotlin.time.Duration.Companion.minutes
import kotlin.time.ExperimentalTime
import network.NetworkError
import reviews.model.ItemReviewed
import reviews.model.Review
import reviews.model.ReviewSource
import reviews.model.Reviewer
import reviews.model.ReviewerRole
import trust.network.FeedbackApi
import trust.network.SettingsApi
import trust.network.TrustApi
import trust.network.UserProfileApi
import trust.status.ProfileInfo
import trust.status.TrustPresenceStatus
import trust.status.TrustRepository
import trust.status.TrustValue

class TrustRepositoryImpl(
    private val trustService: TrustApi,
    private val trustPresenceService: SettingsApi,
    private val trustFeedbackService: FeedbackApi,
    private val trustUserProfileService: UserProfileApi,
    private val reviewSourceToggle: ReviewSourceToggle,
    private val profileInfoMapper: UserProfileMapper,
) : TrustRepository {

    // user profiles are kept in an in-memory cache for ten minutes
    @OptIn(ExperimentalTime::class)
    private val store = StoreBuilder.from(
        Fetcher.of { userId: String ->
            trustUserProfileService.getUserProfile(userId)
        }
    ).cachePolicy(
        MemoryPolicy.builder<String, Either<NetworkError, UserProfileNetworkModel>>()
            .setExpireAfterWrite(10.minutes)
            .build()
    ).build()

    /**
     * A Left from the fetcher and any thrown error both become NotRetrieved, so callers cannot
     * tell a missing profile from a failed request.
     */
    override suspend fun getProfileInfo(subjectId: String): Either<TrustValue, ProfileInfo> = try {
        // The cache key is the prefixed form, for example "sdrn:subito:user:42" for subjectId
        // "42". A cached value younger than ten minutes is returned without calling the network.
        when (val result = store.get("sdrn:subito:user:$subjectId")) {
            is Either.Right -> Either.Right(result.value.let(profileInfoMapper::toProfile))
            is Either.Left -> Either.Left(TrustValue.NotRetrieved.INSTANCE)
        }
    } catch (t: Throwable) {
        // The throwable is logged and then swallowed, so the caller only ever receives a Left.
        Logs.forest.e(t, "TrustRepositoryImpl - getProfileInfo")
        Either.Left(TrustValue.NotRetrieved.INSTANCE)
    }

    override suspend fun getReviews(
        subjectId: String,
        page: Int,
        pageLimit: Int,
    ): Either<TrustValue, List<Review>> {
        // The feedback service is queried by the built sdrn id rather than by the raw subjectId.
        val subjectSdrnId = SchemaObjectWithoutType.buildSdrnId(
            "subito",
            "user",
            subjectId,
        )

        // The cast throws ClassCastException if the flag holds any other config type. A null
        // textualReviewSource of ALL sends no source, so every source is listed.
        val source = when ((FeatureFlags[reviewSourceToggle] as ReviewSourceToggle.ReviewSourceConfig).textualReviewSource) {
            ReviewSourceToggle.ReviewSource.AUTOMATIC -> "AUTOMATIC"
            // HUMAN is sent as "MEMBER", so the enum name and the wire value differ here.
            ReviewSourceToggle.ReviewSource.HUMAN -> "MEMBER"
            ReviewSourceToggle.ReviewSource.ALL -> null
        }

        // Segment matching ignores case, so "Subito-P2P" maps to TUTTOSUBITO and any other segment
        // maps to PICK_A_BUYER. A reviewerId such as "123:abc" keeps only "123", and a null id
        // becomes an empty string.
        return trustFeedbackService
            .getFeedback(
                userId = subjectSdrnId,
                limit = pageLimit,
                page = page,
                sources = source,
            )
            .map { feedbackList ->
                feedbackList.results
                    .map { model ->
                        Review(
                            text = model.review.textualReview,
                            score = model.review.score,
                            givenAt = model.review.givenAt,
                            sourceFeature = when (
                                model.review.segment.lowercase()
                            ) {
                                "subito-p2p", "migration-subito-p2p" -> ReviewSource.TUTTOSUBITO
                                else -> ReviewSource.PICK_A_BUYER
                            },
                            isAutomatic = model.review.isAutomatic,
                            reviewer = Reviewer(
                                id = model.review.reviewerId?.split(":")?.first().orEmpty(),
                                name = model.reviewerName.orEmpty(),
                                role = when (model.reviewerRole?.uppercase()) {
                                    "SELLER" -> ReviewerRole.SELLER
                                    "BUYER" -> ReviewerRole.BUYER
                                    else -> {
                                        // This throws inside the mapping and nothing in getReviews
                                        // catches it. A null or unrecognised role in any single
                                        // entry therefore ends the whole call with an exception
                                        // instead of a Left.
                                        throw IllegalArgumentException("No ReviewerRole with value ${model.reviewerRole}")
                                    }
                                },
                            ),
                            item = ItemReviewed(
                                title = model.review.item.title,
                            ),
                        )
                    }
            }
            .mapLeft { exception ->
                if (exception.isNotFound()) {
                    // A not-found response is reported as NullValue, meaning nothing exists to
                    // show. Every other network error becomes NotRetrieved.
                    TrustValue.NullValue.INSTANCE
                } else {
                    TrustValue.NotRetrieved.INSTANCE
                }
            }
    }

    /**
     * Errors from createToken and from getSettings are both flattened into NotRetrieved by the
     * outer mapLeft.
     */
    override suspend fun getPresenceStatus(subjectId: String): Either<TrustValue, TrustPresenceStatus> = trustService.createToken().flatMap { token ->
        val sdrnId = SchemaObjectWithoutType.buildSdrnId(
            "subito",
            "user",
            subjectId,
        )

        trustPresenceService.getSettings(token.token, sdrnId)
            .map { presenceResponse ->
                TrustPresenceStatus(presenceResponse.allowPresenceDisplay)
            }
    }.mapLeft { TrustValue.NotRetrieved.INSTANCE }

    /**
     * A Right whose profile has no communication block or no replyTime yields NullValue. A Left
     * from the fetcher, or a thrown error, yields NotRetrieved.
     */
    override suspend fun getAverageReplyTime(subjectId: String): Either<TrustValue, String> = try {
        // fresh skips the cached entry, fetches again and stores the result. It is keyed by the
        // raw subjectId, unlike the prefixed key used in getProfileInfo.
        when (val result = store.fresh(subjectId)) {
            is Either.Right -> result.value.communication?.replyTime
                ?.let { Either.Right(it) } ?: Either.Left(TrustValue.NullValue.INSTANCE)
            is Either.Left -> Either.Left(TrustValue.NotRetrieved.INSTANCE)
        }
    } catch (t: Throwable) {
        // Logged and converted to NotRetrieved, matching the handling in getProfileInfo.
        Logs.forest.e(t, "TrustRepositoryImpl - getAverageReplyTime")
        Either.Left(TrustValue.NotRetrieved.INSTANCE)
    }

    /**
     * The update needs a fresh token first. A failure in either the token step or the update comes
     * back as NotRetrieved, and success carries Unit.
     */
    override suspend fun updatePresenceStatus(
        subjectId: String,
        isVisible: Boolean,
    ): Either<TrustValue, Unit> = trustService.createToken().flatMap { token ->
        val sdrnId = SchemaObjectWithoutType.buildSdrnId(
            "subito",
            "user",
            subjectId,
        )

        // isVisible is wrapped in the network model as the only field sent to the settings
        // service.
        trustPresenceService.updateSettings(token.token, sdrnId, TrustNetworkPresenceStatus(isVisible))
    }.mapLeft { TrustValue.NotRetrieved.INSTANCE }
}
