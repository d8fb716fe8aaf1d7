/*
 * Builds the feedback-input presenters from two configuration objects. The pick-buyer presenter
 * takes its auth callback and trackers from trustConfig, and its leads repository and feedback
 * facade from feedbackConfig. The input presenter receives both configs whole. A single shared
 * instance slot in the companion starts out null.
 */
package com.fenlelia.trust.feedback.input.config

import com.fenlelia.trust.common.core.config.TrustConfig
import com.fenlelia.trust.feedback.input.ui.FeedbackInputFragment
import com.fenlelia.trust.feedback.input.ui.FeedbackInputPresenter
import com.fenlelia.trust.feedback.input.ui.PickBuyerPresenter
import com.fenlelia.trust.feedback.input.ui.UserAnswer
import com.fenlelia.trust.feedback.input.ui.ViewState
import feedback.input.model.PickBuyerParams

/**
 * Feedback input module collaborators
 */
internal class FeedbackInputComponent(
    val trustConfig: TrustConfig,
    val feedbackConfig: FeedbackInputConfig
) {

    /**
     * Creates the presenter for picking a buyer.
     */
    fun createViewModel(params: PickBuyerParams, buyerId: String?): PickBuyerPresenter = PickBuyerPresenter(
        authCallback = trustConfig.configObserver,
        params = params,
        buyerId = buyerId,
        userLeadsRepository = feedbackConfig.repository,
        feedbackRepository = feedbackConfig.feedbackApi,
        trackingManager = trustConfig.trackers
    )

    /**
     * Creates the presenter for the feedback input screen.
     */
    fun createPresenter(view: FeedbackInputFragment,
                        viewState: ViewState,
                        userToken: String,
                        userAnswers: List<UserAnswer>): FeedbackInputPresenter {
        // Arguments are passed by position, so their order must match the presenter constructor's
        // parameter order; each call returns a new presenter.
        return FeedbackInputPresenter(
            view,
            viewState,
            userToken,
            userAnswers,
            trustConfig,
            feedbackConfig)
    }

    /**
     * Callers must handle instance being null until something assigns a component.
     */
    companion object {
        /**
         * Lets Java code read and write the instance as a static accessor on
         * FeedbackInputComponent itself, without going through Companion.
         */
        @JvmStatic
        var instance: FeedbackInputComponent? = null
    }
}
