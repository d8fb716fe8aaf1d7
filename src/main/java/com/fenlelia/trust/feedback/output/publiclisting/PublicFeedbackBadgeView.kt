/*
 * Custom view showing a feedback badge: a tinted container with an optional icon and a label,
 * whose click passes the description to a handler and can open a tip. Styling comes from XML
 * attributes parsed into a ViewTheme in the constructor, then applied by setViewTheme once the
 * layout is inflated. bindViewModel sets visibility, icon visibility, label and the click listener
 * from a PublicFeedbackBadgeViewModel, and outside edit mode the constructor binds a model built
 * with null until a real one arrives.
 */
package com.fenlelia.trust.feedback.output.publiclisting

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.fenlelia.trust.common.ui.TrustBaseVMView
import com.fenlelia.trust.common.util.applyTextStyle
import com.fenlelia.trust.common.util.getColorOrNull
import com.fenlelia.trust.common.util.getResourceIdOrNull
import com.fenlelia.trust.common.util.lazyFindView
import com.fenlelia.trust.common.util.showBadgeTip
import com.fenlelia.trust.common.util.tintDrawable
import app.lazy.LazyValue
import theme.typography.TextTheme

internal class PublicFeedbackBadgeView : TrustBaseVMView<PublicFeedbackBadgeViewModel> {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        attrs?.let {
            // The indices read below map as 0 icon, 1 icon tint, 2 hint enabled, 3 hint style and
            // 4 primary color.
            val typedArray = context.theme.obtainStyledAttributes(it, R.styleable.PublicFeedbackBadgeView, 0, 0)
            viewTheme = ViewTheme(
                    primaryColor = typedArray.getColorOrNull(4),
                    textTheme = TextTheme.TextThemeParser.parse(context, it),
                    iconRes = typedArray.getResourceIdOrNull(0),
                    iconTint = typedArray.getColorOrNull(1),
                    hintEnabled = typedArray.getBoolean(2, true),
                    hintStyle = typedArray.getResourceIdOrNull(3)
            )
            // Recycling returns the TypedArray to the shared pool, so all values must be read
            // before this call.
            typedArray.recycle()
        }
        // Inflation must come before setViewTheme, because the lookups for container, icon and
        // text search this view's children.
        LayoutInflater.from(context).inflate(R.layout.trust_feedback_public_badge_view, this, true)

        setViewTheme(viewTheme ?: ViewTheme())
        // Layout previews stop here and skip view-model binding.
        if (isInEditMode) return
        onViewModelMissing()
    }

    /**
     * Theme class for [PublicFeedbackBadgeView]
    */
    data class ViewTheme(

        // Controls the color tint on the background container of the view.
        @ColorInt val primaryColor: Int? = null,

        // Text theme used for the badge text.
        val textTheme: TextTheme? = null,

        // The icon shown in the badge; the icon is hidden when this is null.
        @DrawableRes val iconRes: Int? = null,

        // The tint applied to the badge icon.
        @ColorInt val iconTint: Int? = null,

        // Whether or not to show the tip when the user clicks the badge.
        val hintEnabled: Boolean? = null,

        // The style of the tip shown when the user clicks the badge.
        @StyleRes val hintStyle: Int? = null
    )

    /**
     * These lookups search this view, so they resolve only after the constructor has inflated the
     * layout.
     */
    private val container: LazyValue<View> = lazyFindView(R.id.badgeContainer, this)
    private val iconView: LazyValue<ImageView> = lazyFindView(R.id.icon, this)
    private val textView: LazyValue<TextView> = lazyFindView(R.id.text, this)

    private var viewTheme: ViewTheme? = null
    private var onTextClick: ((String?) -> Unit)? = null

    fun setOnTextClick(clickHandler: ((String?) -> Unit)?) {
        onTextClick = clickHandler
    }

    override fun bindViewModel(vm: PublicFeedbackBadgeViewModel) {
        vm.run {
            // The whole badge is hidden when the model has no label.
            visibility = if (isLabelPresent) View.VISIBLE else View.GONE

            // Icon visibility follows the theme held at bind time; a later setViewTheme does not
            // refresh it until the next bind.
            iconView.value.visibility = if (viewTheme?.iconRes != null) View.VISIBLE else View.GONE
            textView.value.text = vm.label

            setOnClickListener {
                // The handler receives the description on every click, even when it is null or
                // blank and no tip is shown.
                onTextClick?.invoke(description)

                if (viewTheme?.hintEnabled == true) {
                    // A blank description such as "  " shows no tip, and neither does a null one.
                    description?.takeIf { text -> text.isNotBlank() }?.let { tip ->
                        this@PublicFeedbackBadgeView.showBadgeTip(tip, viewTheme?.hintStyle, viewTheme?.primaryColor)
                    }
                }
            }
        }
    }

    override fun onViewModelMissing() {
        setViewModel(PublicFeedbackBadgeViewModel(null))
    }

    fun setViewTheme(vt: ViewTheme) {
        viewTheme = vt.also {
            // The primary color tints the container's background drawable through tintDrawable.
            container.value.background.tintDrawable(it.primaryColor)
            textView.value.applyTextStyle(it.textTheme?.badgeFontStyle)
            // A null iconRes or iconTint leaves any image or color filter set earlier in place.
            it.iconRes?.let { iconRes -> iconView.value.setImageResource(iconRes) }
            // SRC_IN keeps the icon's shape and replaces its colors with the tint.
            iconView.value.also { iv -> it.iconTint?.let { tint -> iv.setColorFilter(tint, PorterDuff.Mode.SRC_IN) } }
        }
    }
}
