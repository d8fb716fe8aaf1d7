/*
 * Card-shaped notification that serves as Snackbar content and styles itself from size, type,
 * variation, alignment, a cancel icon, a leading icon and a title. Init reads the
 * CactusNotification XML attributes by index into observable properties, then runs each apply step
 * once. After that, each public property write re-applies only its own aspect, and only when the
 * new value differs from the old. Link text and click listeners are wired separately through
 * setLink and setOnClickListener.
 */
package it.subito.common.ui.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.ContentViewCallback
import it.subito.common.ui.widget.CactusTextView
import kotlin.properties.Delegates.observable
import design.R
import ui.binding3.NotificationContentBinding
import ui.dialogs.DismissOnClickListener
import app.ui3.TextItem
import app.ui3.hide
import app.ui3.setVisibleOrGone
import app.ui3.show

class CactusNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs), ContentViewCallback {

    /**
     * Initialized before the observable properties below, so their change callbacks can already
     * touch the views when init assigns XML values.
     */
    private val binding = NotificationContentBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Each value is the integer the XML enum attribute stores; init matches getInt results against
     * it.
     */
    enum class Type(val value: Int) {POSITIVE(0), NOTICE(1), NEGATIVE(2), INFORMATIVE(3), NEUTRAL(4)}

    enum class Variation(val value: Int) {IN_PLACE(0), FLOATING(1)}

    enum class Size(val value: Int) {SMALL(0), MEDIUM(1), LARGE(2)}

    enum class Alignment(val value: Int) {START(0), CENTERED(1), END(2)}

    /**
     * Shares onSizeChanged with fixedHeight, since both feed applySize.
     */
    var size by observable(Size.MEDIUM) {
        _, oldValue, newValue ->
            if (newValue != oldValue) onSizeChanged()
    }

    var type by observable(Type.POSITIVE) {
        _, oldValue, newValue ->
            if (newValue != oldValue)  onTypeChanged()
    }

    /**
     * Private and assigned only in init, so the elevation style is fixed once the XML is read.
     */
    private var variation by observable(Variation.IN_PLACE) {
        _, oldValue, newValue ->
            if (newValue != oldValue) onVariationChanged()
    }

    var alignment by observable(Alignment.CENTERED) {
        _, oldValue, newValue ->
            if (newValue != oldValue) onAlignmentChanged()
    }

    var cancellable by observable(false) {
        _, oldValue, newValue ->
            if (newValue != oldValue) refreshCancelButton()
    }

    /**
     * Drawable resource id; 0 means no icon and makes refreshIcon hide the leading icon.
     */
    var iconReference by observable(0) {
        _, oldValue, newValue ->
            if (newValue != oldValue) refreshIcon()
    }

    /**
     * The JVM name keeps this setter from clashing with the public setTitle(CharSequence?);
     * setTitle and setTitleRes write the text view directly and never update this property.
     */
    @set:JvmName("setTitleValue")
    private var title by observable<CharSequence?>(null) {
        _, oldValue, newValue ->
            if (newValue != oldValue) onTitleChanged()
    }

    /**
     * When false, applySize uses WRAP_CONTENT instead of the size's fixed height.
     */
    var fixedHeight by observable(true) {
        _, oldValue, newValue ->
            if (newValue != oldValue) onSizeChanged()
    }

