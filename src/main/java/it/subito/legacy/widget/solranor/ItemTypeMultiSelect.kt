/*
 * A LinearLayout field widget for picking several options of a step field: a tap opens a
 * StepFragmentDialog with the option labels and the current selection marked. The selection is
 * kept in fieldValue and shown as one label, a plural count, or the hint when empty. bindStepField
 * must run first, because stepField, itemLabels and fieldValue are lateinit and are read by
 * setValue, validate, saving and the dialog. Validation fails for a required field with nothing
 * selected and shows an error look, which showNormalState and setHelpText switch off and on.
 */
package it.subito.legacy.widget.solranor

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
import events.FieldChangeListener
import blocks.BlockModel
import requests.BaseRequest
import it.subito.common.ui.DensityUtils
import it.subito.common.ui.extensions.hide
import it.subito.common.ui.extensions.show
import it.subito.common.ui.widget.CactusTextView
import it.subito.legacy.R
import it.subito.legacy.fragments.solranor.StepFragment
import it.subito.legacy.fragments.solranor.StepFragmentDialog
import it.subito.models.solranor.StepField
import it.subito.legacy.models.solranor.StepFieldValue
import java.io.File
import java.util.Locale
import org.apache.commons.lang3.ArrayUtils

/**
 * The multi-choice click does nothing; the button click only refreshes the shown text from
 * fieldValue.
 */
open class ItemTypeMultiSelect : LinearLayout, FieldWidget, DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnClickListener {
    private var callback: FieldWidget.FieldListener? = null
    /**
     * showNormalState casts this to StepFieldView without a null check, while validate only uses
     * it when it is set.
     */
    private var fieldView: FieldContainer? = null
    private lateinit var stepField: StepField
    /**
     * Labels in the same order as stepField.values, so an index here matches a flag in the
     * dialog's checked_items array.
     */
    private lateinit var itemLabels: Array<String>
    /**
     * Replaced as a whole by bindStepField and setValue; nothing in this class edits it in place.
     */
    private lateinit var fieldValue: StepFieldValue
    private lateinit var valueView: CactusTextView
    private lateinit var hintView: CactusTextView

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onFinishInflate() {
        super.onFinishInflate()

        valueView = findViewById(R.id.field_content)
        hintView = findViewById(R.id.field_help)
        setOnClickListener(MultiSelectClickListener(this,1))
    }

    public override fun onRestoreInstanceState(state: Parcelable?) {
        // Labels are restored before setValue runs; setValue still needs stepField to be bound and
        // a non-null child state.
        val savedState = StepFieldView.SavedState.restore(state)
        super.onRestoreInstanceState(savedState.getParentState())
        itemLabels = savedState.getStringArray("value_list")
        setValue(savedState.getChildState() as StepFieldValue?)
    }

    public override fun onSaveInstanceState(): Parcelable? {
        val state = super.onSaveInstanceState()
        val savedState = StepFieldView.SavedState.create(state, fieldValue)
        // Labels are saved with the value so the dialog can be rebuilt after restore; fieldValue
        // must already be set by bindStepField, or saving throws.
        savedState.putStringArray("value_list", itemLabels)
        return savedState.bundle
    }

    override fun setStepFieldView(fieldView: FieldContainer?) {
        this.fieldView = fieldView

        // New params replace any earlier ones; their bottom margin starts at zero, so it ends up
        // equal to the default margin.
        val layoutParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.bottomMargin += DensityUtils.from(resources).defaultMargin

        val container = (fieldView as StepFieldView).labelParentView
        container.layoutParams = layoutParams
    }

    override fun setListener(listener: FieldWidget.FieldListener?) {
        callback = listener
    }

    override fun showNormalState() {
        (fieldView as StepFieldView).titleView.setTextColor(ContextCompat.getColor(context,R.color.default_text_color))
        hintView.hide(false)
        valueView.background = ContextCompat.getDrawable(context,R.drawable.bg_spinner_list_selector)
    }

    override fun bindStepField(stepField: StepField?) {
        // A null field throws here, and rebinding resets the selection to empty for the field's
        // qs. The hint is shown before the labels are rebuilt.
        this.stepField = stepField!!
        updateHint()

        itemLabels = stepField.values?.map {
            it.value
        }?.toTypedArray() ?: emptyArray()

        fieldValue = StepFieldValue.of(stepField.qs)
    }

    override fun onFieldEvent(event: FieldChangeListener?) {

    }

