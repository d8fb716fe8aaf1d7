/*
 * A ConstraintLayout field widget for a single yes/no choice, with a title, a promo badge and a
 * switch whose look depends on the morePhotos data of the enclosing SolraNorNg activity.
 * bindStepField sets the switch from the field's "1" value and then picks one of three layouts:
 * purchased, single price, or two prices. A user toggle tells the StepFragment listener the new
 * value and asks the activity for a fee request. Saved state goes through
 * StepFieldView.SavedState, and while the activity reports the step as skipped, all touches are
 * swallowed.
 */
package it.subito.legacy.widget.solranor

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import events.FieldChangeListener
import blocks.BlockModel
import requests.BaseRequest
import it.subito.zalroren.impl.replypronumber.ReplyPronumberClickListener
import it.subito.common.ui.extensions.SpanSpec
import app.ui3.hide
import app.ui3.show
import it.subito.common.ui.widget.CactusBadgeTextView
import it.subito.common.ui.widget.CactusSpanTextView
import it.subito.legacy.R
import it.subito.legacy.activities.SolraNorNg
import it.subito.legacy.fragments.solranor.StepFragment
import it.subito.legacy.models.solranor.ItemValue
import it.subito.models.solranor.StepField
import it.subito.legacy.models.solranor.StepFieldValue
import it.subito.normalization.api.PriceFormatter
import java.io.File

/**
 * The class is its own checked-change listener, so bindStepField and setValue can detach and
 * reattach it around programmatic changes.
 */