    init {
        clipToPadding = false
        context.obtainStyledAttributes(attrs, R.styleable.CactusNotification, 0, 0).apply {
            // Index 4 of the CactusNotification styleable; -1 marks a missing attribute, so the
            // else branch keeps the current default, MEDIUM.
            size = when (getInt(4, -1)) {
                Size.SMALL.value -> Size.SMALL
                Size.MEDIUM.value -> Size.MEDIUM
                Size.LARGE.value -> Size.LARGE
                else -> size
            }

            type = when (getInt(6, -1)) {
                Type.POSITIVE.value -> Type.POSITIVE
                Type.NEGATIVE.value -> Type.NEGATIVE
                Type.NOTICE.value -> Type.NOTICE
                Type.INFORMATIVE.value -> Type.INFORMATIVE
                Type.NEUTRAL.value -> Type.NEUTRAL
                else -> type
            }

            // Unlike size and type, a missing variation or alignment falls back to a fixed value,
            // so an absent alignment gives START, not the property's CENTERED default.
            variation = when (getInt(7, -1)) {
                Variation.IN_PLACE.value -> Variation.IN_PLACE
                Variation.FLOATING.value -> Variation.FLOATING
                else -> Variation.IN_PLACE
            }

            alignment = when (getInt(0, -1)) {
                Alignment.START.value -> Alignment.START
                Alignment.CENTERED.value -> Alignment.CENTERED
                Alignment.END.value -> Alignment.END
                else -> Alignment.START
            }

            cancellable = getBoolean(1, false)
            iconReference = getResourceId(3, 0)
            title = getString(5)
            fixedHeight = getBoolean(2, true)

            // The TypedArray must be recycled after the last read, so no getter may follow this
            // call.
            recycle()
        }

        radius = resources.getDimension(R.dimen.cactus_notification_radius)

        // Called explicitly because the observable callbacks fire only on a change; for example, a
        // type left at POSITIVE never ran applyType.
        applySize()
        applyType()
        applyVariation()
        applyAlignment()
        invalidate()
    }

