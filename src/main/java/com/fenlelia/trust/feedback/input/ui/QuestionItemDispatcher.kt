/*
 * Tracks an answer event for the scale question at a fixed position, but only when storage holds a
 * scale answer for it. The question is matched to its stored answer by comparing the answer's
 * value with the question's self link href. A null question list, a null question, or a missing or
 * non-scale answer ends the call without tracking.
 */
package com.fenlelia.trust.feedback.input.ui

import app.keyed.ScaleQuestionAnswerEvent
import feedback.input.model.QuestionsList
import feedback.input.model.ScaleAnswer

internal class QuestionItemDispatcher(
    private val index: Int,
    private val presenter: FeedbackInputPresenter
) : (QuestionsList) -> Unit {

    override fun invoke(questionsList: QuestionsList) {
        questionsList.questions?.let { questions ->
            questions[index]?.let { question ->
                val questionAnswer = presenter.storage.getAnswers().answers
                    .find { it.value == question.getLink("self").href }
                (questionAnswer as? ScaleAnswer)?.let { answer ->
                    val currentIndex = index + 1
                    // The step is reported one-based, so index 2 with a count of 5 gives step 3 of
                    // 5. The last-step flag is true only when the step equals the count from
                    // countQuestions.
                    val questionsCount = presenter.countQuestions(questionsList)
                    presenter.trackers.track(
                        ScaleQuestionAnswerEvent(
                            questionsList.feedbackKey,
                            questionsList.segmentId,
                            questionsList.tradeRole,
                            questionsList.authorUser?.externalId,
                            questionsList.item?.id,
                            currentIndex,
                            questionsCount,
                            currentIndex == questionsCount,
                            question.key?.toString(),
                            question.question,
                            question.category,
                            answer.score,
                            answer.maxScore
                        )
                    )
                }
            }
        }
    }
}
