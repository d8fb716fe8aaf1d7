/*
 * Single-line title field that reports its text to a ModelChangeListener together with the
 * TitleState stored by bindFormItem. Text reaches the listener by two routes: a debounced text
 * flow sends true with the text, and the focus listener sends false with the text when focus is
 * lost. Neither route reports anything until bindFormItem has stored a config.
 * onDetachedFromWindow undoes the listener and collection set up in onAttachedToWindow, so the two
 * must stay paired.
 */
package it.subito.adin.impl.renbeto.steptwo.widget.ui

import renbeto.binding.FormWidgetTitleBinding
import android.content.Context
import android.text.InputType
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.renbeto.widgetstate.FormWidgetState.TitleState
import app.ui3.highlightWords
import app.ui3.hideKeyboard
import app.ui3.removeBackgroundSpans
import app.ui3.setVisibleOrGone
import it.subito.adin.impl.R
import it.subito.adin.impl.renbeto.datamodel.widgetstate.FormWidgetError
import it.subito.adin.impl.renbeto.steptwo.ModelChangeListener
import it.subito.adin.impl.renbeto.steptwo.utils.textFlow
import it.subito.adin.impl.renbeto.utils.ErrorResourcesDelegateImpl
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FormWidgetTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayoutCompat(context, attrs) {

    private var submitListener: ModelChangeListener? = null
    private var formItemConfig: TitleState? = null
    private var collectJob: Job? = null
    private val errorResources = ErrorResourcesDelegateImpl(context)
    private val binding = FormWidgetTitleBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Kept as a field so that the same instance can be removed from textField.listeners on detach.
     */
    private val focusChangeListener: (Boolean) -> Unit = { isInFocus ->
        notifyFocusLost(isInFocus)
    }

    init {
        orientation = VERTICAL
    }

    /**
     * Despite its name, it receives the current focus state and reports only when that state is
     * false, sending false paired with the current text.
     */
    fun notifyFocusLost(isInFocus: Boolean) {
        if (!isInFocus) {
            formItemConfig?.apply {
                submitListener?.onModelValueChanged(
                    this, isInFocus to binding.textField.text.toString()
                )
            }
        }
    }

    fun showError(formWidgetError: FormWidgetError) {
        binding.apply {
            fieldLayout.apply {
                // The background, label and counter colors all follow the same isOnError flag, and
                // the error message is shown in the title view only while on error.
                textField.background = errorResources.getIcon(formWidgetError.isOnError)
                labelView.setTextColor(errorResources.getPadding(formWidgetError.isOnError))
                counterView.setTextColor(errorResources.getPadding(formWidgetError.isOnError))
            }
            title.text = formWidgetError.errorMessage
            title.setVisibleOrGone(formWidgetError.isOnError, true)
        }
    }

    fun handleImeAction(actionId: Int): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_NEXT) {
            // Moves focus to the next view below. If none is found, or the search throws, the
            // keyboard is hidden instead, and the action is consumed either way.
            runCatching {
                binding.textField.focusSearch(View.FOCUS_DOWN)
                    ?.requestFocus(View.FOCUS_FORWARD)
                    ?: context.hideKeyboard(this@FormWidgetTitle)
            }.onFailure {
                context.hideKeyboard(this@FormWidgetTitle)
            }
            true
        } else {
            false
        }
    }

    @OptIn(FlowPreview::class)
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.apply {
            textField.inputType = InputType.TYPE_CLASS_TEXT
            textField.imeOptions = EditorInfo.IME_ACTION_NEXT
            textField.maxLines = 1
            textField.listeners.add(focusChangeListener)
            // Without a lifecycle owner no collection starts, so text reaches the listener only
            // when focus is lost.
            this@FormWidgetTitle.findViewTreeLifecycleOwner()?.let {
                // Reports only after 300 ms without a new value, so a quickly typed word yields
                // one update instead of one per key.
                collectJob = binding
                    .textField
                    .textFlow()
                    .debounce(300)
                    .onEach { textsProvided ->
                        binding.textField.text?.removeBackgroundSpans()
                        formItemConfig?.apply {
                            submitListener?.onModelValueChanged(
                                this, true to textsProvided
                            )
                        }
                    }.launchIn(it.lifecycleScope)
            }
            textField.setOnEditorActionListener { _, actionId, _ ->
                handleImeAction(actionId)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here stops the collector launched on attach, which would otherwise run for as
        // long as the owner's scope. The next attach starts a new one.
        collectJob?.cancel()
        binding.textField.listeners.remove(focusChangeListener)
    }

    /**
     * Only the first EditText child of fieldLayout is highlighted, and only when its text is not
     * blank.
     */
    fun highlightTitleWords(wordsList: List<String>) {
        binding.fieldLayout
            .children
            .mapNotNull { field ->
                field.takeIf { it is EditText }
            }
            .firstOrNull()
            ?.let {
                (it as EditText).text?.apply {
                    if (isNotBlank()) {
                        highlightWords(
                            wordsList,
                            ResourcesCompat.getColor(resources, R.color.green, null)
                        )
                    }
                }
            }
    }

    fun bindFormItem(
        formItemConfig: TitleState,
        content: String,
        submitListener: ModelChangeListener?,
        wordsList: List<String>
    ) {
        binding.apply {
            fieldLayout.counterView.counterMax = 50
            // The config and listener are stored first, so both reporting routes use this state
            // from here on.
            this@FormWidgetTitle.formItemConfig = formItemConfig
            this@FormWidgetTitle.submitListener = submitListener
            fieldLayout.apply {
                labelView.text = formItemConfig.formItemConfig.label
                textField.hint = formItemConfig.formItemConfig.placeholder
            }
            // Empty content leaves the existing text and counter as they were. Otherwise the
            // counter shows the content length, for example 12 for a 12-character title, against
            // the fixed maximum of 50.
            if (content.isNotEmpty()) {
                textField.setText(SpannableStringBuilder.valueOf(content))
                fieldLayout.counterView.count = content.length
            }
            // Runs after setText so that the highlighting applies to the new content.
            highlightTitleWords(wordsList)
            showError(formItemConfig.error)
        }
    }
}
