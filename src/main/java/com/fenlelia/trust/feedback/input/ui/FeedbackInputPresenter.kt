/*
 * Drives a feedback questionnaire screen: it loads questions for the user token through
 * inputConfig.questionsCache, builds one page item per question plus an optional text-review page,
 * and pushes them to the view. Answers build up in inputConfig.storage, which the presenter seeds
 * from externally supplied and server-side answers and reads to decide how many pages are
 * reachable and where to resume. Submission goes through remoteApi.submitFeedback, and the load
 * and send request IDs are kept so cancelRequests can abort them. viewState.currentStep records
 * loading, input, sending, thanks or error so onResume and onErrorRetry can re-enter the right
 * step. Most UI event handlers re-query the cache and pass the result to dispatcher objects that
 * receive this presenter.
 */
package com.fenlelia.trust.feedback.input.ui

import com.fenlelia.trust.common.core.config.TrustConfig
import com.fenlelia.trust.common.core.http.CanceledException
import com.fenlelia.trust.feedback.input.api.FeedbackExpiredException
import com.fenlelia.trust.feedback.input.config.FeedbackInputConfig
import com.fenlelia.trust.feedback.input.ui.RequestType.LOAD_QUESTIONS
import com.fenlelia.trust.feedback.input.ui.RequestType.SEND_ANSWERS
import events.FeedbackExpiredEvent
import app.preconditions.FeedbackItemMapper
import feedback.input.model.Answer
import feedback.input.model.Question
import feedback.input.model.QuestionsList
import feedback.input.model.TextReviewConfiguration.CONDITIONAL_ALL_RATES_ARE_AT_LEAST_THRESHOLD
import feedback.input.model.TextReviewConfiguration.CONDITIONAL_ANY_RATE_BELOW_THRESHOLD
import feedback.input.model.TextReviewConfiguration.DISABLED
import feedback.input.model.TextReviewConfiguration.ENABLED_MANDATORY
import feedback.input.model.TextReviewConfiguration.ENABLED_OPTIONAL
import kotlin.math.min

/**
 * userAnswers are answers supplied from outside; on each successful load they are merged into
 * storage, and their count decides whether the screen submits at once.
 */
