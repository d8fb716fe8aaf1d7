/*
 * Renders and checks a shipment choice inside a step form: the stored StepFieldValue decides
 * whether the widget prompts for a choice, hands a default setup to the hosting StepFragment, or
 * draws a summary with carrier logos. Child views are looked up in onFinishInflate, so setValue
 * and the error methods need inflation to have happened first. setValue reads entries by id from
 * the bound field's values and takes shipping options and carriers from the enclosing SolraNorNg
 * activity. Clicks and the default-setup paths call back into the listener cast to StepFragment,
 * while showError, clearError and validate share hasError to pick the border drawable.
 */
package it.subito.legacy.widget.solranor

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
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import logo.CarrierLogoOptions
import shipment.ShipmentType
import it.subito.common.ui.extensions.loadDrawable
import it.subito.common.ui.extensions.setGone
import it.subito.common.ui.extensions.setVisible
import it.subito.common.ui.extensions.tintDrawable
import it.subito.legacy.activities.SolraNorNg
import it.subito.legacy.fragments.solranor.StepFragment
import it.subito.legacy.models.solranor.StepFieldValue
import it.subito.models.solranor.StepField
import java.io.File
import block.BlockModel
import carriers.CarrierIdCodec
import request.BaseRequest
import listener.FieldChangeListener
import it.subito.common.ui.DensityUtils

class ItemShipment @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), FieldWidget {

    private lateinit var carriersContainer: LinearLayout /* = android.widget.LinearLayout */
    private lateinit var selectButton: AppCompatTextView /* = androidx.appcompat.widget.AppCompatTextView */
    private lateinit var editImageView: ImageView /* = android.widget.ImageView */
    private lateinit var selectedButton: ConstraintLayout /* = androidx.constraintlayout.widget.ConstraintLayout */
    private lateinit var typeTextView: AppCompatTextView /* = androidx.appcompat.widget.AppCompatTextView */
    private lateinit var recapTextView: AppCompatTextView /* = androidx.appcompat.widget.AppCompatTextView */
    private lateinit var tuttoSubitoInfoButton: AppCompatTextView /* = androidx.appcompat.widget.AppCompatTextView */
    private lateinit var errorLabelView: AppCompatTextView /* = androidx.appcompat.widget.AppCompatTextView */

    private var stepTracker: FieldContainer? = null
    /**
     * Holds only the entries stored under the bound field's name; getValue returns it, validate
     * checks it, and onSaveInstanceState stores it.
     */
    private var fieldValue: StepFieldValue? = null
    private var listener: FieldWidget.FieldListener? = null
    private var stepField: StepField? = null
    /**
     * showError sets it and clearError resets it; updateBackground reads it to choose between the
     * error border and the normal border.
     */
    private var hasError = false

    /**
     * Walks the ContextWrapper chain, because the view's context may wrap the activity. Returns
     * null when no SolraNorNg is found.
     */
    val solraNorActivityOrNull: SolraNorNg?
        get() {
            var mContext = context
            while (mContext is ContextWrapper) {
                if (mContext is SolraNorNg) {
                    return mContext
                }
                mContext = mContext.baseContext
            }
            return null
        }

    /**
     * Every lateinit view is assigned here, so calling setValue, showError or clearError before
     * inflation finishes throws UninitializedPropertyAccessException.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        carriersContainer = findViewById(R.id.solranor_shipmentNg_carriersContainer)
        editImageView = findViewById(R.id.solranor_shipmentNg_editImageView)
        selectButton = findViewById(R.id.solranor_shipmentNg_selectButton)
        selectedButton = findViewById(R.id.solranor_shipmentNg_selectedbutton)
        typeTextView = findViewById(R.id.solranor_shipmentNg_typeTextView)
        recapTextView = findViewById(R.id.solranor_shipmentNg_recapTextView)
        tuttoSubitoInfoButton = findViewById(R.id.solranor_shipmentNg_tuttoSubitoInfoButton)
        errorLabelView = findViewById(R.id.solranor_shipmentNg_errorLabelView)

        // Tints the edit icon's drawable in place with the theme tint colour from DensityUtils.
        editImageView.drawable.tintDrawable(DensityUtils.colors(resources).tintColor())

        // Before opening the shipping configuration, passes an empty text to the tracker's
        // showError and clears this widget's own error and border.
        selectButton.setOnClickListener {
            (stepTracker as StepFieldView?)?.showError("")
            clearError()
            (listener as StepFragment?)?.openShippingConfig()
        }
        selectedButton.setOnClickListener {
            (listener as StepFragment?)?.launchShippingPicker()
        }
        tuttoSubitoInfoButton.setOnClickListener {
            (listener as StepFragment?)?.openTuttoSubito()
        }
    }

    /**
     * The field is marked not editable, because the value changes only through the shipping
     * screens that the listener opens.
     */
    override fun bind(field: StepField?) {
        stepField = field
        field?.editable = false
    }