    private fun applySize() {
        var contentHeight = 0
        // Horizontal padding is the large margin for every size; only the vertical padding, the
        // height and the text style scale.
        val padding = resources.getDimensionPixelOffset(R.dimen.notification_margin_large)
        val paddingVertical: Int
        var titleSize: CactusTextView.TextStyle = CactusTextView.TextStyle.BODY1

        when (size) {
            Size.SMALL -> {
                contentHeight = resources.getDimensionPixelOffset(R.dimen.cactus_cta_notification_height_small)
                paddingVertical = resources.getDimensionPixelOffset(R.dimen.notification_margin_small)
                titleSize = CactusTextView.TextStyle.CAPTION2
            }
            Size.MEDIUM -> {
                contentHeight = resources.getDimensionPixelOffset(R.dimen.cactus_cta_notification_height_medium)
                paddingVertical = resources.getDimensionPixelOffset(R.dimen.notification_margin_medium)
                titleSize = CactusTextView.TextStyle.BODY1
            }
            Size.LARGE -> {
                contentHeight = resources.getDimensionPixelOffset(R.dimen.cactus_cta_notification_height_large)
                paddingVertical = resources.getDimensionPixelOffset(R.dimen.notification_margin_large)
                titleSize = CactusTextView.TextStyle.HEADLINE5
            }
        }

        // Builds fresh params on each call, replacing any margins or gravity set on contentLayout;
        // for example, SMALL with fixedHeight false ends up MATCH_PARENT by WRAP_CONTENT, with
        // small vertical padding and CAPTION2 text.
        binding.contentLayout.layoutParams = FrameLayout
            .LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                          if (fixedHeight) contentHeight else FrameLayout.LayoutParams.WRAP_CONTENT)
        binding.actionText.setPadding(padding, paddingVertical, padding, paddingVertical)
        binding.actionText.setTextStyle(titleSize)
    }

    private fun applyAlignment() {
        when (alignment) {
            Alignment.START -> binding.actionText.gravity = Gravity.START
            Alignment.CENTERED -> binding.actionText.gravity = Gravity.CENTER
            Alignment.END -> binding.actionText.gravity = Gravity.END
        }
    }

    private fun applyType() {
        val backgroundColor: Int
        val contentColor: Int
        // Each type picks a card background and one content color, which is applied to the action
        // text, the message text and both icons.
        when (type) {
            Type.POSITIVE -> {
                backgroundColor = ContextCompat.getColor(context, R.color.cta_green)
                contentColor = ContextCompat.getColor(context, R.color.notification_content_positive)
            }
            Type.NEGATIVE -> {
                backgroundColor = ContextCompat.getColor(context, R.color.cta_red)
                contentColor = ContextCompat.getColor(context, R.color.notification_content_negative)
            }
            Type.NOTICE -> {
                backgroundColor = ContextCompat.getColor(context, R.color.cta_orange)
                contentColor = ContextCompat.getColor(context, R.color.notification_content_notice)
            }
            Type.INFORMATIVE -> {
                backgroundColor = ContextCompat.getColor(context, R.color.cta_blue)
                contentColor = ContextCompat.getColor(context, R.color.notification_content_informative)
            }
            Type.NEUTRAL -> {
                // NEUTRAL uses background_0 as its content color rather than a
                // notification_content_* color.
                backgroundColor = ContextCompat.getColor(context, R.color.cta_gray)
                contentColor = ContextCompat.getColor(context, R.color.background_0)
            }
        }
        setCardBackgroundColor(backgroundColor)
        binding.actionText.setTextColor(contentColor)
        binding.trailingIcon.setColorFilter(contentColor)
        binding.leadingIcon.setColorFilter(contentColor)
        binding.messageText.setTextColor(contentColor)
    }

    private fun applyVariation() {
        val elevationValue = when (variation) {
            Variation.FLOATING -> resources.getDimension(R.dimen.spacing_xxm)
            Variation.IN_PLACE -> 0f
        }
        cardElevation = elevationValue
        // Compat padding reserves room for the shadow only when the card is floating; IN_PLACE has
        // zero elevation and no extra padding.
        useCompatPadding = variation == Variation.FLOATING
    }

    /**
     * Snackbar drives these ContentViewCallback hooks during show and hide; the empty bodies leave
     * all motion to the Snackbar itself.
     */
    override fun animateContentIn(delay: Int, duration: Int) {
        //don't care
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        //don't care
    }

    fun setTitleRes(@StringRes title: Int) {
        binding.actionText.setText(title)
    }

    fun setTitle(title: CharSequence?) {
        binding.actionText.text = title
    }

    fun setLink(message: String?, action: DismissOnClickListener) {
        // A null message hides the message text, and the span setup below is skipped.
        binding.messageText.setVisibleOrGone(message != null, false)

        // The whole message becomes a single link span whose action goes through a
        // SnackbarActionCallback bound to messageText.
        message?.let { binding.messageText.setSpannedText(
            message,
            arrayOf<TextItem>(
                TextItem.LinkText(
                    -1,
                    text = message,
                    linkAction = SnackbarActionCallback(action, binding.messageText)
                )
            ),
            null
        ) }
    }

    private fun refreshCancelButton() {
        // The trailing icon acts as the cancel button and receives the listeners passed to
        // setOnClickListener.
        binding.trailingIcon.setVisibleOrGone(cancellable, false)
    }

    private fun refreshIcon() {
        if (iconReference == 0) {
            binding.leadingIcon.hide(false)
        } else {
            // Shows the icon before loading the image, replacing whatever drawable it held.
            binding.leadingIcon.show(false).also { binding.leadingIcon.setImageResource(iconReference) }
        }
    }

    /**
     * Overridden so click listeners reach only the trailing cancel icon, not the card; a tap
     * elsewhere on the card triggers nothing registered here.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        binding.trailingIcon.setOnClickListener(listener)
    }

    private fun onSizeChanged() {
        applySize()
    }

    private fun onTypeChanged() {
        applyType()
    }

    private fun onVariationChanged() {
        applyVariation()
    }

    private fun onAlignmentChanged() {
        applyAlignment()
    }

    /**
     * Fires only from init, because title is private and set nowhere else.
     */
    private fun onTitleChanged() {
        setTitle(title)
    }

}
