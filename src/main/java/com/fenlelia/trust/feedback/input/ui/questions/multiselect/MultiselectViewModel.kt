/*
 * Keeps the chip selection of one multiselect question, rebuilding it on each call from the
 * saved-state question item merged with the stored answer. Each toggle writes the selected chips
 * to storage at once, so storage carries the selection between calls. The state is unconfirmed
 * while chips are toggled and becomes confirmed after either submit call.
 */
package com.fenlelia.trust.feedback.input.ui.questions.multiselect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.fenlelia.trust.feedback.input.config.FeedbackInputComponent
import com.fenlelia.trust.feedback.input.storage.AnswerStorage
import com.fenlelia.trust.feedback.input.ui.MultiselectQuestionItem
import com.fenlelia.trust.feedback.input.ui.QuestionFragment
import feedback.input.model.MultiselectAnswer
import feedback.input.model.MultiselectQuestion

internal class MultiselectViewModel(
    private val savedState: SavedStateHandle
) : ViewModel() {

    private val stateLiveData: MutableLiveData<MultiselectState> = MutableLiveData()

    /**
     * Resolved again on every access, and throws when the component instance is null.
     */
    private val storage: AnswerStorage get() {
        val component = FeedbackInputComponent.instance
            ?: throw IllegalStateException("TrustFeedbackInputObjectLocator not initialized")
        return component.feedbackConfig.storage
    }

    private fun buildCurrentItem(): MultiselectQuestionItem {
        val currentState: MultiselectQuestionItem
            = savedState[QuestionFragment.getArgumentKey()]
            ?: throw IllegalStateException("Question info should be provided")

        val savedAnswer = storage.findAnswer(currentState.questionLink)

        // A stored multiselect answer can only add selection: chips whose id matches an answer
        // optionId are marked selected. Example: chips a, b and c with a stored answer on b give b
        // selected. Any other answer type returns the saved item unchanged.
        return when(savedAnswer) {
            is MultiselectAnswer -> {
                val chips = currentState.chips.map { chip ->
                    if (savedAnswer.chips.find { it.optionId == chip.id } != null) {
                        MultiselectQuestionItem.MultiselectChip.withSelected(chip, true)
                    } else chip
                }
                MultiselectQuestionItem.withChips(currentState, ArrayList(chips))
            }
            else -> currentState
        }
    }

    /**
     * Keeps only the selected chips, as options with the same id and label, so an all-unselected
     * list gives an empty list.
     */
    private fun toAnswerChips(chips: List<MultiselectQuestionItem.MultiselectChip>) =
        chips.mapNotNull { chip ->
            val option = if (chip.isSelected) {
                MultiselectQuestion.Option2(chip.id, chip.label)
            } else null
            option
        }

    /**
     * Set directly with value so a state exists before any observer reads it; the other methods
     * use postValue, which delivers later on the main thread.
     */
    init {
        stateLiveData.value = MultiselectState.UnconfirmedState(buildCurrentItem().chips)
    }

    val state: MutableLiveData<MultiselectState>
        get() = stateLiveData

    fun submitAnswer() {
        val questionLink = buildCurrentItem().questionLink
        // Stores an empty-chip answer flagged optional and answered. The confirmed state is
        // rebuilt after this save.
        storage.saveAnswer(
            MultiselectAnswer(questionLink, optional = true, answered = true, chips = emptyList())
        )
        stateLiveData.postValue(MultiselectState.ConfirmedState(buildCurrentItem().chips))
    }

    fun submitSelection() {
        // The check reads storage through buildCurrentItem, so it sees the chips that toggleChip
        // saved.
        if (buildCurrentItem().chips.none { it.isSelected }) {
            // do nothing when there is no selected chips
        } else {
            val chips = toAnswerChips(buildCurrentItem().chips)
            val answer = MultiselectAnswer(buildCurrentItem().questionLink, chips = chips)
            storage.saveAnswer(answer)
            storage.resetAnswer(buildCurrentItem().questionLink)
            stateLiveData.postValue(MultiselectState.ConfirmedState(buildCurrentItem().chips))
        }
    }

    fun toggleChip(chip: MultiselectQuestionItem.MultiselectChip) {
        // flip selection for the provided chip
        val newSelection = buildCurrentItem().chips.map { it ->
            if (it == chip) {
                MultiselectQuestionItem.MultiselectChip.withSelected(it, !it.isSelected)
            } else it
        }
        storage.saveAnswer(
            MultiselectAnswer(
                buildCurrentItem().questionLink,
                chips = toAnswerChips(newSelection)
            )
        )
        stateLiveData.postValue(MultiselectState.UnconfirmedState(newSelection))
    }
}
