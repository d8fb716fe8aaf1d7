/*
 * Implements a multi-select form field: a summary row that, when tapped, opens a
 * StepFragmentDialog listing the field's option labels, with the current selections pre-checked.
 * The dialog targets the StepFragment under request code 10002. Here, dialog clicks only refresh
 * the summary, and the held value changes only through setValue. The selection is a StepFieldValue
 * under the field's key, and itemLabels come from bindForm or saved state. bindForm must run
 * before setValue, validate, updateSummary or showDialog, since they read the lateinit stepField
 * and value.
 */
package it.subito.adin.legacy.impl.widget.solranor

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import elrizo.SolraNorField
import solranor.request.SessionRequest
import app.ad.events.NewSession
import app.solranor.model.JsonModelContract
import it.subito.common.ui.extensions.gone
import it.subito.common.ui.extensions.visible
import cactus.tokens.toSpacings
import it.subito.adin.legacy.impl.R
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment
import it.subito.adin.legacy.impl.fragments.solranor.StepFragmentDialog
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue
import it.subito.common.ui.widget.CactusTextView
import java.io.File
import java.util.Locale
import org.apache.commons.lang3.ArrayUtils

class ItemTypeMultiSelect @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), StepFieldDelegate,
    DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnClickListener {

    private var stepFragment: StepFragment? = null
    private var stepFieldView: StepFieldView? = null

    private lateinit var stepField: SolraNorField
    private lateinit var value: StepFieldValue
    /**
     * Option labels in option order; the same index is used for the dialog's items and checked
     * flags.
     */
    private lateinit var itemLabels: Array<String>

    private lateinit var summaryView: CactusTextView
    private lateinit var errorView: CactusTextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        summaryView = findViewById<CactusTextView>(R.id.text)!!
        errorView = findViewById<CactusTextView>(R.id.error_text)!!
        // A click anywhere on the row opens the dialog.
        setOnClickListener { showDialog(this) }
    }

    override fun bindFragment(fragment: StepFragment?) {
        stepFragment = fragment
    }

    override fun bindForm(stepField: SolraNorField) {
        this.stepField = stepField
        // Only needs stepField, so it can run before the value is created.
        updatePlaceholder()
        // A field with no options gives an empty array, so the dialog lists no items.
        itemLabels = stepField.itemValues?.map { it.value }
            ?.toTypedArray()
            ?: emptyArray()
        // Starts with no selected values for the field's key.
        value = StepFieldValue.of(this.stepField.key)
    }

    override fun setParentView(view: StepFieldView) {
        stepFieldView = view
        // Replaces the container's layout params, adding the field margin below it.
        RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            // New params start with a zero bottom margin, so this sets exactly fieldMargin.
            bottomMargin += resources.toSpacings.fieldMargin
            view.container.layoutParams = this
        }
    }

    override fun bindData(request: SessionRequest<*>?, model: JsonModelContract?) = Unit
    override fun isComposite() = true
    override fun bindEvents(session: NewSession?) = Unit
    override fun onFieldChanged(key: String?, value: StepFieldValue?) = Unit
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
    override fun bindSource(request: SessionRequest<*>?, qs: Int) = Unit
    override fun setFile(result: File?) = Unit

    /**
     * The label color is left unchanged here, while clearError resets it.
     */
    override fun setError2(error: CharSequence?) {
        summaryView.background = ContextCompat.getDrawable(context, R.drawable.bg_dropdown_error)
        errorView.visible(false)
        errorView.text = error
    }

    override fun clearError() {
        // Needs setParentView to have run, or the !! throws.
        stepFieldView!!.labelView.setTextColor(ContextCompat.getColor(context, R.color.input_text))
        errorView.gone(false)
        summaryView.background = ContextCompat.getDrawable(context, R.drawable.bg_dropdown_enabled)
    }

    override fun setValue(value: StepFieldValue) {
        val key = stepField.key
        val values = value.valuesOf(key)
        // Values restored without a label get it back from the field's options.
        for (v in values) {
            // A value with an empty label takes the label of the option with the same id. For
            // example, id "3" with label "" copies option "3"'s text. It stays empty if no option
            // matches. The value object is changed in place.
            if (v.value.isEmpty()) {
                stepField.itemValues.forEach { iv ->
                    if (iv.id == v.id) {
                        v.value = iv.value
                    }
                }
            }
        }
        // The held value is replaced whole, not merged.
        this.value = StepFieldValue.of(key, *values)
        updateSummary()
    }

    override fun getValue2() = value

    override fun validate(): Boolean {
        // Optional fields always pass, even when empty.
        if (!stepField.isOptional) {
            val values = value.valuesOf(stepField.key)
            if (values == null || values.isEmpty()) {
                val errorText = context.getString(R.string.adin_error_empty_multiselect)
                // The error text goes through the parent view, and the dropdown background is set
                // to the error style here too.
                stepFieldView?.setError2(errorText)
                summaryView.background = ContextCompat.getDrawable(context, R.drawable.bg_dropdown_error)
                return false
            }
        }
        return true
    }

    public override fun onSaveInstanceState(): Parcelable {
        val savedState = StepFieldView.SavedState.create(super.onSaveInstanceState(), value)
        // Labels are saved with the value so the restored dialog keeps the same item order.
        savedState.putStrings("value_list", itemLabels)
        return savedState.bundle
    }

    public override fun onRestoreInstanceState(state: Parcelable) {
        val savedState = StepFieldView.SavedState.fromParcelable(state)
        super.onRestoreInstanceState(savedState.parentState)
        // setValue then reads stepField, so bindForm must already have run on this instance.
        itemLabels = savedState.getStrings("value_list")
        setValue(savedState.childState as StepFieldValue)
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // A dialog button click only redraws the summary from the held value. Per-item check
        // changes are ignored.
        updateSummary()
    }

    override fun onClick(dialog: DialogInterface?, which: Int, isChecked: Boolean) = Unit

    private fun updateSummary() {
        val values = value.valuesOf(stepField.key)

        // With no selection the placeholder is shown again.
        if (values.isEmpty()) {
            updatePlaceholder()
            return
        }

        // One value shows its label. For example, three values show the adin_field_step_value
        // string formatted with 3.
        val text = if (values.size == 1) {
            values[0].value
        } else {
            resources.getString(R.string.adin_field_step_value, values.size)
        }

        summaryView.setTextColor(ContextCompat.getColor(context, R.color.input_text))
        summaryView.text = text
    }

    private fun updatePlaceholder() {
        val stepField = this.stepField
        val placeholder = stepField.placeholder

        // A field placeholder wins. Otherwise the text is built from the display label lowercased
        // in the default locale.
        if (!TextUtils.isEmpty(placeholder)) {
            summaryView.setTextColor(ContextCompat.getColor(context, R.color.adin_step_placeholder))
            summaryView.text = placeholder
        } else {
            summaryView.setTextColor(ContextCompat.getColor(context, R.color.adin_step_placeholder))
            summaryView.text = resources.getString(
                R.string.adin_field_step_placeholder,
                stepField.displayLabel.lowercase(Locale.getDefault())
            )
        }
    }

    companion object {
        fun showDialog(select: ItemTypeMultiSelect) {
            // Without a bound fragment, no dialog is shown.
            select.stepFragment?.let { stepFragment ->
                val checkedItems = BooleanArray(select.itemLabels.size)
                val currentValues = select.value.valuesOf(select.stepField.key)

                for (currentValue in currentValues) {
                    // Matching is by label text, not id. A label missing from the list stays
                    // unchecked, and with duplicate labels only the first index is checked.
                    val index = ArrayUtils.indexOf(select.itemLabels, currentValue.value)
                    if (index >= 0) {
                        checkedItems[index] = true
                    }
                }

                val field = select.stepField
                val itemLabels = select.itemLabels

                val dialog = StepFragmentDialog()
                dialog.arguments = bundleOf(
                    "title" to field.displayLabel,
                    "items" to itemLabels,
                    "checked_items" to checkedItems,
                    "field_qs" to field.key
                )
                // Request code under which the fragment receives the dialog result.
                dialog.setTargetFragment(stepFragment, 10002)
                // Needs the fragment to be attached to a fragment manager, or the !! throws.
                dialog.show(stepFragment.fragmentManager!!, "step_dialog")
            }
        }
    }
}