class ItemTypeMorePhotos : ConstraintLayout, FieldWidget, CompoundButton.OnCheckedChangeListener {
    /**
     * Both uses of this listener cast it to StepFragment, so any listener passed in must be a
     * StepFragment.
     */
    private var callback: FieldWidget.FieldListener? = null
    /**
     * Stays null until bindStepField runs; until then getValue builds its value with a null qs and
     * setValue always unchecks the switch.
     */
    private var stepField: StepField? = null
    /**
     * These views are only assigned in onFinishInflate, so bindStepField or setValue called
     * earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var promoBadge: CactusBadgeTextView
    private lateinit var switchView: SwitchCompat
    private lateinit var infoButton: TextView
    private lateinit var titleView: CactusSpanTextView

    val solraNorActivity: SolraNorNg?
        get() {
            // The view's context can be a wrapper around the activity, so the wrapper chain is
            // walked; this is null when no SolraNorNg is found in it.
            var context = context
            while (context is ContextWrapper) {
                if (context is SolraNorNg) {
                    return context
                }
                context = (context as ContextWrapper).baseContext
            }
            return null
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so a view that is detached and reattached sends the request again;
        // with no SolraNorNg in the context chain nothing is sent.
        solraNorActivity?.sendMissingFeeRequest()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        promoBadge = this.findViewById(R.id.promo_banner)
        switchView = this.findViewById(R.id.switch_morephotos)
        infoButton = this.findViewById(R.id.info_button)
        titleView = this.findViewById(R.id.morephotos_title)

        infoButton.setOnClickListener(ReplyPronumberClickListener(this, 11))
        // The listener is attached once here; every later programmatic change to the switch
        // detaches it first.
        switchView.setOnCheckedChangeListener(this)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val solraNorActivity = solraNorActivity
        // Returning true keeps the switch and info button from receiving touches while the step is
        // skipped.
        return if (solraNorActivity != null && solraNorActivity.isStepSkipped()) true else super.onInterceptTouchEvent(ev)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A null state skips the super call and leaves the switch untouched.
        if (state != null) {
            val checkedSavedState = StepFieldView.SavedState.restore(state)
            super.onRestoreInstanceState(checkedSavedState.getParentState())
            val bundleChildState = checkedSavedState.getChildState()
            (bundleChildState as? StepFieldValue)?.let {
                setValue(it)
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val state = super.onSaveInstanceState()
        // Stores the switch's current position as a StepFieldValue next to the parent state.
        val checkedSavedState = StepFieldView.SavedState.create(state, getValue())
        return checkedSavedState.bundle
    }

    override fun setStepFieldView(fieldView: FieldContainer?) {
        if (fieldView != null) {
            (fieldView as StepFieldView).labelParentView.hide(false)
        }
    }

    override fun setListener(listener: FieldWidget.FieldListener?) {
        callback = listener
    }

    override fun bindStepField(stepField: StepField?) {
        this.stepField = stepField
        switchView.setOnCheckedChangeListener(null)
        // Only the exact string "1" checks the switch; a null field or any other value leaves it
        // off.
        switchView.isChecked = stepField?.value == "1"
        switchView.setOnCheckedChangeListener(this)
        // With no activity or no morePhotos data, the badge, title and switch keep their previous
        // look.
        solraNorActivity?.morePhotos?.let { morePhotos ->
            when {
                // This branch is tested first, so an item that is already purchased shows the
                // bought title even when its two prices are equal.
                morePhotos.isPurchased -> {
                    promoBadge.hide(false)
                    titleView.text = resources.getString(R.string.morephotos_bought_title, morePhotos.photoCount)
                    titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_checkmark_primary, 0)
                    switchView.isEnabled = false
                    switchView.hide(false)
                }
                // With no discount there is nothing to advertise, so the badge is hidden and the
                // title shows a single price.
                morePhotos.discountedPrice == morePhotos.price -> {
                    promoBadge.hide(false)
                    titleView.text = resources.getString(
                            R.string.morephotos_title_mobile,
                            morePhotos.photoCount,
                            PriceFormatter.format(morePhotos.discountedPrice, "GRATIS")
                    )
                    titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    switchView.isEnabled = true
                    switchView.show(false)
                }
                else -> {
                    promoBadge.show(false)

                    val sourcePrice = PriceFormatter.format(morePhotos.price, "GRATIS")

                    val discountPrice = PriceFormatter.format(morePhotos.discountedPrice, "GRATIS")

                    val title = resources.getString(
                            R.string.morephotos_title,
                            morePhotos.photoCount,
                            sourcePrice,
                            discountPrice
                    )

                    // The span items are built from the same formatted strings that were put into
                    // the title. For example, with price 5 and discounted price 3, both formatted
                    // strings appear in the title and are handed to the span text view.
                    val items = arrayOf(SpanSpec.TextSpanItem(sourcePrice), SpanSpec.ColorSpanItem(Color.WHITE, discountPrice))
                    titleView.setSpannedText(title, items, null)
                    titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

                    switchView.isEnabled = true
                    switchView.show(false)
                }
            }
        }
    }

    override fun onFieldEvent(event: FieldChangeListener?) {

    }

    override fun onFileChosen(file: File?) {

    }

    override fun setValue(value: StepFieldValue?) {
        val isChecked = stepField?.let {
            // Checked only when the first item stored under the field's qs has id "1"; a null
            // value or an unbound field gives false.
            value?.getFirst(it.qs)?.getId() == "1"
        } ?: false

        // Detached so that restoring the value does not report a change
        switchView.setOnCheckedChangeListener(null)
        switchView.isChecked = isChecked
        switchView.setOnCheckedChangeListener(this)
    }

    override fun getValue(): StepFieldValue {
        val morePhotos = stepField?.qs
        // Ids "1" and "0" are what bindStepField and setValue read back, so a save and restore
        // keeps the switch position.
        val itemValue = if (switchView.isChecked) ItemValue("1", "Si") else ItemValue("0", "No")

        return StepFieldValue.of(morePhotos, itemValue)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The value is rebuilt from the switch at this moment, so the listener gets the new
        // position.
        callback?.let {
            (it as StepFragment).notifyFieldChanged(
                    stepField,
                    getValue()
            )
        }
        // Only user toggles reach this point, because setValue and bindStepField detach the
        // listener while they set the switch.
        solraNorActivity?.sendFeeRequest(isChecked)
    }

    override fun showNormalState() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun isMultiple(): Boolean {
        return false
    }

    override fun onValueChanged(value: StepFieldValue?, widgetName: String?) {

    }

    override fun onBlockReceived(request: BaseRequest<*>?, block: BlockModel?) {

    }

    override fun onFieldBound(widget: BaseRequest<*>?, attempts: Int) {

    }

    override fun setHelpText(helpText: CharSequence?) {

    }

    /**
     * The switch has no invalid position, so the field always passes.
     */
    override fun validate(): Boolean {
        return true
    }

    companion object {

        @JvmStatic
        fun onInfoClick(view: ItemTypeMorePhotos) {
            view.callback?.let {
                (it as StepFragment).openMorePhotos()
            }
            view.solraNorActivity?.sendUpdateRequest()
        }
    }
}
