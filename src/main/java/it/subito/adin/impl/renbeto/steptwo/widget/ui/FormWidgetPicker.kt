/*
 * Shows a pick-from-list form field and reports taps on it as model changes. bind fills in the
 * label, the optional or required marker, the error styling and the current value or hint, and it
 * stores the listener and the state. On attach, a coroutine on the main dispatcher collects
 * debounced clicks and hands the stored state to the listener with a null value. Detach cancels
 * that collector. bind must run before the first click is collected, because both callback and
 * model are lateinit.
 */
package it.subito.adin.impl.renbeto.steptwo.widget.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import renbeto.binding.FormWidgetPickerBinding
import app.ui3.hide
import app.ui3.setVisibleOrGone
import it.subito.adin.impl.renbeto.datamodel.widgetstate.FormWidgetError
import it.subito.adin.impl.renbeto.steptwo.ModelChangeListener
import it.subito.adin.impl.renbeto.utils.ErrorResourcesDelegateImpl
import it.subito.common.ui.R
import it.subito.common.ui.utils.debouncedClicksOnView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.renbeto.widgetstate.FormWidgetState.ValuePickerState

class FormWidgetPicker : LinearLayoutCompat, CoroutineScope {
    /**
     * Parent job of every click collector. The job itself is never cancelled, so launch keeps
     * working after the view is attached again.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext = Dispatchers.Main + job

    private val errorResources = ErrorResourcesDelegateImpl(context)

    private val binding = FormWidgetPickerBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    lateinit var callback: ModelChangeListener
    lateinit var model: ValuePickerState

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        orientation = VERTICAL
    }

    fun bind(
        title: String,
        content: String,
        hint: String,
        isRequired: Boolean,
        callback: ModelChangeListener,
        formWidgetError: FormWidgetError,
        formWidgetStateModel: ValuePickerState
    ) {
        this.callback = callback
        model = formWidgetStateModel
        with(binding) {
            val isOnError = formWidgetError.isOnError
            fieldLayout.labelView.setTextColor(errorResources.getPadding(isOnError))
            picker.background = errorResources.getIcon(formWidgetError.isOnError)
            // The binding's title view carries the error message and is visible only while the
            // field is on error. The title argument goes to the label instead.
            this.title.setVisibleOrGone(formWidgetError.isOnError, true)
            this.title.text = formWidgetError.errorMessage
            fieldLayout.labelView.text = title
            // Optional fields get the optional marker and a hidden error label. Required fields
            // switch the marker off and blank its text, so a rebound view does not keep the marker
            // from an earlier bind.
            if (!isRequired) {
                fieldLayout.optionalView.isOptionalEnabled = true
                fieldLayout.optionalView.text = fieldLayout.resources.getString(R.string.subito_common_ui_input_field_layout_optional_text_label)
                fieldLayout.errorView.hide(false)
            } else {
                fieldLayout.optionalView.isOptionalEnabled = false
                fieldLayout.optionalView.text = ""
            }
            // Empty content means nothing has been chosen, so the hint shows and the selection is
            // blank. For content "Red" the selected item is "Red" and the hint is cleared, so the
            // value and the hint never show together.
            if (content.isEmpty()) {
                picker.setHint(hint)
                picker.selectedItem = ""
            } else {
                picker.selectedItem = content
                picker.setHint("")
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach starts a fresh collector. model is read at click time, so a later bind
        // changes what gets reported without restarting the collector.
        launch {
            binding.picker.debouncedClicksOnView()
                .collect { this@FormWidgetPicker.callback.onModelValueChanged(model, null) }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the running children are cancelled, so the scope stays usable after a new attach
        job.children.forEach { it.cancel() }
    }
}
