/*
 * Runs the deletable-threshold check for a chosen category and turns its outcome into UI changes
 * and one side effect. checkThreshold calls the use case on the io context, then switches to main
 * to cancel the timer job, hide the progress indicator and decide what comes next. Over the
 * threshold it emits ThresholdReached. Under the threshold, or on a failure, it emits
 * ContinueCalvoVia with the last flag false or true. The caller must pass in the running timer job
 * so that a result can stop it.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion

import app.network3.CategoryChecker
import adsthreshold.ThresholdError
import categories.trackingCategoryOf
import app.core.Either
import it.subito.adin.api.renbeto.AdInTypologyInfo
import it.subito.adin.impl.threshold.ViewMaximumListingThreshold
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

// Checks the ads threshold of the chosen category in the background, then updates the UI with the outcome.
internal class CheckThresholdContinuation(
    private val model: AdInCategorySuggestionModelImpl,
    private val userId: String,
    private val categoryId: String,
    private val timerJob: Job,
    private val categoryName: String,
    private val typologyInfo: AdInTypologyInfo,
    private val adTitle: String,
    private val uiResetRequired: Boolean,
) {
    /**
     * The result is assigned inside the io block and read in the nested main block, which runs
     * inside the io withContext, so the call suspends until the UI has been updated.
     */
    suspend fun checkThreshold() {
        val result: Either<ThresholdError, Boolean>
        withContext(model.contextProvider.io) {
            result = model.isOverCategoryAdsThresholdUseCase
                .checkDeletable(CategoryChecker.Input(userId, categoryId))
            withContext(model.contextProvider.main) {
                when (result) {
                    is Either.Right -> {
                        val isOverThreshold = result.value
                        // Cancelling the timer before hiding progress stops it from making
                        // progress visible again later if it has not fired yet.
                        timerJob.cancel()
                        model.setViewState(model.currentViewState.copy(progressVisible = false))
                        if (isOverThreshold) {
                            if (uiResetRequired) {
                                model.resetUi()
                            }
                            // Tracking is skipped when trackingCategoryOf finds no tracking
                            // category for this id, but ThresholdReached is still emitted.
                            val trackingCategory = trackingCategoryOf(categoryId)
                            if (trackingCategory != null) {
                                model.tracker.track(ViewMaximumListingThreshold(trackingCategory))
                            }
                            model.emitSideEffect(AdInCategorySuggestionSideEffect.ThresholdReached)
                        } else {
                            model.emitSideEffect(
                                AdInCategorySuggestionSideEffect.ContinueCalvoVia(
                                    categoryId,
                                    categoryName,
                                    typologyInfo,
                                    adTitle,
                                    false,
                                )
                            )
                            // Here the reset follows ContinueCalvoVia, the reverse of the
                            // over-threshold order.
                            if (uiResetRequired) {
                                model.resetUi()
                            }
                        }
                    }
                    is Either.Left -> {
                        val error = result.value
                        timerJob.cancel()
                        model.setViewState(model.currentViewState.copy(progressVisible = false))
                        when (error) {
                            // Network and any Unexpected error are handled the same way: the flow
                            // continues with the last flag true, and the UI is reset regardless of
                            // uiResetRequired.
                            ThresholdError.Network, is ThresholdError.Unexpected -> {
                                model.emitSideEffect(
                                    AdInCategorySuggestionSideEffect.ContinueCalvoVia(
                                        categoryId,
                                        categoryName,
                                        typologyInfo,
                                        adTitle,
                                        true,
                                    )
                                )
                                model.resetUi()
                            }
                        }
                    }
                }
            }
        }
    }
}
