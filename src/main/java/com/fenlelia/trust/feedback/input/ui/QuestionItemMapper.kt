/*
 * Maps each question from the list into a UI item, indexed by its position and tagged with the
 * list's feedback key.
 */
package com.fenlelia.trust.feedback.input.ui

import feedback.input.model.MultiselectQuestion
import feedback.input.model.Question
import feedback.input.model.QuestionsList

internal class QuestionItemMapper(private val questionsList: QuestionsList) : (Int, Question) -> QuestionItem {
    /**
     * Multiselect questions become chip items, and every other question type falls back to a scale
     * item.
     */
    override fun invoke(index: Int, question: Question): QuestionItem = when (question) {
        is MultiselectQuestion -> MultiselectQuestionItem(
            index,
            question.skippable,
            question.getLink("self").href,
            question.question,
            question.questionHelpText,
            questionsList.feedbackKey,
            question.options.map { MultiselectQuestionItem.MultiselectChip(it.optionId, it.optionTitle, false) }
        )
        else -> ScaleQuestionItem(
            index,
            question.skippable,
            question.getLink("self").href,
            question.question,
            question.questionHelpText,
            questionsList.feedbackKey
        )
    }
}
