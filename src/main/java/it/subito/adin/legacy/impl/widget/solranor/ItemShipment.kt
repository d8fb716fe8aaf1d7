/*
 * Renders and validates a shipment choice inside a step form. setValue reads the shipping entries
 * stored under the bound field's key and then does one of two things: it asks the step fragment to
 * fill in defaults, or it draws a summary of the chosen shipment. Binding order matters:
 * onFinishInflate must run before any view is touched, bindForm supplies the key, and bindFragment
 * supplies the fragment that receives default values and opens choosers. The host activity, found
 * by walking the context chain, supplies shipping options, carriers and a feature flag. Errors
 * show as a label and as the visible button's background.
 */
package it.subito.adin.legacy.impl.widget.solranor

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ad.events.NewSession
import app.solranor.model.JsonModelContract
import app.ui.badge.BadgeDrawable
import app.ui3.hide
import app.ui3.show
import app.ui3.tint
import elrizo.SolraNorField
import solranor.request.SessionRequest
import cactus.tokens.toCactusColors
import cactus.tokens.toSpacings
import com.bumptech.glide.Glide
import it.subito.adin.legacy.impl.R
import it.subito.adin.legacy.impl.activities.SolraNorNg
import it.subito.adin.legacy.impl.fragments.solranor.StepFragment
import it.subito.adin.legacy.impl.models.solranor.StepFieldValue
import shipping.input.joinPipes
import shipping.input.splitPipes
import shipping.proximity.AccountType
import java.io.File

/**
 * Composite step field: one of two buttons is visible at a time. The select button shows when
 * nothing is chosen, and the selected summary block shows once a shipping type is stored.
 */
internal class ItemShipment @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), StepFieldDelegate {
    private lateinit var shipmentCarriersContainer: LinearLayout
    private lateinit var shipmentSelectButton: AppCompatTextView
    private lateinit var shipmentEditImageView: ImageView
    private lateinit var shipmentSelectedButton: ConstraintLayout
    private lateinit var shipmentTypeTextView: AppCompatTextView
    private lateinit var shipmentRecapTextView: AppCompatTextView
    private lateinit var shipmentTuttoSubitoInfoButton: AppCompatTextView
    private lateinit var shipmentErrorLabelView: AppCompatTextView

    /**
     * Parent step field set by setParentView; resetSelection clears its error text.
     */
    private var stepFieldView: StepFieldView? = null
    private var stepFragment: StepFragment? = null
    /**
     * Bound form field whose key selects this view's entries from any StepFieldValue passed in.
     */
    private var fieldListener: SolraNorField? = null
    /**
     * Holds only the entries under the bound key, and is what is saved, restored, validated and
     * returned by getValue2.
     */
    private var fieldValue: StepFieldValue? = null
    /**
     * Read by updateButtonBackground to choose the error or normal background.
     */
    private var hasError = false

    companion object {
        /**
         * @param shipment [ItemShipment] view
         */
        @JvmStatic
        fun onSelectRequested(shipment: ItemShipment) {
            shipment.stepFragment?.launchShippingChooser()
        }

        /**
         * @param shipment [ItemShipment] view
         */
        @JvmStatic
        fun onEditRequested(shipment: ItemShipment) {
            shipment.stepFragment?.openTuttoSubitoPage()
        }

        /**
         * @param shipment [ItemShipment] view
         */
        @JvmStatic
        fun resetSelection(shipment: ItemShipment) {
            // The parent's error is cleared with an empty string before the local error, so both
            // indicators reset before the chooser opens.
            shipment.stepFieldView?.setError2("")
            shipment.clearError()
            shipment.stepFragment?.openShippingChooser()
        }

        /**
         * Keeps only carriers flagged isDefault and joins their ids with joinPipes; the rendering
         * branch of setValue splits the same kind of value with splitPipes. Returns null when the
         * activity reports no carrier list, and an empty joined value when none is default.
         */
        @JvmStatic
        private fun joinCarrierIds(ng: SolraNorNg) = ng.getAvailableCarriers()
                ?.filter { it.isDefault }
                ?.map { it.id }
                ?.joinPipes()
    }

    override fun bindForm(field: SolraNorField?) {
        fieldListener = field
        // The shipment field is always marked required, whatever the form declared.
        fieldListener?.setOptional(false)
    }

