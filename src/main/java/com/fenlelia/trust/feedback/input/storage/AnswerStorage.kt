/*
 * Persists the current answers as one JSON-encoded AnswersList in private SharedPreferences under
 * "answers", plus a separate "itemId" string. Each operation reads and parses the whole list,
 * changes it, and writes it back with apply, so no copy is held between calls. Answers are matched
 * by their value field, and saving an answer replaces any stored one with the same value.
 * saveItemId ties the stored answers to a single item by clearing them when the id changes.
 */
package com.fenlelia.trust.feedback.input.storage

import android.content.Context
import com.google.gson.Gson
import feedback.input.model.Answer
import feedback.input.model.AnswersList
import feedback.input.model.ScaleAnswer

internal class AnswerStorage(context: Context, private val gson: Gson) {
    private val sharedPreferences = context.getSharedPreferences("current_answer", Context.MODE_PRIVATE)

    private fun readAnswers(): AnswersList =
        sharedPreferences.getString("answers", "").let {
            // If nothing is stored or parsing yields null, a new empty AnswersList is used.
            gson.fromJson(it, AnswersList::class.java)
        } ?: AnswersList()

    private fun saveAnswers(answers: AnswersList) =
        sharedPreferences.edit().putString("answers", gson.toJson(answers)).apply()

    fun getAnswers(): AnswersList = readAnswers()

    fun clearAnswers() =
        sharedPreferences.edit().remove("answers").remove("itemId").apply()

    fun markSubmitted() = saveAnswers(readAnswers().copy(isComplete = true))

    fun resetAnswer(questionLink: String) {
        // The stored answer is copied, marked through markAnswered, then saved again, which
        // replaces the original entry.
        readAnswers().answers.find { it.value == questionLink }?.copy()?.apply {
            markAnswered()
        }?.let { saveAnswer(it) }
    }

    fun findAnswer(questionLink: String) =
        readAnswers().answers.find { it.value == questionLink }

    fun countAnswered() =
        readAnswers().answers.filter { it.answered }.size

    /**
     * Float.MAX_VALUE stands for "no scale answers", so a check such as "min below 0.5" is false
     * when the list has none; with ratios 0.4 and 0.8 it returns 0.4.
     */
    fun getMinRating() =
        readAnswers().answers.filterIsInstance<ScaleAnswer>().minOfOrNull { it.ratio }
            ?: Float.MAX_VALUE

    fun saveItemId(itemId: String) {
        val currentItemId = sharedPreferences.getString("itemId", null)
        // A first call, when no id is stored yet, also counts as a change and clears the answers.
        if (itemId != currentItemId)
            clearAnswers()
        sharedPreferences.edit().putString("itemId", itemId).apply()
    }

    fun saveAnswer(answer: Answer) =
        readAnswers().run {
            // The replaced answer moves to the end of the list.
            answers = answers.filterNot { it.value == answer.value } + answer.copy()
            saveAnswers(this)
        }

    fun setFormId(formId: String?) {
        readAnswers().also {
            // The form id is kept in the commentQuestionLabelText field of the stored list.
            it.commentQuestionLabelText = formId
            saveAnswers(it)
        }
    }

    fun setLanguage(language: String?) {
        readAnswers().also {
            // The language is kept in the textReview field of the stored list.
            it.textReview = language
            saveAnswers(it)
        }
    }

    // Either the new answers replace matching stored ones, or stored ones win over matching new ones
    fun mergeAnswers(
        newAnswers: MutableList<Answer>,
        removeFromCurrent: Boolean
    ) = readAnswers().run {
        // When removeFromCurrent is false, the caller's newAnswers list is also changed.
        val temp = answers.toMutableList()
        // Example with stored A and B and new B' and C: true gives A, B', C; false drops B' from
        // newAnswers and gives A, B, C.
        if (removeFromCurrent) {
            newAnswers.forEach { newAnswer ->
                temp.removeAll { it.value == newAnswer.value }
            }
        } else {
            temp.forEach { oldAnswer ->
                newAnswers.removeAll { it.value == oldAnswer.value }
            }
        }
        // New answers always follow the kept stored ones.
        temp.addAll(newAnswers)
        answers = temp
        saveAnswers(this)
    }
}
