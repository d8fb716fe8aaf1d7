/*
 * Shows a switch for buying extra photos, with a title and promo badge chosen from the fee info of
 * the hosting SolraNorNg activity. onFinishInflate must run before bindForm, because bindForm
 * writes to the looked-up views. bindForm also sets the stepField that onCheckedChanged and
 * getValue2 dereference with !!. Each toggle sends a "1" or "0" value to the bound StepFragment
 * and reports a tracking event, while setValue and state restore set the switch silently. While
 * the activity reports the current step invalid, touches on the whole row are intercepted.
 */
package it.subito.adin.legacy.impl.widget.solranor

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import elrizo.SolraNorField
import app.ad.events.NewSession
import app.text.PriceFormatter.formatPrice
import app.ui3.TextItem
import it.subito.common.ui.extensions.gone
import it.subito.common.ui.extensions.visible
import solranor.request.SessionRequest
import app.solranor.model.JsonModelContract
import it.subito.adin.legacy.impl.R
import it.subito.adin.legacy.impl.activities.SolraNorNg
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment
import it.subito.adin.legacy.impl.models.solranor.ItemValue
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue
import it.subito.common.ui.widget.CactusBadgeTextView
import it.subito.common.ui.widget.CactusSpanTextView
import java.io.File

class ItemTypeMorePhotos : ConstraintLayout, StepFieldDelegate, CompoundButton.OnCheckedChangeListener {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private lateinit var promoBadge: CactusBadgeTextView
    private lateinit var switchView: SwitchCompat
    private lateinit var infoButton: TextView
    private lateinit var titleView: CactusSpanTextView

