package com.fenlelia.trust.feedback.input.config

import analytics.Analytics
import android.app.Application
import androidx.annotation.StyleRes
import com.fenlelia.trust.common.core.config.TrustConfig
import com.fenlelia.trust.common.core.http.HttpTransport
import com.fenlelia.trust.common.core.repository.LayeredRepository
import com.fenlelia.trust.common.core.repository.TimestampValidator
import com.fenlelia.trust.common.util.ResourceStringFormatter
import com.fenlelia.trust.feedback.common.FeedbackServices
import com.fenlelia.trust.feedback.input.api.FeedbackApiFacade
import com.fenlelia.trust.feedback.input.api.FeedbackDataSource
import com.fenlelia.trust.feedback.input.api.FeedbackRemoteDataSource
import com.fenlelia.trust.feedback.input.api.FeedbackApi
import com.fenlelia.trust.feedback.input.api.UserLeadsRemoteDataStore
import com.fenlelia.trust.feedback.input.api.UserLeadsRepository
import com.fenlelia.trust.feedback.input.storage.AnswerStorage
import com.fenlelia.trust.feedback.input.storage.LeadsCache
import com.fenlelia.trust.feedback.input.storage.QuestionsPrefsDataCache
import com.fenlelia.trust.gson.RuntimeTypeAdapterFactory
import com.google.gson.Gson
import trust.leads.LeadMapper
import feedback.input.model.FallbackQuestion
import feedback.input.model.MultiselectQuestion
import feedback.input.model.Question
import feedback.input.model.QuestionsList
import feedback.input.model.ScaleQuestion

/**
 * Advanced configuration settings for the Feedback Input module.
 * @param ratingButtons     The rating buttons. If null, four will be displayed instead.
 * @param hintType          Type of hint to use when displaying to the user the question's hint.
 */
class FeedbackInputConfig(
    context: Application,
    trustConfig: TrustConfig,
    trustFeedbackConfig: FeedbackServices,
    val ratingButtons: Array<RatingButtonConfig>?,
    val hintType: HintType
) {
    /**
     * Whether the hint is shown or not.
     */
    val showHint = false

    /**
     * Falls back to four only when ratingButtons is null; an empty array yields zero buttons.
     */
    internal val ratingButtonCount: Int
        get() = ratingButtons?.size ?: 4

    /**
     * Resource ID for the style.
     */
    @StyleRes
    val styleRes = 2132083707

    /**
     * Whether the ratings are shown.
     */
    val showRatings = true

    /**
     * Whether the subtitle is shown.
     */
    val showSubtitle = true

    /**
     * Whether the thank-you page shows its second button.
     */
    val isThankYouSecondaryVisible = false

    /**
     * Whether a rating highlights every button up to the chosen one, not the chosen one alone.
     */
    val reversedRatings = false

    /**
     * Whether a rating waits for the question's submit button instead of moving on at once.
     */
    val isSkipEnabled = false

    /**
     * Whether loading is displayed.
     */
    var loading = true

    /**
     * Runs during construction, so the factory is registered before any lazy member below first
     * reads trustConfig.gson.
     */
    init {
        // Questions are deserialized by their type label, falling back to a default subtype
        trustConfig.addTypeAdapterFactory(
            RuntimeTypeAdapterFactory(Question::class.java, defaultSubtype = FallbackQuestion::class.java)
                .registerSubtype(ScaleQuestion::class.java, Question.QuestionType.SCALE.label)
                .registerSubtype(MultiselectQuestion::class.java, Question.QuestionType.MULTISELECT.label)
        )
    }

    /**
     * GSON instance.
     */
    private val gson: Gson by lazy { trustConfig.gson }

    /**
     * Analytics instance.
     */
    val analytics: Analytics = Analytics()

    /**
     * HTTP client instance.
     */
    private val httpClient: HttpTransport by lazy { trustConfig.createHttpClient(gson) }

    /**
     * Repository for the user's leads.
     */
    internal val repository: UserLeadsRepository by lazy {
        // Leads are held for a validity window of 60000L, a fifth of the 300000L used for the
        // questions cache.
        UserLeadsRepository(
            LeadsCache(TimestampValidator(60000L)),
            UserLeadsRemoteDataStore(
                httpClient, gson,
                trustFeedbackConfig.baseUrl,
                trustFeedbackConfig.headers
            ),
            LeadMapper(trustConfig.dateFormatter, ResourceStringFormatter(context.resources))
        )
    }

    /**
     * Questions repository, fetched remotely and cached in preferences.
     */
    internal val questionsCache: LayeredRepository<String, QuestionsList> by lazy {
        LayeredRepository<String, QuestionsList>().apply {
            // Every remote source here shares one httpClient and gson and takes the same baseUrl
            // and headers from trustFeedbackConfig.
            setFetcher(
                FeedbackRemoteDataSource(
                    httpClient, gson,
                    trustFeedbackConfig.baseUrl,
                    trustFeedbackConfig.headers
                )
            )
            // The questions cache uses a window five times the leads one: 300000L against 60000L.
            addCache(QuestionsPrefsDataCache(context, gson, TimestampValidator(300000L)))
        }
    }

    /**
     * Answer storage to persist feedback temporarily.
     */
    internal val storage: AnswerStorage by lazy {
        // Built on first access and then reused for the lifetime of this config instance.
        AnswerStorage(context, gson)
    }

    /**
     * Remote API to send feedback.
     */
    internal val remoteApi: FeedbackDataSource by lazy {
        FeedbackDataSource(httpClient, gson,
            trustFeedbackConfig.baseUrl,
            trustFeedbackConfig.headers
        )
    }

    /**
     * Facade over the trade API.
     */
    internal val feedbackApi: FeedbackApiFacade by lazy {
        // This single wrapper is handed to every PickBuyerPresenter the component creates, so they
        // all share it.
        FeedbackApiFacade(FeedbackApi(
            httpClient, gson,
            trustFeedbackConfig.baseUrl,
            trustFeedbackConfig.headers
        ))
    }
}