    /**
     * Re-renders the whole widget from fieldValue. It may instead return early after asking the
     * StepFragment to store defaults, and in that case it draws nothing.
     */
    override fun setValue(value: StepFieldValue?) {
        val thisField = stepField

        // fieldValue is replaced only when both the field and the value are present, so
        // setValue(null) redraws from the value already held.
        if (thisField != null && value != null) {
            fieldValue = StepFieldValue.of(
                thisField.name,
                *value.getValues(thisField.name)
            )
        }

        // Entries are looked up by id. When the same id appears twice, firstOrNull takes the first
        // one.
        val itemValues = fieldValue?.getValues(stepField?.name)
        val shipmentType = itemValues?.firstOrNull { it.id == "item_shipping_type" }?.value
        val carriers = itemValues?.firstOrNull { it.id == "shipping_carriers" }?.value
        val isShop2Shop = solraNorActivityOrNull?.isShop2Shop ?: false

        // An empty list means no shipment choice has been made yet.
        if (itemValues != null && itemValues.isEmpty()) {
            // 1) Flow standard
            val ng = solraNorActivityOrNull
            val shippingOptions = ng?.shipmentInfo

            // With no shipping options from the activity, the only possible state is the plain
            // select prompt.
            if (shippingOptions.isNullOrEmpty()) {
                selectedButton.setVisible(false)
                selectButton.setGone(false)
                return
            }

            if (listener != null) {
                // The default option is the first one flagged isDefault, or else the first in the
                // list. For options [A, B(isDefault)] it is B, and for [A, B] with no flag it is
                // A. The listener must be a StepFragment, because this cast is not a safe cast.
                val defaultOptionId = shippingOptions.firstOrNull { it.isDefault }?.id
                    ?: shippingOptions.first().id

                (listener as StepFragment)
                    .setShippingType(
                        ShipmentType.TUTTO_SUBITO.value,
                        defaultOptionId,
                        ng?.shippingCarriersForCategory
                            ?.filter { it.isEnabled }
                            ?.map { x -> x.id }
                            ?.let(CarrierIdCodec::encode) ?: ""
                    )
                // Returns without touching any view. Showing the chosen type is left to a later
                // setValue call.
                return
            }

            // With options present but no listener, the widget falls back to the select prompt.
            selectedButton.setVisible(false)
            selectButton.setGone(false)
            return
        } else if (itemValues?.isNotEmpty() == true && carriers == null && isShop2Shop) {
            // Reached when values exist and there is no shipping_carriers entry but the activity
            // reports isShop2Shop. The enabled carriers are then sent to the fragment instead of
            // being rendered.
            val ng = solraNorActivityOrNull

            // Without the hosting activity there is no carrier list to send, so nothing happens.
            if (ng == null) return

            val carriersIds = ng.shippingCarriersForCategory
                ?.filter { it.isEnabled }
                ?.map { x -> x.id }
                ?.let(CarrierIdCodec::encode)

            // carriersIds is null only when the activity has no carrier list for the category. In
            // that case the fragment is not called.
            if (carriersIds != null) {
                (listener as StepFragment?)?.addShippingCarrier(carriersIds)
            }

            return
        }

        // A non-null shipmentType implies that itemValues is non-null, which is why the !! calls
        // in both branches below cannot fail.
        if (shipmentType == ShipmentType.PRIVATE.value.toString()) {
            // Private shipment selected
            selectedButton.setGone(false)
            selectButton.setVisible(false)
            recapTextView.setVisible(false)

            // The private type shows no carrier logos, so any logos left from an earlier render
            // are removed.
            carriersContainer.removeAllViews()
            carriersContainer.setVisible(false)
            clearError()

            // Restores wrap-content sizes, because the no-cost case below collapses the type label
            // to height 0 and that state would otherwise persist into later renders.
            recapTextView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }

            typeTextView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = resources.getDimensionPixelSize(R.dimen.newDimens_regular)
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }

