/*
 * Wraps a phone number field that reports the typed number to a ModelChangeListener. bind sets the
 * label, marks the field as mandatory or optional, fills in the hint and number, applies the
 * state's error, and stores the PhoneNumberState and listener that reports depend on. While the
 * view is attached, text from the inner input is collected with a 300 ms debounce and sent as the
 * plain text value; detaching cancels that collection. showError recolours the divider, label and
 * background and toggles the error message.
 */
package it.subito.adin.impl.renbeto.steptwo.widget.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import renbeto.binding.FormWidgetPhoneBinding
import app.renbeto.widgetstate.FormWidgetState
import app.ui3.hide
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

class FormWidgetPhone @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayoutCompat(context, attrs) {

    private val binding: FormWidgetPhoneBinding = FormWidgetPhoneBinding.inflate(
        LayoutInflater.from(context), this
    )

    private val errorResources = ErrorResourcesDelegateImpl(context = context)

    /**
     * Resolved lazily from phoneField on first use, which happens in onAttachedToWindow.
     */
    private val inputField: AppCompatEditText by lazy { binding.phoneField.inputText }
    private var configuration: FormWidgetState.PhoneNumberState? = null
    private var callback: ModelChangeListener? = null
    private var collectJob: Job? = null

    init {
        orientation = VERTICAL
    }

    fun showError(error: FormWidgetError) {
        val isOnError = error.isOnError
        val textView = binding.phoneField.dividerView
        // dividerView may be null; in that case only the label, background and message are
        // updated.
        textView?.setBackgroundColor(errorResources.getLength(isOnError))
        with(binding.fieldLayout) {
            this.labelView.setTextColor(errorResources.getPadding(isOnError))
        }
        val icon = errorResources.getIcon(isOnError)
        with(binding.phoneField) {
            this.background = icon
        }
        val errorMessage = error.errorMessage
        with(binding.title) {
            this.text = errorMessage
            setVisibleOrGone(isOnError, animated = true)
        }
    }

    fun bind(
        configuration: FormWidgetState.PhoneNumberState,
        callback: ModelChangeListener
    ) {
        binding.fieldLayout.apply {
            labelView.text = configuration.formItemConfig.label
        }
        this.configuration = configuration
        this.callback = callback
        val isMandatory = configuration.formItemConfig.isRequired

        with(binding.fieldLayout) {
            // Required fields enable the error label. Optional ones show the not-mandatory text
            // and hide the error view instead.
            if (isMandatory) {
                errorView.isErrorLabelEnabled = true
            } else {
                optionalView.isOptionalEnabled = true
                optionalView.text = resources.getString(R.string.general_not_mandatory_field)
                errorView.hide(false)
            }
        }
        with(binding.phoneField) {
            // A null placeholder becomes an empty hint.
            hint = configuration.formItemConfig.placeholder ?: ""
            phoneNumber = configuration.currentNumber
        }
        // The state's error is applied at the end of every bind, after the number is set.
        showError(configuration.error)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The keyboard action is set on each attach, before collection starts.
        inputField.imeOptions = EditorInfo.IME_ACTION_DONE

        // Without a lifecycle owner nothing is collected. Reports are also dropped while
        // configuration or callback is still null, which is the case before bind.
        findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            collectJob = inputField
                .textFlow()
                .debounce(300L)
                .onEach { phoneNumber ->

                    configuration?.let { configuration ->
                        callback?.onModelValueChanged(
                            model = configuration,
                            value = phoneNumber
                        )
                    }

                }.launchIn(lifecycleOwner.lifecycleScope)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops the debounced collection, which would otherwise keep running in the
        // lifecycle scope after detach.
        collectJob?.cancel()
    }

}