    override fun bindFragment(fragment: StepFragment) {
        stepFragment = fragment
    }

    override fun bindSource(request: SessionRequest<*>?, position: Int) {
        // Not supported
    }

    override fun bindEvents(session: NewSession) {
        // Not supported
    }

    override fun bindData(request: SessionRequest<*>?, contract: JsonModelContract?) {
        // Not supported
    }

    /**
     * Reports true, so this view handles several sub-values under one key.
     */
    override fun isComposite() = true

    override fun setFile(file: File) {
        // Not supported
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Not supported
    }

    override fun setError2(text: CharSequence?) {
        // The label is shown before its text is set, and the background is refreshed so the
        // visible button turns to the error style.
        shipmentErrorLabelView.show(false)
        shipmentErrorLabelView.text = text
        hasError = true
        updateButtonBackground()
    }

    override fun clearError() {
        shipmentErrorLabelView.hide(false)
        hasError = false
        updateButtonBackground()
    }


    fun getSolraNorActivity(): SolraNorNg? {
        var context = context
        // Walks the ContextWrapper chain because the view's context may wrap the activity. Returns
        // null when the view is not hosted in SolraNorNg.
        while (context is ContextWrapper) {
            if (context is SolraNorNg) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    override fun setValue(value: StepFieldValue?) {
        // Copied to a local so the null check holds for the smart cast below.
        val key = fieldListener
        // When the key or the incoming value is null, the previously stored fieldValue is kept and
        // the UI is rebuilt from it.
        if (key != null && value != null) {
            val itemValues = value.valuesOf(key.key)
            fieldValue = StepFieldValue.of(key.key, *itemValues)
        }
        // The entries are read back from the stored fieldValue, not from the argument, so the
        // branches below always see the filtered copy.
        val itemValues = fieldListener?.let { fieldValue?.valuesOf(it.key) }
        val shippingType = itemValues?.firstOrNull { it.id == "item_shipping_type" }?.value
        val existing = itemValues?.firstOrNull { it.id == "shipping_carriers" }?.value
        val ng = getSolraNorActivity()
        // False when the view is not hosted in SolraNorNg.
        val tutto = ng?.isFeatureEnabled() ?: false
        // Branches are tested in order. Example: entries present, no shipping_carriers entry and
        // the flag on means the second branch only asks the fragment to add carriers, and nothing
        // is drawn in this call. When itemValues is null, because no field is bound or no value is
        // stored, every earlier branch is false and the else branch throws.
        when {
            // No stored entries. The view either shows the select button or pushes a default
            // selection to the fragment.
            itemValues?.isEmpty() == true -> {
                getSolraNorActivity()?.let {
                    // Without shipping options there is nothing to default to, so only the select
                    // button is offered.
                    if (it.getShippingOptions().isNullOrEmpty()) {
                        shipmentSelectedButton.hide(false)
                        shipmentSelectButton.show(false)
                    } else {
                        stepFragment?.apply {
                            // The default package is the option flagged isDefault, falling back to
                            // the first option. For options [A, B(default)] the id is B, and for
                            // [A, B] with no default it is A. Carrier ids fall back to an empty
                            // string when the activity has no carrier list.
                            setShippingValue(
                                    AccountType.TUTTO_SUBITO.value,
                                    it.getShippingOptions()?.find { it.isDefault }?.id
                                            ?: it.getShippingOptions()!!.first().id,
                                    joinCarrierIds(it) ?: ""
                            )
                        }
                    }
                } ?: run {
                    shipmentSelectedButton.hide(false)
                    shipmentSelectButton.show(false)
                }
            }
            // A selection exists but lacks carriers and the feature flag is on. The default
            // carriers are handed to the fragment, and nothing is added when joinCarrierIds
            // returns null.
            itemValues?.isNotEmpty() == true && existing == null && tutto -> {
                ng?.let { joinCarrierIds(it) }?.let {
                    stepFragment?.addShippingCarrier(it)
                }
            }
            // Shipping type compares as a string against the enum's value, because stored entries
            // hold text.
            shippingType == AccountType.TUTTO_SUBITO.value.toString() -> {
                shipmentSelectedButton.show(false)
                shipmentSelectButton.hide(false)
                shipmentRecapTextView.show(false)
                clearError()
                // Height and top margin are reset to wrap content here because the PRIVATE branch
                // can collapse the title to zero height.
                shipmentRecapTextView.layoutParams = (shipmentRecapTextView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    this.height = LayoutParams.WRAP_CONTENT
                }
                shipmentTypeTextView.layoutParams = (shipmentTypeTextView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    this.topMargin = resources.getDimensionPixelSize(R.dimen.m)
                    this.height = LayoutParams.WRAP_CONTENT
                }
                getSolraNorActivity()?.getAvailableCarriers()?.let { carriers ->
                    val values = itemValues?.firstOrNull { it.id == "shipping_carriers" }?.value
                    // Logos are rebuilt from scratch on every call, so repeated setValue calls do
                    // not stack image views.
                    shipmentCarriersContainer.removeAllViews()
                    if (!values.isNullOrEmpty()) {
                        shipmentCarriersContainer.show(false)
                        // One ImageView per stored id, in stored order. Every logo after the first
                        // gets an xs left margin as spacing. Ids with no matching carrier still
                        // get an empty ImageView that takes up its slot.
                        values.splitPipes().forEachIndexed { index, carrierId ->
                            val carrier = carriers.firstOrNull { it.id == carrierId }
                            val imageView = ImageView(context)
                            val params = LinearLayout.LayoutParams(
                                    resources.getDimensionPixelSize(R.dimen.carrier_logo_width),
                                    resources.getDimensionPixelSize(R.dimen.carrier_logo_height)
                            )
                            if (index > 0) {
                                params.leftMargin = resources.toSpacings.xs
                            }
                            imageView.layoutParams = params
                            // A generated id gives each dynamic logo view a distinct id.
                            imageView.id = View.generateViewId()
                            shipmentCarriersContainer.addView(imageView)
                            if (carrier != null) {
                                // Text badge shown while the carrier logo loads or when it fails
                                val badgeBuilder = BadgeDrawable.Builder()
                                badgeBuilder.setContext(context)
                                badgeBuilder.setBackgroundWidthDimen(R.dimen.carrier_badge_width)
                                badgeBuilder.setBackgroundHeightDimen(R.dimen.carrier_badge_height)
                                badgeBuilder.setBackgroundColourRes()
                                badgeBuilder.setText(carrier.name.uppercase())
                                badgeBuilder.setColourRes()
                                badgeBuilder.setTextSizeDimen()
                                val badge = badgeBuilder.build()
                                // Glide loads the logo URL into the view and uses the same text
                                // badge as both placeholder and error image.
                                Glide.with(context)
                                        .load(carrier.logoUrl)
                                        .placeholder(badge)
                                        .error(badge)
                                        .centerInside()
                                        .into(imageView)
                            }
                        }
                    }
                }
                getSolraNorActivity()?.getShippingOptions()?.let { options ->
                    itemValues?.firstOrNull { it.id == "item_shipping_package_size" }?.let {
                        val value = it.value
                        val current = options.firstOrNull { it.id == value }
                        // When the stored package id matches no option, recap is null and the
                        // recap format gets an empty string.
                        val recap = current?.let {
                            context.getString(
                                    R.string.item_shipment_packaging_item_recap,
                                    it.title,
                                    it.weight.toString()
                            )
                        }
                        shipmentTypeTextView.text = context.getString(R.string.item_shipment_packaging)
                        shipmentRecapTextView.text = context.getString(
                                R.string.item_shipment_packaging_recap_format,
                                recap ?: ""
                        )
                    }
                }
            }
            // The PRIVATE type shows no carrier logos, so the container is emptied and hidden.
            shippingType == AccountType.PRIVATE.value.toString() -> {
                shipmentSelectedButton.show(false)
                shipmentSelectButton.hide(false)
                shipmentRecapTextView.hide(false)
                shipmentCarriersContainer.removeAllViews()
                shipmentCarriersContainer.hide(false)
                clearError()
                shipmentRecapTextView.layoutParams = (shipmentRecapTextView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    this.height = LayoutParams.WRAP_CONTENT
                }
                shipmentTypeTextView.layoutParams = (shipmentTypeTextView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    this.topMargin = resources.getDimensionPixelSize(R.dimen.m)
                    this.height = LayoutParams.WRAP_CONTENT
                }
                shipmentTypeTextView.text = context.getString(R.string.item_shipment_delivery_person)
                // With a shipping cost the recap shows the formatted cost. Without one the recap
                // is hidden, and the title is collapsed to zero height and margin.
                itemValues?.firstOrNull { it.id == "item_shipping_cost" }?.value?.let {
                    shipmentRecapTextView.show(false)
                    shipmentRecapTextView.text = context.getString(R.string.item_shipment_private_recap_format, it)
                } ?: run {
                    shipmentRecapTextView.hide(false)
                    shipmentTypeTextView.layoutParams = (shipmentTypeTextView.layoutParams as ConstraintLayout.LayoutParams).apply {
                        this.topMargin = 0
                        this.height = 0
                    }
                }
            }
            else -> {
                throw IllegalStateException("Unsupported shipment type detected")
            }
        }
    }

    override fun onRestoreInstanceState(parcelable: Parcelable) {
        val savedState = StepFieldView.SavedState.fromParcelable(parcelable)
        super.onRestoreInstanceState(savedState.parentState)
        // setValue rebuilds the whole UI from childState, and runs only when a StepFieldValue was
        // saved.
        (savedState.childState as? StepFieldValue)?.let { setValue(it) }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        // Only fieldValue is saved alongside the superclass state; the visible UI is rebuilt from
        // it on restore.
        return StepFieldView.SavedState.create(superState, fieldValue).bundle
    }

    override fun onFieldChanged(fieldName: String?, value: StepFieldValue?) {
        // No need to do anything here
    }

    override fun getValue2(): StepFieldValue? {
        return fieldValue
    }

    /**
     * Fails when no field is bound, no value is stored, or the key has no entries. Each failure
     * also shows the missing shipment message.
     */
    override fun validate(): Boolean {
        val field = fieldListener
        val values = if (field != null) fieldValue?.valuesOf(field.key) else null
        return if (values.isNullOrEmpty()) {
            setError2(context.getString(R.string.item_shipping_missing))
            false
        } else {
            true
        }
    }

    override fun setParentView(parentView: StepFieldView) {
        stepFieldView = parentView
        // Adds xxxl to the container's existing bottom margin rather than replacing it. The cast
        // requires the container to sit in a RelativeLayout.
        parentView.container?.apply {
            val params = layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = params.bottomMargin + this@ItemShipment.resources.getDimensionPixelSize(R.dimen.xxxl)
            layoutParams = params
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Each lookup uses !!, so the inflated layout must contain all of these ids or inflation
        // fails here.
        shipmentCarriersContainer = findViewById<LinearLayout>(R.id.carriers_container)!!
        shipmentEditImageView = findViewById<ImageView>(R.id.icon)!!
        shipmentSelectButton = findViewById<AppCompatTextView>(R.id.shipment_select)!!
        shipmentSelectedButton = findViewById<ConstraintLayout>(R.id.shipment_selected)!!
        shipmentTypeTextView = findViewById<AppCompatTextView>(R.id.item_shipping_title)!!
        shipmentRecapTextView = findViewById<AppCompatTextView>(R.id.item_shipping_subtitle)!!
        shipmentTuttoSubitoInfoButton = findViewById<AppCompatTextView>(R.id.shipment_info)!!
        shipmentErrorLabelView = findViewById<AppCompatTextView>(R.id.item_shipment_error)!!

        // The edit icon drawable is tinted with the theme's icon colour once, at inflate time.
        shipmentEditImageView.drawable.tint(resources.toCactusColors().iconColor)

        shipmentSelectButton.setOnClickListener { onSelectRequested(this) }
        // Tapping the selected summary clears errors and reopens the chooser rather than editing
        // in place.
        shipmentSelectedButton.setOnClickListener { resetSelection(this) }
        shipmentTuttoSubitoInfoButton.setOnClickListener { onEditRequested(this) }
    }

    private fun updateButtonBackground() {
        val bg = if (hasError) {
            ContextCompat.getDrawable(context, R.drawable.call_to_action_cta_round_carrot)
        } else {
            ContextCompat.getDrawable(context, R.drawable.selector_bg_round_transparent_mint_emerald)
        }
        // The background goes to whichever button is currently visible: the select button when
        // shown, otherwise the selected summary.
        val button = if (shipmentSelectButton.visibility == VISIBLE) shipmentSelectButton else shipmentSelectedButton
        button.background = bg
        invalidate()
    }
}
