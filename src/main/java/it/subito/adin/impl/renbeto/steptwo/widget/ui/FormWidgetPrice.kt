/*
 * Shows a price input field and reports edited prices to a listener. bind stores the state and the
 * listener, fills in the label, the required or optional marker, the price and the placeholder,
 * and then applies the error from the state through showError. On attach, the text field's changes
 * are collected in the lifecycle owner's scope and passed on after a pause. Detach cancels that
 * collection. Until bind has run, edits are dropped, because the state and the callback are still
 * null.
 */
package it.subito.adin.impl.renbeto.steptwo.widget.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import renbeto.binding.FormWidgetPriceBinding
import app.ui3.hide
import app.ui3.setVisibleOrGone
import it.subito.adin.impl.renbeto.datamodel.widgetstate.FormWidgetError
import it.subito.adin.impl.renbeto.steptwo.ModelChangeListener
import it.subito.adin.impl.renbeto.steptwo.utils.textFlow
import it.subito.adin.impl.renbeto.utils.ErrorResourcesDelegateImpl
import it.subito.common.ui.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.renbeto.widgetstate.FormWidgetState.PriceState

class FormWidgetPrice : ConstraintLayout {
    private var callback: ModelChangeListener? = null
    private var configuration: PriceState? = null

    /**
     * Handle to the text collector started on attach, kept so that detach can stop it.
     */
    private var collectJob: Job? = null

    private val errorResources = ErrorResourcesDelegateImpl(context)

    private val binding = FormWidgetPriceBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    /**
     * The field is looked up on first use, which is the first attach, rather than at construction.
     * The !! throws if the field layout holds no such view.
     */
    private val priceTextField = lazy {
        binding.fieldLayout.findViewById<AppCompatEditText>(
            R.id.res_0x7f0a07e5
        )!!
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        priceTextField.value.imeOptions = IME_ACTION_DONE
        // Without a lifecycle owner no collector starts, and edits are not reported. The 300 ms
        // debounce passes only the last text after a pause: typing 1, 12 and 120 less than 300 ms
        // apart sends just 120. The state and the callback are read on each emission.
        findViewTreeLifecycleOwner()?.let { owner ->
            collectJob = priceTextField.value.textFlow()
                .debounce(300L)
                .onEach { currentPrice ->
                    configuration?.let { state ->
                        callback?.onModelValueChanged(state, currentPrice)
                    }
                }
                .launchIn(owner.lifecycleScope)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        collectJob?.cancel()
    }

    /**
     * bind calls this with the state's own error. It can also be called alone later to update only
     * the label color and the error text.
     */
    fun showError(formError: FormWidgetError) {
        val isError = formError.isOnError

        with(binding.fieldLayout) {
            labelView.setTextColor(errorResources.getPadding(isError))
            errorView.setVisibleOrGone(isError, true)
            errorView.text = formError.errorMessage
        }
    }

    fun bind(
        configuration: PriceState,
        callback: ModelChangeListener
    ) {
        this.configuration = configuration
        this.callback = callback

        with(binding.fieldLayout) {
            labelView.text = configuration.formItemConfig.label
            // Required fields enable the error label. Optional fields show the optional marker and
            // hide the error label.
            if (configuration.formItemConfig.isRequired) {
                errorView.isErrorLabelEnabled = true
            } else {
                optionalView.isOptionalEnabled = true
                optionalView.text = resources.getString(R.string.subito_common_ui_input_field_layout_optional_text_label)
                errorView.hide(false)
            }
        }

        with(binding.priceField) {
            setPriceNumber(configuration.currentPrice)
            // A null placeholder becomes an empty hint.
            setHint(configuration.formItemConfig.placeholder ?: "")
        }

        showError(configuration.error)
    }
}
