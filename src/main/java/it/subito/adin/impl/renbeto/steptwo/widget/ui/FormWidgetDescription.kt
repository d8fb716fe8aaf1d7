/*
 * Wraps a multiline description field that reports its text to a ModelChangeListener together with
 * a boolean flag. bind stores the DescriptionState and the listener, fills in the label, text and
 * hint, and applies word highlights and the state's error. Every report is skipped while either
 * stored value is null. While the view is attached, edits are collected with a 300 ms debounce and
 * sent as Pair(true, text), and losing focus sends Pair(false, text). showError recolours the
 * field and shows or hides the error message.
 */
package it.subito.adin.impl.renbeto.steptwo.widget.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import renbeto.binding.FormWidgetDescriptionBinding
import app.renbeto.widgetstate.FormWidgetState
import app.ui3.highlightWords as highlightWordSpans
import app.ui3.removeBackgroundSpans
import app.ui3.setVisibleOrGone
import it.subito.adin.impl.R
import it.subito.adin.impl.renbeto.datamodel.widgetstate.FormWidgetError
import it.subito.adin.impl.renbeto.steptwo.ModelChangeListener
import it.subito.adin.impl.renbeto.steptwo.utils.textFlow
import it.subito.adin.impl.renbeto.utils.ErrorResourcesDelegateImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FormWidgetDescription @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayoutCompat(context, attrs) {


    private val errorResources = ErrorResourcesDelegateImpl(context)

    private val binding: FormWidgetDescriptionBinding = FormWidgetDescriptionBinding.inflate(
        LayoutInflater.from(context), this
    )
    private var callback: ModelChangeListener? = null
    private var formItemConfig: FormWidgetState.DescriptionState? = null
    private var collectJob: Job? = null
    /**
     * Kept as a field so that one lambda instance is registered in textArea.listeners; it routes
     * focus changes to notifyFocusChanged.
     */
    private val layoutListener: (Boolean) -> Unit = { hasFocus -> notifyFocusChanged(hasFocus) }

    init {
        orientation = VERTICAL
    }

    fun notifyFocusChanged(hasFocus: Boolean) {
        // Gaining focus sends nothing. Only a focus loss reports, so the first element of the pair
        // is always false here.
        if (hasFocus.not()) {
            formItemConfig?.let { formItemConfig ->
                callback?.onModelValueChanged(
                    model = formItemConfig,
                    value = Pair(hasFocus, binding.textArea.text.toString())
                )
            }
        }
    }

    fun showError(formWidgetError: FormWidgetError) {
        val isOnError = formWidgetError.isOnError
        with(binding.textArea) {
            background = errorResources.getIcon(isOnError)
        }
        with(binding.fieldLayout) {
            // Label and counter get the same colour from errorResources for the current error
            // state.
            this.labelView.setTextColor(errorResources.getPadding(isOnError))
            this.counterView.setTextColor(errorResources.getPadding(isOnError))
        }
        val errorMessage = formWidgetError.errorMessage
        with(binding.title) {
            text = errorMessage
            // The message view is visible only while isOnError is true, and it is animated when it
            // changes.
            setVisibleOrGone(isOnError, animated = true)
        }
    }

    /**
     * Visually highlights the listed words in the description text.
     */
    fun highlightWords(wordsList: List<String>) {
        // The EditText is looked up among fieldLayout's direct children. If none is found, or its
        // text is blank, nothing is highlighted.
        val editText = binding.fieldLayout.children.filter(EditText::class::isInstance).firstOrNull() as EditText?
        editText?.text?.let { editable ->
            if (editable.isNullOrBlank().not()) {
                editable.highlightWordSpans(
                    wordsList = wordsList,
                    color = ResourcesCompat.getColor(resources, R.color.red10, null)
                )
            }
        }
    }

    fun bind(
        formItemConfig: FormWidgetState.DescriptionState,
        content: String,
        callback: ModelChangeListener?,
        wordsList: List<String>
    ) {
        this.callback = callback
        this.formItemConfig = formItemConfig
        binding.fieldLayout.apply {
            this.labelView.text = formItemConfig.formItemConfig.label
        }
        with(binding.textArea) {
            setText(SpannableStringBuilder(content))
            hint = formItemConfig.formItemConfig.placeholder
            // The counter is set only for non-empty content; with empty content it keeps whatever
            // count it already had.
            if (content.isNotEmpty()) {
                setText(SpannableStringBuilder.valueOf(content))
                binding.fieldLayout.counterView.count = content.length
            }
        }
        binding.hint.setVisibleOrGone(formItemConfig.originalityDisclaimer, animated = false)
        // Highlighting runs after the text has been set because it works on the current editable
        // contents.
        highlightWords(wordsList = wordsList)
        showError(formItemConfig.error)
        binding.textArea.setOnTouchListener(MultilineTouchListener())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Without a lifecycle owner in the view tree, no collection starts and edits are never
        // reported; the focus listener below is still registered.
        findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            collectJob = binding.textArea.textFlow()
                .debounce(300L)
                .onEach { descriptionField ->
                    binding.textArea.text?.removeBackgroundSpans()
                    // Background spans have already been removed by this point, so highlights from
                    // highlightWords disappear once the user edits and 300 ms pass.
                    formItemConfig?.let { formItemConfig ->
                        callback?.onModelValueChanged(
                            model = formItemConfig,
                            value = Pair(true, descriptionField)
                        )
                    }

                }.launchIn(lifecycleOwner.lifecycleScope)
        }
        binding.textArea.listeners.add(layoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The job runs in the lifecycle owner's scope. Cancelling it here stops reports from a
        // detached view, and each reattach starts a new collection.
        collectJob?.cancel()
    }


}
