/*
 * Rewrites a question list before use: scale answers are rescaled by ConfigItemAdjuster to the
 * configured button count, optional multiselect answers get their chips cleared on a copy, and
 * text items pass through unchanged.
 */
package app.preconditions

import com.fenlelia.trust.feedback.input.config.FeedbackInputConfig
import feedback.input.model.MultiselectAnswer
import feedback.input.model.QuestionsList
import feedback.input.model.ScaleAnswer
import feedback.input.model.TextItem

internal class FeedbackItemMapper(config: FeedbackInputConfig) {
    private val adjuster = ConfigItemAdjuster(config)
    private val tracker = Preconditions2()

    fun mapItems(item: QuestionsList): QuestionsList {
        // A null answers list stays null, and the returned list is a copy holding the mapped
        // answers.
        val mappedAnswers = item.answers?.map { answer ->
            when (answer) {
                is ScaleAnswer -> adjuster.adjustItem(answer)
                is MultiselectAnswer -> {
                    if (answer.optional == true) {
                        answer.copy().apply {
                            chips = emptyList()
                        }
                    } else {
                        answer
                    }
                }
                is TextItem -> answer
            }
        }

        return item.copy(answers = mappedAnswers)
    }
}