    /**
     * When null, toggles and info clicks still track events but nothing is delivered or opened.
     */
    private var stepFragment: StepFragment? = null
    private var stepField: SolraNorField? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        promoBadge = findViewById<CactusBadgeTextView>(R.id.promo_badge)!!
        switchView = findViewById<SwitchCompat>(R.id.photos_switch)!!
        infoButton = findViewById<TextView>(R.id.info_button)!!
        titleView = findViewById<CactusSpanTextView>(R.id.switch_text)!!
        // The info button opens the extra-photos screen through the fragment, then tracks an
        // event, in that order.
        infoButton.setOnClickListener {
            refreshSolraNor(this@ItemTypeMorePhotos)
        }
        switchView.setOnCheckedChangeListener(this)
    }

    private fun refreshSolraNor(photos: ItemTypeMorePhotos) {
        photos.stepFragment?.openMorePhotos()
        photos.getSolraNorActivity()?.trackAdEvent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        getSolraNorActivity()?.trackAdLoad()
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Needs bindForm to have run first. The delivered value comes from the switch's state at
        // this moment, as built by getValue2.
        stepFragment?.deliverFieldValue(stepField!!, getValue2())
        getSolraNorActivity()?.trackAdEventWithFlag(isChecked)
    }

    override fun bindFragment(fragment: StepFragment?) {
        stepFragment = fragment
    }

    override fun bindForm(stepField: SolraNorField?) {
        this.stepField = stepField
        // Only a default of exactly "1" checks the switch. A null field or any other default
        // unchecks it. The listener is attached here, so a state change notifies the fragment,
        // unlike setValue.
        switchView.isChecked = "1" == stepField?.defaultValue

        // With no SolraNorNg context or no fee, the title, badge and switch keep their inflated
        // state.
        val photos = getSolraNorActivity()?.getMorePhotosFee() ?: return
        when {
            // Already bought: the badge and switch are hidden and the switch disabled, leaving a
            // title with a success icon.
            photos.isPurchased -> {
                promoBadge.gone(false)
                titleView.setText(resources.getString(R.string.activity_solranor_more_photos_bought, photos.extraImages))
                titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_solranor_success, 0)
                switchView.isEnabled = false
                switchView.gone(false)
            }

            // With no discount the badge is hidden and a single price is shown. Clearing the
            // drawable undoes a success icon from an earlier bind.
            photos.price == photos.originalPrice -> {
                promoBadge.gone(false)
                titleView.setText(
                    resources.getString(
                        R.string.activity_solranor_more_photos_switch,
                        photos.extraImages,
                        formatPrice(photos.price, "GRATIS")
                    )
                )
                titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                switchView.isEnabled = true
                switchView.visible(false)
            }

            else -> {
                // With price different from originalPrice, the badge is shown and both prices go
                // into the promo string.
                promoBadge.visible(false)

                val price = formatPrice(photos.originalPrice, "GRATIS")
                val priceDiscount = formatPrice(photos.price, "GRATIS")
                val text = resources.getString(
                    R.string.activity_solranor_more_photos_switch_promo,
                    photos.extraImages,
                    price,
                    priceDiscount
                )
                // The full price is struck through, the discounted one is in bold.
                val spans = arrayOf<TextItem>(
                    TextItem.StrikethroughText(text = price),
                    TextItem.BoldText(-1, priceDiscount)
                )
                // The spans are matched against the formatted price strings inside the full text.
                titleView.setSpannedText(text, spans, null)
                titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                switchView.isEnabled = true
                switchView.visible(false)
            }
        }
    }

    override fun setValue(value: StepFieldValue?) {
        // Checked only when a field is bound and the first value under its key has id "1". For
        // example, id "0", a missing key or an unbound field all give false.
        val checked = stepField?.let { value?.firstValue(it.key)?.id == "1" } ?: false
        // Detach the listener so restoring a value does not notify the fragment.
        switchView.setOnCheckedChangeListener(null)
        switchView.isChecked = checked
        switchView.setOnCheckedChangeListener(this)
    }

    /**
     * Needs a bound field. Checked gives ("1", "Si"), unchecked gives ("0", "No").
     */
    override fun getValue2() = StepFieldValue.of(
        stepField?.key!!,
        if (switchView.isChecked) ItemValue("1", "Si") else ItemValue("0", "No")
    )

    override fun setParentView(view: StepFieldView) {
        // The parent's label is hidden, so only this view's title describes the field.
        view.labelView.gone(false)
    }

    override fun setError2(error: CharSequence?) = Unit

    override fun setFile(result: File?) = Unit

    override fun clearError() = Unit

    override fun isComposite() = false

    override fun bindData(request: SessionRequest<*>?, model: JsonModelContract?) = Unit

    override fun bindSource(request: SessionRequest<*>?, qs: Int) = Unit

    override fun bindEvents(session: NewSession?) = Unit

    /**
     * Always true, so this field never blocks the step.
     */
    override fun validate() = true

    override fun onFieldChanged(key: String?, value: StepFieldValue?) = Unit

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    override fun onSaveInstanceState(): Parcelable {
        // The current switch value is saved as child state, beside the parent state.
        return StepFieldView.SavedState.create(super.onSaveInstanceState(), getValue2()).bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state != null) {
            val savedState = StepFieldView.SavedState.fromParcelable(state)
            super.onRestoreInstanceState(savedState.parentState)
            (savedState.childState as? StepFieldValue)?.let(::setValue)
        }
    }

    /**
     * Returning true keeps the switch and info button from receiving touches while the step is
     * invalid.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return getSolraNorActivity()?.let {
            if (it.isCurrentStepInvalid()) {
                true
            } else {
                super.onInterceptTouchEvent(ev)
            }
        } ?: super.onInterceptTouchEvent(ev)
    }

    fun getSolraNorActivity(): SolraNorNg? {
        var context = context
        // Walks the ContextWrapper chain, since the view's context may wrap the activity. It
        // returns null when no SolraNorNg is found, and then tracking, fee display and touch
        // blocking are all skipped.
        while (context is ContextWrapper) {
            if (context is SolraNorNg) {
                return context
            }
            context = context.baseContext
        }
        return null
    }
}