            typeTextView.text = context.getString(R.string.solranor_shipping_private_label)

            // The cost string is formatted into the recap text. When there is no cost entry, the
            // recap is hidden instead.
            val cost = itemValues!!.firstOrNull { it.id == "item_shipping_cost" }?.value

            if (cost != null) {
                recapTextView.setGone(false)
                recapTextView.text = context.getString(R.string.solranor_shipping_recap, cost)
            } else {
                recapTextView.setVisible(false)

                // Drops the top margin and height so that no gap is left where the recap would
                // have been.
                typeTextView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = 0
                    height = 0
                }
            }
        } else if (shipmentType == ShipmentType.TUTTO_SUBITO.value.toString()) {
            // Tutto subito shipment selected
            selectedButton.setGone(false)
            selectButton.setVisible(false)
            recapTextView.setGone(false)
            clearError()

            recapTextView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }

            typeTextView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = resources.getDimensionPixelSize(R.dimen.newDimens_regular)
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }

            // Logos are rebuilt only when the activity supplies carrier info for the category.
            // Otherwise the container keeps whatever it held before.
            val carriersInfo = solraNorActivityOrNull?.shippingCarriersForCategory

            if (carriersInfo != null) {
                val carriersString = itemValues!!.firstOrNull { it.id == "shipping_carriers" }?.value

                carriersContainer.removeAllViews()

                // A missing or empty shipping_carriers entry leaves the container cleared, with no
                // logos added.
                if (!carriersString.isNullOrEmpty()) {
                    carriersContainer.setGone(false)

                    val carriersIds = CarrierIdCodec.decode(carriersString)

                    // Each decoded id gets its own ImageView of the carrier logo size. Only the
                    // views after the first get a left spacing margin, so for three ids the second
                    // and third are indented.
                    carriersIds.forEachIndexed { index, carrierId ->
                        val info = carriersInfo.firstOrNull { it.id == carrierId }

                        val logoView = ImageView(context).apply {
                            val layoutParams = LinearLayout.LayoutParams(
                                resources.getDimensionPixelSize(R.dimen.carrier_logo_width),
                                resources.getDimensionPixelSize(R.dimen.carrier_logo_height)
                            )

                            if (index > 0) {
                                layoutParams.leftMargin = DensityUtils.dimens(resources).spacing()
                            }

                            this.layoutParams = layoutParams

                            id = View.generateViewId()
                        }

                        // The view is added even when the id matches no carrier info, which leaves
                        // an empty slot of logo size.
                        carriersContainer.addView(logoView)

                        if (info != null) {
                            // The same options object serves as both placeholder and error image,
                            // so the same fallback drawable stays in place while loading and after
                            // a failed load.
                            val options = CarrierLogoOptions.Builder()
                                .setContext(context)
                                .setWidth(2131165355)
                                .setHeight(2131165354)
                                .setMainColor(2131100836)
                                .setCarrierName(info.name)
                                .setTextColor(2131100893)
                                .setTextDimens(2131166746)
                                .build()

                            Glide.with(context)
                                .load(info.logoUrl)
                                .placeholder(options)
                                .error(options)
                                .centerCrop()
                                .into(logoView)
                        }
                    }
                }
            }

            val packageShipping = solraNorActivityOrNull?.shipmentInfo
            // Values without an item_shipping_package_size entry leave the recap as it is.
            val packageSize = itemValues?.firstOrNull { it.id == "item_shipping_package_size" }

            if (packageShipping != null && packageSize != null) {
                // When no option matches the stored package id, typeValue is null and the recap is
                // formatted with an empty string.
                val packageInfo = packageShipping.firstOrNull { it.id == packageSize.value }
                val typeValue = packageInfo?.let { context.getString(R.string.shipping_type_label, packageInfo.title, packageInfo.price.toString()) }
                typeTextView.text = context.getString(R.string.solranor_shipping_tts_label)
                recapTextView.text = context.getString(R.string.solranor_shipping_tts_recap, typeValue ?: "")
            }
        } else {
            // Any other shipment type reaches this throw, including a null type when fieldValue or
            // its type entry is missing.
            throw IllegalStateException("Unsupported shipment type detected")
        }
    }

    /**
     * Returns the filtered value that setValue stored, not the value that was passed in.
     */
    override fun getValue(): StepFieldValue? = fieldValue

    /**
     * Returning true tells the container that this widget draws its own label.
     */
    override fun hasOwnLabel(): Boolean = true

    override fun setValueFor(value: StepFieldValue?, name: String?) {
        // Not supported
    }

    override fun setDataSource(baseRequest: BaseRequest<*>?, block: BlockModel?) {
        // Not used
    }

    override fun bindItem(baseRequest: BaseRequest<*>?, pos: Int) {
        // not used
    }

    override fun attachFile(destination: File?) {
        // Not used
    }

    /**
     * The error text is shown under the widget, and the border is switched to its error form.
     */
    override fun showError(errorText: CharSequence) {
        errorLabelView.setGone(false)
        errorLabelView.text = errorText
        hasError = true
        updateBackground()
    }

    override fun clearError() {
        errorLabelView.setVisible(false)
        hasError = false
        updateBackground()
    }

    /**
     * The margin is added to the container's current bottom margin, so each call makes it grow
     * again.
     */
    override fun setStepTracker(parent: FieldContainer?) {
        stepTracker = parent
        (stepTracker as StepFieldView?)?.container?.updateLayoutParams<RelativeLayout.LayoutParams> {
            bottomMargin += resources.getDimensionPixelSize(R.dimen.newDimens_extra_single)
        }
    }

    override fun setOnChangeListener(listener: FieldWidget.FieldListener?) {
        this.listener = listener
    }

    override fun setCallback(listener: FieldChangeListener?) {
        // Not used
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // setValue re-renders from the StepFieldValue stored by onSaveInstanceState, and runs only
        // when one was stored.
        val ss = StepFieldView.SavedState.restore(state)
        super.onRestoreInstanceState(ss.parentState)
        (ss.childState as? StepFieldValue)?.let { setValue(it) }
    }

    /**
     * Only fieldValue is saved. onRestoreInstanceState passes it back through setValue, which
     * re-renders the widget.
     */
    override fun onSaveInstanceState(): Parcelable? =
        StepFieldView.SavedState.create(super.onSaveInstanceState(), fieldValue).bundle

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Not used
    }

    /**
     * Passes only when a field is bound and it holds at least one value entry. Otherwise the
     * shipping error is shown and false is returned.
     */
    override fun validate(): Boolean {
        val field = stepField

        if (field != null) {
            val itemValues = fieldValue?.getValues(field.name)

            if (itemValues != null && itemValues.isNotEmpty()) {
                return true
            }
        }

        val errorText = context.getString(R.string.solranor_shipping_ng_error)

        showError(errorText)

        return false
    }

    /**
     * Chooses the border by hasError and applies it to whichever of the two buttons is currently
     * visible.
     */
    private fun updateBackground() {
        val drawable = when (hasError) {
            true -> R.drawable.bkg_bordered_left_error.loadDrawable(context)
            else -> R.drawable.snippet_shipping_border.loadDrawable(context)
        }

        // isVisible from androidx checks for VISIBLE, so a select button that is hidden or gone
        // sends the border to selectedButton.
        when (selectButton.isVisible) {
            true -> selectButton.background = drawable
            else -> selectedButton.background = drawable
        }

        invalidate()
    }
}