    override fun onFileChosen(file: File?) {

    }

    override fun setValue(value: StepFieldValue?) {
        val qs = stepField.qs
        // A null value throws; the returned items are relabelled in place below.
        val values = value!!.getValues(qs)

        // Restored items may come without a label: take it from the field's options
        values.forEach { updateItem ->
            if (updateItem.value.isEmpty()) {
                // An item with an empty label takes the label of the option with the same id. For
                // example, an item with id "3" gets option 3's text, and with no matching option
                // it stays empty. If stepField.values is null while some label is empty, this
                // throws.
                stepField.values!!.forEach { originalItem ->
                    if (originalItem.getId() == updateItem.getId()) {
                        updateItem.value = originalItem.value
                    }
                }
            }
        }
        fieldValue = StepFieldValue.of(qs, *values)
        updateSelectedText()
    }

    override fun getValue(): StepFieldValue {
        return fieldValue
    }

    override fun setHelpText(helpText: CharSequence?) {
        valueView.background = ContextCompat.getDrawable(context, R.drawable.bg_spinner_list_error_selector)
        hintView.show(false)
        hintView.text = helpText
    }

    override fun isMultiple(): Boolean {
        return true
    }

    override fun onValueChanged(value: StepFieldValue?, widgetName: String?) {

    }

    override fun onBlockReceived(request: BaseRequest<*>?, block: BlockModel?) {

    }

    override fun onFieldBound(widget: BaseRequest<*>?, attempts: Int) {

    }

    override fun onClick(dialogInterface: DialogInterface, i: Int, checked: Boolean) {

    }

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        this.updateSelectedText()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * For example, no items shows the hint, one item shows its label, and three items show the
     * plural string with 3.
     */
    private fun updateSelectedText() {
        val qs = stepField.qs
        val values = fieldValue.getValues(qs)
        val count = values.size
        if (count != 0) {
            val itemValue = if (count == 1) values[0].value else resources.getString(R.string.solranor_selected_plural_multiselect, values.size)
            valueView.setTextColor(ContextCompat.getColor(context, R.color.default_text_color))
            valueView.text = itemValue
        } else {
            updateHint()
        }
    }

    private fun updateHint() {
        // Both branches use the hint color. Without a hint, the field title in lower case for the
        // default locale fills the fallback text.
        val hint = stepField.hint
        if (!TextUtils.isEmpty(hint)) {
            valueView.setTextColor(ContextCompat.getColor(context,R.color.hint_color))
            valueView.text = hint
        } else {
            valueView.setTextColor(ContextCompat.getColor(context,R.color.hint_color))
            valueView.text = resources.getString(R.string.solranor_select_something, stepField.title.toLowerCase(Locale.getDefault()))
        }
    }

    override fun validate(): Boolean {
        // Optional fields always pass. A required field with no items shows the error message on
        // the container and the error background, but leaves the help text view hidden.
        if (!stepField.isOptional) {
            @Suppress("UNNECESSARY_SAFE_CALL")
            val values = fieldValue?.getValues(stepField.qs)
            if (values == null || values.size <= 0) {
                val errorMsg = context.getString(R.string.adnsrt_error)
                fieldView?.let { (it as StepFieldView).showError(errorMsg) }
                valueView.background = ContextCompat.getDrawable(context, R.drawable.bg_spinner_list_error_selector)
                return false
            }
        }
        return true
    }

    companion object {

        @JvmStatic
        fun showChoiceDialog(view: ItemTypeMultiSelect) {
            view.apply {
                val fragment = callback
                if (fragment != null) {
                    val checkedItems = BooleanArray(itemLabels.size)
                    for (value in fieldValue.getValues(stepField.qs)) {
                        val index = ArrayUtils.indexOf(itemLabels, value.value)
                        if (index >= 0) {
                            checkedItems[index] = true
                        }
                    }
                    val stepFragment = fragment as StepFragment
                    val dialog = StepFragmentDialog()
                    dialog.arguments = bundleOf(
                            "title" to stepField.title,
                            "items" to itemLabels,
                            "checked_items" to checkedItems,
                            "field_qs" to stepField.qs
                    )
                    // The StepFragment is the dialog's target with request code 10002, and its
                    // fragmentManager must not be null.
                    dialog.setTargetFragment(stepFragment, 10002)
                    dialog.show(stepFragment.fragmentManager!!, "step_dialog")
                }
            }
        }
    }
}
