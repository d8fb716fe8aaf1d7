/*
 * Checks that the trust repository, wired through Retrofit to a local stub server, turns the
 * feedback stored there into pages of reviews and into profile totals. User 7001 receives three
 * feedbacks at increasing dates. The repository is then built from four Retrofit APIs that share
 * one base URL. The test asserts that reviews come newest first, that the profile rating is
 * averaged and that an unknown user comes back as Left.
 */
package stubs.server

import app.core.Either
import app.trust.presence.PresenceStatusMapper
import app.trust.presence.ProfileInfoMapperImpl
import di.factories.ReviewSourceToggle
import feature.toggles.NoOpToggleProvider
import it.subito.trust.impl.TrustRepositoryImpl
import java.util.Date
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit.result.ResultCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import reviews.model.ReviewSource
import reviews.model.ReviewerRole
import trust.network.FeedbackApi
import trust.network.SettingsApi
import trust.network.TrustApi
import trust.network.UserProfileApi
import trust.status.RatingState
import trust.status.ReviewsState
import trust.status.TrustValue

/**
 * The textual reviews of a user, read through the trust repository from the trust
 * service, newest first and page by page, with the profile's totals.
 */
class TrustReviewsTest {

    /**
     * JUnit builds one instance per test method, so each test gets a new server, started here and
     * stopped in stop().
     */
    private val server = StubServer(0).apply { start() }

    @After
    fun stop() = server.stop()

    @Test
    fun listsTheFeedbackAUserReceivedPageByPage() = runBlocking {
        listOf("7001", "7002", "7003").forEach { server.usersById[it] = StubServer.User(it, "$it@example.org", "x", "U$it") }
        server.trust.leave("7001", Trust.Feedback("7002", "Anna", "BUYER", 5f, "Puntuale", "ad1", "Bici", "subito-p2p", false, Date(1_000_000_000_000)))
        server.trust.leave("7001", Trust.Feedback("7003", "Bruno", "SELLER", 3f, null, "ad2", "Sedia", "pick-a-buyer", false, Date(1_100_000_000_000)))
        // This is the newest of the three feedbacks and the only automatic one, so it heads the
        // first page.
        server.trust.leave("7001", Trust.Feedback("7002", "Anna", "BUYER", 4f, "Ok", "ad3", "Tavolo", "subito-p2p", true, Date(1_200_000_000_000)))

        // ignoreUnknownKeys lets responses carry fields that the models lack without failing
        // decoding.
        val retrofit = Retrofit.Builder()
            .baseUrl(server.baseUrl())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build()
        val toggle = ReviewSourceToggle(NoOpToggleProvider, NoOpToggleProvider)
        val repository = TrustRepositoryImpl(
            retrofit.create(TrustApi::class.java),
            retrofit.create(SettingsApi::class.java),
            retrofit.create(FeedbackApi::class.java),
            retrofit.create(UserProfileApi::class.java),
            toggle,
            ProfileInfoMapperImpl(toggle, PresenceStatusMapper()),
        )

        // Page 0 of size 2 holds the two newest feedbacks, dated 1.2e12 ms and then 1.1e12 ms. A
        // Left result fails the cast.
        val first = (repository.getReviews("7001", 0, 2) as Either.Right).value
        assertEquals(listOf("Ok", null), first.map { it.text })
        assertEquals(listOf(true, false), first.map { it.isAutomatic })
        assertEquals(ReviewerRole.SELLER, first[1].reviewer.role)
        assertEquals(ReviewSource.PICK_A_BUYER, first[1].sourceFeature)
        assertEquals("Sedia", first[1].item.title)
        // Page 1 of size 2 skips two feedbacks, leaving only the oldest one, whose subito-p2p
        // source maps to TUTTOSUBITO.
        val second = (repository.getReviews("7001", 1, 2) as Either.Right).value
        assertEquals(listOf("7002" to ReviewSource.TUTTOSUBITO), second.map { it.reviewer.id to it.sourceFeature })
        assertEquals(Date(1_000_000_000_000), second.single().givenAt)

        val profile = (repository.getProfileInfo("7001") as Either.Right).value
        // The rating averages 5, 3 and 4, which is 12 / 3 = 4, over 3 reviews.
        assertEquals(RatingState.Available(4f, 3), profile.rating)
        assertEquals(ReviewsState.Available(3), profile.reviews)

        // An id with no seeded user gives Left with the null trust value rather than an empty
        // list.
        assertEquals(Either.Left(TrustValue.NullValue.INSTANCE), repository.getReviews("9999", 0, 2))
    }
}
