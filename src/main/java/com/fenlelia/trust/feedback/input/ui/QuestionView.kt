/*
 * Custom layout for one rating question. It inflates view_question and forwards rating picks, skip
 * and submit clicks, and bottom-hint visibility changes to a ScaleQuestionPresenter. It also
 * exposes setters for the title, hints, choices, selected rating and submit enabled state.
 */
package com.fenlelia.trust.feedback.input.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenlelia.trust.common.util.lazyFindView
import com.fenlelia.trust.feedback.input.R
import com.fenlelia.trust.feedback.input.config.RatingButtonConfig

internal class QuestionView : ConstraintLayout {

    /**
     * Must be assigned before the user interacts with the view, because every listener set in the
     * constructors dereferences it; an earlier event throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ScaleQuestionPresenter

    /**
     * Children are resolved through lazyFindView with this view as root, so they are read only
     * after the constructors inflate the layout.
     */
    private val titleView: TextView by lazyFindView(R.id.question_title, this)
    private val bottomHintView: BottomHintView by lazyFindView(R.id.follow_up_hint, this)
    private val actionButton: View by lazyFindView(R.id.question_action, this)
    private val submitButton: View by lazyFindView(R.id.question_submit, this)
    private val hintTextView: TextView by lazyFindView(R.id.question_hint, this)
    private val ratingInput: RatingInputView by lazyFindView(R.id.question_rating_input, this)

    /**
     * All three constructors repeat the same setup, so a change must be made in each. The layout
     * is inflated first because the child lookups depend on it, and submit starts disabled until
     * enableSubmit.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_question, this, true)
        // Lets children draw outside this layout's bounds.
        clipChildren = false

        submitButton.isEnabled = false
        // Only the rating id is forwarded; the listener's second argument is ignored.
        ratingInput.ratingListener = { ratingId, _ ->
            presenter.onRated(ratingId)
        }
        actionButton.setOnClickListener {
            presenter.skip()
        }
        submitButton.setOnClickListener {
            // The submit button calls clearRating on the presenter.
            presenter.clearRating()
        }
        // The hint's visibility is reported as the selected flag.
        bottomHintView.setVisibilityListener { isVisible ->
            presenter.reportRating(selected = isVisible)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_question, this, true)
        clipChildren = false

        submitButton.isEnabled = false
        ratingInput.ratingListener = { ratingId, _ ->
            presenter.onRated(ratingId)
        }
        actionButton.setOnClickListener {
            presenter.skip()
        }
        submitButton.setOnClickListener {
            presenter.clearRating()
        }
        bottomHintView.setVisibilityListener { isVisible ->
            presenter.reportRating(selected = isVisible)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_question, this, true)
        clipChildren = false

        submitButton.isEnabled = false
        ratingInput.ratingListener = { ratingId, _ ->
            presenter.onRated(ratingId)
        }
        actionButton.setOnClickListener {
            presenter.skip()
        }
        submitButton.setOnClickListener {
            presenter.clearRating()
        }
        bottomHintView.setVisibilityListener { isVisible ->
            presenter.reportRating(selected = isVisible)
        }
    }

    fun setRating(ratingId: Int) {
        ratingInput.selectRating(ratingId)
    }

    fun showActionButton() {
        actionButton.visibility = View.VISIBLE
    }

    fun showHint(hint: String) {
        hintTextView.text = hint
        hintTextView.visibility = View.VISIBLE
    }

    fun showSubmitButton() {
        submitButton.visibility = View.VISIBLE
    }

    fun resetRating() {
        // Resets the rating by selecting DEFAULT_STATE, which is 0.
        ratingInput.selectRating(DEFAULT_STATE)
    }

    fun disableSubmit() {
        submitButton.isEnabled = false
    }

    fun enableSubmit() {
        submitButton.isEnabled = true
    }

    /**
     * A null choices array is passed to the rating input unchanged.
     */
    fun setChoices(choices: Array<RatingButtonConfig>?, animate: Boolean) {
        ratingInput.setRatings(choices, animate)
    }

    fun showBottomHint(hint: String) {
        bottomHintView.setText(hint)
        bottomHintView.visibility = View.VISIBLE
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