internal class FeedbackInputPresenter(
    private val view: FeedbackInputFragment,
    val viewState: ViewState,
    private val userToken: String,
    private val userAnswers: List<UserAnswer>,
    private val config: TrustConfig,
    private val inputConfig: FeedbackInputConfig,
) {
    /**
     * Assigned only in the loadQuestions success path for an open trade; getVisibleQuestions reads
     * it, so calling that earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var questionsList: QuestionsList
    /**
     * Hold the IDs returned when a request starts and go back to null in the callbacks;
     * cancelRequests uses them, and failure logs attach them as requestId.
     */
    private var loadRequestId: String? = null
    private var sendRequestId: String? = null

    /**
     * Page items in pager order, indexed directly by onQuestionClicked; when present, the
     * text-review item is last.
     */
    private var questionItems: List<QuestionItem> = emptyList()
    /**
     * Goes false only through disablePaging and then gates the programmatic navigation in
     * onPageSelected.
     */
    private var pagingEnabled: Boolean = true

    private val answerStore by lazy { FeedbackItemMapper(inputConfig) }

    val presenterView: PresenterView
        get() = view

    internal val trackers get() = config.trackers

    internal val storage get() = inputConfig.storage

    private fun loadQuestions() {
        view.showScreen(ScreenState.LOADER)
        viewState.currentStep = StepLoadQuestions
        loadRequestId =
            inputConfig.questionsCache
                .get(
                    userToken,
                    failure = {
                        config.logDispatcher.dispatchLog(
                            "Failed to load questions",
                            mapOf("requestId" to loadRequestId, "userToken" to userToken),
                            it,
                        )
                        clearLoadRequestId()
                        if (it !is CanceledException) {
                            // A CanceledException leaves the step at StepLoadQuestions and shows
                            // nothing, so onResume loads again; any other failure records which
                            // request to retry.
                            viewState.currentStep = StepError(it, LOAD_QUESTIONS)
                            view.showError(it)
                        }
                    },
                    success = { fetchedList ->
                        viewState.currentStep = StepInput
                        clearLoadRequestId()

                        if (fetchedList.trade?.isOpen() == true) {
                            // Reached only for an open trade; otherwise the else branch tracks
                            // FeedbackExpiredEvent and shows FeedbackExpiredException.
                            val questions = answerStore.mapItems(fetchedList)
                            questionsList = questions

                            // Key made of feedback key and segment ID joined by a dash, for
                            // example feedbackKey "abc" and segmentId 7 give "abc-7".
                            val storageKey = "${questions.feedbackKey}-${questions.segmentId}"
                            inputConfig.storage.saveItemId(storageKey)

                            // Externally supplied answers are merged with flag true and server
                            // answers with flag false; mapQuestionItems drops any answer whose
                            // position matches no question key.
                            val userAnswerItems = mapQuestionItems(userAnswers.map { it.answer }, questions.questions)
                            inputConfig.storage.mergeAnswers(userAnswerItems, true)
                            userAnswerItems.clear()

                            questions.answers?.let {
                                inputConfig.storage.mergeAnswers(
                                    mapQuestionItems(it, questions.questions),
                                    false,
                                )
                            }

                            // Each question becomes an item through QuestionItemMapper with its
                            // index; a null question list yields no items.
                            val mappedQuestions =
                                questions.questions
                                    ?.asSequence()
                                    ?.mapIndexed(QuestionItemMapper(questions))
                                    ?.toList<QuestionItem>() ?: emptyList()
                            val resultItems = mappedQuestions.toMutableList()

                            val feedbackTextBannerSettings = questions.textReviewSettings

                            // The review item takes the next index, so three questions give it
                            // index 3. Only the matching configuration receives the threshold:
                            // enabledMinThreshold for CONDITIONAL_ANY_RATE_BELOW_THRESHOLD,
                            // mandatoryThreshold for CONDITIONAL_ALL_RATES_ARE_AT_LEAST_THRESHOLD;
                            // both stay null otherwise.
                            if (questions.textReviewConfiguration != DISABLED && feedbackTextBannerSettings != null) {
                                resultItems.add(
                                    TextReviewQuestionItem(
                                        index = mappedQuestions.size,
                                        title = feedbackTextBannerSettings.title,
                                        subtitle = feedbackTextBannerSettings.subtitle,
                                        mandatory = questions.textReviewConfiguration == ENABLED_MANDATORY,
                                        enabledMinThreshold =
                                            questions.textReviewConfiguration
                                                .takeIf { it == CONDITIONAL_ANY_RATE_BELOW_THRESHOLD }
                                                ?.let { feedbackTextBannerSettings.threshold },
                                        mandatoryThreshold =
                                            questions.textReviewConfiguration
                                                .takeIf { it == CONDITIONAL_ALL_RATES_ARE_AT_LEAST_THRESHOLD }
                                                ?.let { feedbackTextBannerSettings.threshold },
                                    ),
                                )
                            }
                            if (resultItems.isNotEmpty()) {
                                questionItems = resultItems

                                val answeredIndex = inputConfig.storage.countAnswered() + 0
                                // Resume position is chosen only when the pager is still at 0: the
                                // first unanswered page, clamped to the last page. With 4 items, 2
                                // answered gives 2 and 5 answered gives 3.
                                if (viewState.viewPagerIndex == 0) {
                                    viewState.viewPagerIndex = min(answeredIndex, resultItems.size - 1)
                                }

                                view.setupStepIndicator(resultItems.size)
                                // Only the pages up to the first unanswered one are given to the
                                // view, not the whole list.
                                view.setItems(getVisibleQuestions())

                                view.showScreen(ScreenState.INPUT)
                                view.goToPageDelayed(viewState.viewPagerIndex, false)

                                // if we are already answered all the questions
                                if (userAnswers
                                        .size == countQuestions(questions)
                                ) {
                                    // Submits immediately when the number of supplied answers
                                    // equals countQuestions, which includes the review page when
                                    // it counts; otherwise it posts the progress so far when
                                    // auto-saving is on.
                                    sendAnswers()
                                } else if (questions.featureToggles?.isAutoSaverEnabled == true) {
                                    // auto-saving is on: post the answers given so far
                                    postAnswers({}, {})
                                }
                            } else {
                                // An empty item list shows an error with no exception.
                                view.showError(null)
                            }
                            // Evaluated for both outcomes; with no items the size check is false,
                            // so the indicator is not shown.
                            if (inputConfig.showSubtitle && resultItems.size > 1) {
                                view.showStepIndicator()
                            }
                        } else {
                            config.trackers.track(FeedbackExpiredEvent(fetchedList.feedbackKey, fetchedList.segmentId))
                            view.showError(FeedbackExpiredException())
                        }
                    },
                )
    }

    /**
     * Submits every stored answer. On failure it logs, clears the send ID, then forwards the
     * exception; on success it refreshes answeredQuestions, clears the ID, then calls success. The
     * returned request ID becomes sendRequestId.
     */
    private fun postAnswers(
        success: () -> Unit,
        failure: (Exception) -> Unit,
    ) = inputConfig.remoteApi.submitFeedback(
        userToken,
        inputConfig.storage.getAnswers(),
        {
            config.logDispatcher.dispatchLog(
                "Failed to post answers",
                mapOf("requestId" to sendRequestId, "userToken" to userToken),
                it,
            )
            clearSendRequestId()
            failure(it)
        },
        {
            reloadQuestions()
            clearSendRequestId()
            success()
        },
    ).let { id -> sendRequestId = id }

    private fun clearLoadRequestId() {
        loadRequestId = null
    }

    private fun clearSendRequestId() {
        sendRequestId = null
    }

    /**
     * With auto-saving on, a send failure refreshes answeredQuestions from the cache instead of
     * showing this error; a cache failure is ignored.
     */
    private fun handleSendError(e: Exception) {
        inputConfig.questionsCache.get(
            userToken,
            failure = {},
            success = {
                if (it.featureToggles?.isAutoSaverEnabled == true) {
                    reloadQuestions()
                } else {
                    view.showError(e)
                }
            },
        )
    }

    private fun reloadQuestions() {
        // Copies the cached answeredQuestions into viewState; cache failures are ignored.
        inputConfig.questionsCache.get(userToken, failure = {}, success = { viewState.answeredQuestions = it.answeredQuestions })
    }

    /**
     * Restores the input screen with the already-built full item list, not the trimmed visible
     * list, and submits when the supplied answers cover every counted question.
     */
    internal fun refetchQuestions() {
        inputConfig.questionsCache.get(
            userToken,
            failure = {},
            success = {
                viewState.currentStep = StepInput
                view.setItems(questionItems)

                view.showScreen(ScreenState.INPUT)

                // if we are already answered all the questions
                if (userAnswers
                        .size == countQuestions(it)
                ) {
                    sendAnswers()
                }
            },
        )
    }

    private fun getVisibleQuestions(): List<QuestionItem> {
        val items = questionItems

        val visible = countQuestions(questionsList)
        // Visible pages are the smallest of the counted questions, answered plus one, and the item
        // count. For 4 questions plus an optional review, with 2 answered, min(5, 3, 5) gives 3
        // pages.
        return items.subList(0, minOf(visible, inputConfig.storage.countAnswered() + 1, items.size))
    }

    internal fun countQuestions(fetchedQuestions: QuestionsList): Int {
        val questions = fetchedQuestions.questions ?: emptyList()
        val textReviewConfiguration = fetchedQuestions.textReviewConfiguration
        val textReviewSettings = fetchedQuestions.textReviewSettings
        // the text review counts as one more question, depending on its configuration
        val textReviewCount =
            when (textReviewConfiguration) {
                null -> 0
                DISABLED -> 0
                ENABLED_OPTIONAL -> 1
                ENABLED_MANDATORY -> 1
                CONDITIONAL_ANY_RATE_BELOW_THRESHOLD -> 1
                // This review counts only once every question is answered and the lowest rating
                // meets the threshold: with threshold 4 and three answered questions, a minimum
                // rating of 4 gives 4, but a minimum of 3 gives 3.
                CONDITIONAL_ALL_RATES_ARE_AT_LEAST_THRESHOLD ->
                    if (inputConfig.storage.countAnswered() == questions.size &&
                        textReviewSettings?.threshold != null &&
                        inputConfig.storage.getMinRating() >= textReviewSettings.threshold
                    ) {
                        1
                    } else {
                        0
                    }
            }
        return questions.size + textReviewCount
    }

    fun onQuestionClicked(index: Int) {
        // index must be within questionItems or this throws; item types not listed trigger no
        // cache request, but viewPagerIndex is still updated.
        when (questionItems[index]) {
            is ScaleQuestionItem,
            is MultiselectQuestionItem,
            -> {
                inputConfig.questionsCache
                    .get(userToken, failure = { it.printStackTrace() }, success = QuestionRenderDispatcher(index, this))
            }
            is TextReviewQuestionItem -> {
                inputConfig.questionsCache.get(userToken, failure = { it.printStackTrace() }, success = QuestionCountHandler(this))
            }
        }
        viewState.viewPagerIndex = index
    }

    fun onQuestionAnswered(index: Int) {
        val visibleQuestions = getVisibleQuestions()
        view.setItems(visibleQuestions)
        val nextItem = index + 1 // go to the next position (review or another question)

        // The list is read again after setItems; if the next position lies within it, auto-save
        // may post and the pager advances, otherwise the last reachable page was answered and the
        // answers are sent.
        if (nextItem < getVisibleQuestions().size) {
            inputConfig.questionsCache.get(
                userToken,
                failure = StackTraceLogger,
                success = { fetchedQuestions ->
                    if (fetchedQuestions.featureToggles?.isAutoSaverEnabled == true) {
                        postAnswers({}, {})
                    }
                },
            )
            view.goToPageDelayed(nextItem, true)
        } else {
            sendAnswers()
        }

        // Runs in both cases, after navigation or sending has already started.
        inputConfig.questionsCache
            .get(userToken, failure = { it.printStackTrace() }, success = QuestionItemDispatcher(index, this))
    }

    fun onErrorRetry() {
        // Acts only in an error step, re-running whichever request failed.
        when ((viewState.currentStep as? StepError)?.requestType) {
            LOAD_QUESTIONS -> loadQuestions()
            SEND_ANSWERS -> sendAnswers()
            else -> Unit
        }
    }

    fun onResume() {
        viewState.currentStep.let { step ->
            when {
                // Input and loading steps both reload from the cache, rebuilding the items and
                // resume position.
                step is StepInput || step == StepLoadQuestions -> loadQuestions()
                step is StepError -> view.showError((viewState.currentStep as StepError).exception)
                step is StepThanks -> view.showScreen(ScreenState.THANK_YOU)
                // A send still pending when the screen left (for example after a canceled post) is
                // restarted.
                step is StepSendAnswers -> sendAnswers()
                else -> Unit
            }
        }
    }

    fun onPageSelected(position: Int) {
        // A page is reachable up to the first unanswered one: with 2 answered, positions 0 to 2
        // are focusable and 3 is not.
        val isFocusable = position < inputConfig.storage.countAnswered() + 1
        if (pagingEnabled && isFocusable) {
            view.goToPageDelayed(position, true)
        }
        // The cache request is made even when paging is disabled or the page is not focusable, and
        // StepChangeDispatcher gets both facts.
        inputConfig.questionsCache.get(
            userToken,
            failure = { it.printStackTrace() },
            success = StepChangeDispatcher(this, position, isFocusable),
        )
    }

    fun cancelRequests() {
        inputConfig.questionsCache.cancel(loadRequestId)
        inputConfig.remoteApi.cancel(sendRequestId)
    }

    /**
     * Storage is marked submitted before the post starts.
     */
    fun sendAnswers() {
        viewState.currentStep = StepSendAnswers

        view.showScreen(ScreenState.LOADER)

        inputConfig.storage.markSubmitted()
        postAnswers(
            {
                // On success the cached questions are invalidated and stored answers cleared, so a
                // later load fetches fresh questions.
                inputConfig.questionsCache.invalidate(userToken)
                inputConfig.storage.clearAnswers()
                viewState.currentStep = StepThanks

                view.showScreen(ScreenState.THANK_YOU)
            },
            {
                // A canceled send keeps StepSendAnswers, so onResume sends again.
                if (it !is CanceledException) {
                    handleSendError(it)
                    viewState.currentStep = StepError(it, SEND_ANSWERS)
                    view.showError(it)
                }
            },
        )

        // Started right after the post, independent of whether it succeeds.
        inputConfig.questionsCache.get(userToken, failure = SendClickErrorPrinter, success = QuestionsLoadedHandler(this))
    }

    fun disablePaging() {
        pagingEnabled = false
        view.lockInput()
    }

    /**
     * Works on copies: each copy gets the self-link href of the question whose key equals the
     * answer's position and is marked answered; copies with no match have a null value and are
     * dropped.
     */
    private fun mapQuestionItems(
        userAnswers: List<Answer>,
        questions: List<Question>?,
    ) = userAnswers
        .map {
            it.copy().apply {
                value = questions?.firstOrNull { question -> question.key == it.position }?.getLink("self")?.href
                markAnswered()
            }
        }.filter { it.value != null }
        .toMutableList()

    /**
     * Reusable failure callback that only prints the stack trace.
     */
    internal object StackTraceLogger : Function1<Exception, Unit> {
        override fun invoke(p1: Exception) {
            p1.printStackTrace()
        }
    }

    interface PresenterView

    internal enum class ScreenState {
        INPUT,
        THANK_YOU,
        LOADER,
        ERROR,
    }
}
