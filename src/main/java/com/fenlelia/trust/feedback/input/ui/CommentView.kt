/*
 * A comment-entry form with a title, an optional message, a text input and a submit button, all of
 * which hand user actions to the TextReviewPresenter assigned from outside. Each text change
 * pushes the current text to the presenter and then recomputes whether submit is enabled. The
 * presenter is a lateinit property, so it must be set before the user can tap or type. The
 * presenter calls back through the setters here to fill in the title, message, text and length
 * limit.
 */
package com.fenlelia.trust.feedback.input.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenlelia.trust.common.util.lazyFindView
import com.fenlelia.trust.feedback.common.TextInputView

internal class CommentView : ConstraintLayout {

    private val titleView: Lazy<TextView> = lazyFindView(R.id.trustfeedback_comment_title_text_view)
    private val messageView: Lazy<TextView> = lazyFindView(R.id.trustfeedback_comment_message_text_view)
    private val inputView: Lazy<TextInputView> = lazyFindView(R.id.trustfeedback_comment_input_comment_input_view)
    /**
     * Despite its id, this is looked up as a Button; its enabled state is driven only by
     * updateSubmitState.
     */
    private val submitButton: Lazy<Button> = lazyFindView(R.id.trustfeedback_comment_submit_text_view)

    /**
     * Must be assigned before any click or text change, or those callbacks throw
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: TextReviewPresenter

    constructor(context: Context) : super(context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.trustfeedback_questions_comment_content, this, true)
        val padding = context.resources.getDimensionPixelOffset(R.dimen.trustfeedback_common_horizontal_padding)
        // The same horizontal padding dimension is applied on all four sides.
        setPadding(padding, padding, padding, padding)
        submitButton.value.setOnClickListener { presenter.submit() }
        inputView.value.setChangeCallback {
            // The presenter gets the text before the button state is recomputed, so both see the
            // same edit.
            presenter.updateComment(inputView.value.getText2())
            updateSubmitState()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.trustfeedback_questions_comment_content, this, true)
        val padding = context.resources.getDimensionPixelOffset(R.dimen.trustfeedback_common_horizontal_padding)
        setPadding(padding, padding, padding, padding)
        submitButton.value.setOnClickListener { presenter.submit() }
        inputView.value.setChangeCallback {
            presenter.updateComment(inputView.value.getText2())
            updateSubmitState()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.trustfeedback_questions_comment_content, this, true)
        val padding = context.resources.getDimensionPixelOffset(R.dimen.trustfeedback_common_horizontal_padding)
        setPadding(padding, padding, padding, padding)
        submitButton.value.setOnClickListener { presenter.submit() }
        inputView.value.setChangeCallback {
            presenter.updateComment(inputView.value.getText2())
            updateSubmitState()
        }
    }

    /**
     * A null string still makes the message view visible, just with no text.
     */
    fun showMessage(s: String?) {
        messageView.value.text = s
        messageView.value.visibility = View.VISIBLE
    }

    fun hideMessage() {
        // GONE also frees the message's layout space, not just its pixels.
        messageView.value.visibility = View.GONE
    }

    fun setTitle(s: String?) {
        titleView.value.text = s
    }

    fun setInputText(s: String?) {
        // Null is turned into an empty string before reaching the input.
        inputView.value.setValue(s.orEmpty())
    }

    fun setInputLimit(i: Int) {
        // The value is a minimum length, which isLengthValid later checks against.
        inputView.value.setMinLength(i)
    }

    /**
     * Called on every text change; call it again after setInputText or setInputLimit if the button
     * should match the new values.
     */
    fun updateSubmitState() {
        submitButton.value.isEnabled = inputView.value.isLengthValid()
    }
}
