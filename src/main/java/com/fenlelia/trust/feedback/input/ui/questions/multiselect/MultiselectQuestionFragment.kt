package com.fenlelia.trust.feedback.input.ui.questions.multiselect

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.trust.feedback.input.R
import com.fenlelia.trust.feedback.input.ui.MultiselectQuestionItem
import com.fenlelia.trust.feedback.input.ui.QuestionFragment
import com.fenlelia.trust.feedback.input.ui.QuestionFragmentFactory

/**
 * The page of a multiselect question: its chips, each picked or not, the button that confirms the pick and, for a
 * skippable question, the one that skips it. [MultiselectViewModel] keeps the pick; a confirmed pick moves the form on
 * through [multiselectListener].
 */
internal class MultiselectQuestionFragment :
    QuestionFragment<MultiselectQuestionItem>(R.layout.trustfeedback_questions_multiselect) {

    /** The form's fragment factory, set when this page attaches. */
    var multiselectListener: QuestionFragmentFactory? = null

    val chipAdapter = MultiselectAdapter(this)

    private val viewModel: MultiselectViewModel by lazy { ViewModelProvider(this).get(MultiselectViewModel::class.java) }

    fun questionState(): QuestionFragmentFactory? = multiselectListener

    fun questionItem(): MultiselectQuestionItem = getArgument()

    fun submitButton(): View = requireView().findViewById<View>(R.id.multiselect_submit)!!

    fun onChipClick(chip: MultiselectQuestionItem.MultiselectChip) = viewModel.toggleChip(chip)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.multiselect_title)!!.text = questionItem().questionText
        view.findViewById<RecyclerView>(R.id.multiselect_chips)!!.adapter = chipAdapter
        submitButton().setOnClickListener { viewModel.submitSelection() }
        view.findViewById<View>(R.id.multiselect_skip)!!.also { skip ->
            skip.isVisible = questionItem().skippable == true
            skip.setOnClickListener { viewModel.submitAnswer() }
        }
        viewModel.state.observe(viewLifecycleOwner, ChangedObserver(MultiselectStateHandler(this)))
    }
}
