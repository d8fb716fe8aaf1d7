/*
 * Draws a photo thumbnail with rounded corners and a thin outline kept inside its bounds. When
 * there is more than one photo, it also draws a brand-coloured badge with an icon and the photo
 * count in the lower-left corner. init builds the paints, paddings and tinted icon once, onMeasure
 * lays out the badge and outline into reused rects and text coordinates, and onDraw paints them
 * over the image. setCount changes only countText, which onMeasure reads for the badge width and
 * onDraw checks to decide whether to paint the badge.
 */
package it.subito.ad.ui.photo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.google.android.material.imageview.ShapeableImageView
import app.ui.navigation2.DimensionUtils
import app.lazy.LazyValue
import lazyvalue.lazy
import app.ui3.getFontBold

@StabilityInferred(parameters = 0)
open class PhotoCountImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeableImageView(context, attrs, defStyleAttr) {

    /**
     * Empty means no badge is drawn.
     */
    private var countText: String = ""
    private val countIcon: Drawable?
    private val textPaint: Paint
    private val fillPaint: Paint
    private val strokePaint: Paint
    private val horizontalPadding: Int
    private val verticalPadding: Int
    private val iconInset: Int
    private val badgeCornerRadius: Float
    private val strokeInset: Float
    /**
     * One radius serves both the image's shape and the outline stroke, so the two curves match.
     */
    private val roundRadiusValue: LazyValue<Number>

    /**
     * These rects and coordinates are reused across measure and draw passes instead of being
     * allocated in each pass.
     */
    private val textBounds = Rect()
    private val iconBounds = Rect()
    private val badgeRect = RectF()
    private val outlineRect = RectF()
    private var textX = 0f
    private var textY = 0f

    init {
        val fillColor = ContextCompat.getColor(context, R.color.cactusColors_brand)
        val whiteColor = ContextCompat.getColor(context, R.color.cactusColors_text_priority_xhigh)
        val strokeColor = ContextCompat.getColor(context, R.color.cactusColors_surface_priority_0)
        countIcon =
            ContextCompat.getDrawable(context, R.drawable.feature_ads_ic_photo_tooltip)?.apply {
                // Tinted to the same colour as the text so both stand out on the brand fill.
                setTint(whiteColor)
                mutate()
            }
        textPaint = Paint().apply {
            isAntiAlias = true
            textSize = context.resources
                .getDimensionPixelSize(R.dimen.cactusTypography_mobileText5Minus).toFloat()
            // The bold typeface is skipped in the layout editor preview.
            if (!isInEditMode) {
                typeface = context.getFontBold()
            }
            color = whiteColor
        }
        fillPaint = Paint().apply {
            isAntiAlias = true
            color = fillColor
            style = Paint.Style.FILL
        }
        strokePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = DimensionUtils.dpToPx(context, 1f)
            color = strokeColor
        }
        horizontalPadding = DimensionUtils.dpToPx(context, 4f).toInt()
        verticalPadding = DimensionUtils.dpToPx(context, 2f).toInt()
        iconInset = context.resources.getDimensionPixelSize(R.dimen.cactusSpacing_xs)
        badgeCornerRadius =
            context.resources.getDimensionPixelSize(R.dimen.photo_count_badge_corner_radius).toFloat()
        // A stroke is centred on its path, so insetting the outline by half the stroke width keeps
        // the whole line inside the view.
        strokeInset = strokePaint.strokeWidth / 2
        roundRadiusValue =
            lazy { context.resources.getDimensionPixelSize(R.dimen.cactusCornerRadius_xs) }
        // Rounds every corner of the image; reading the value here resolves the lazy radius during
        // construction.
        shapeAppearanceModel = shapeAppearanceModel.toBuilder()
            .setAllCornerSizes(roundRadiusValue.value.toFloat())
            .build()
    }

    fun setCount(count: Int) {
        // A count of 0 or 1 gives empty text and no badge, while 5 gives "5".
        countText = if (count > 1) count.toString() else ""
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val inset = strokeInset.toInt()
        // Pads the image by the stroke inset so the picture sits inside the outline.
        setPadding(inset, inset, inset, inset)
    }

    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val height = measuredHeight
        // When the measured height is zero, nothing is drawn over the image.
        if (height == NO_COUNT) return

        if (countText.isNotEmpty()) {
            // The fill goes first so the text and icon are painted on top of it.
            canvas.drawRoundRect(badgeRect, badgeCornerRadius, badgeCornerRadius, fillPaint)
            canvas.drawText(countText, textX, textY, textPaint)
            countIcon?.draw(canvas)
        }
        canvas.drawRoundRect(
            outlineRect,
            roundRadiusValue.value.toFloat(),
            roundRadiusValue.value.toFloat(),
            strokePaint
        )
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        countIcon?.let { icon ->
            val iconWidth = icon.intrinsicWidth
            val iconHeight = icon.intrinsicHeight
            iconBounds.set(0, 0, iconWidth, iconHeight)

            val measuredHeight = measuredHeight
            val bottomAlign = measuredHeight - icon.intrinsicHeight
            // The icon's left edge sits iconInset plus horizontalPadding in from the left, and its
            // bottom sits verticalPadding plus iconInset above the view's bottom. For example,
            // with a height of 200, a 16 px icon, verticalPadding 2 and iconInset 8, the icon
            // spans 174 to 190.
            iconBounds.offset(iconInset + horizontalPadding, bottomAlign - verticalPadding - iconInset)
            icon.bounds = iconBounds

            textPaint.getTextBounds(countText, 0, countText.length, textBounds)
            val textWidth = textPaint.measureText(countText)
            val textVisualHeight = textBounds.height()

            textX = iconBounds.right + horizontalPadding.toFloat()
            // The baseline centres the text's visual height against the icon. A 16 px icon with 10
            // px text bounds puts the baseline 3 px above the icon's bottom, at 187 in the example
            // above.
            textY = iconBounds.bottom - ((iconBounds.height() - textVisualHeight) / 2).toFloat()

            val badgeLeft = iconBounds.left - horizontalPadding.toFloat()
            // The badge runs from one padding left of the icon to one padding past the text, with
            // one padding between icon and text, and reaches verticalPadding above and below the
            // icon.
            val badgeRight = iconBounds.right + horizontalPadding + textWidth + horizontalPadding
            val badgeTop = iconBounds.top - verticalPadding.toFloat()
            val badgeBottom = iconBounds.bottom + verticalPadding.toFloat()
            badgeRect.set(badgeLeft, badgeTop, badgeRight, badgeBottom)
        }

        val measuredWidth = measuredWidth.toFloat()
        val measuredHeight = measuredHeight.toFloat()
        // Inset on every side by half the stroke width, for the reason given at strokeInset.
        outlineRect.set(
            strokeInset,
            strokeInset,
            measuredWidth - strokeInset,
            measuredHeight - strokeInset
        )
    }

    private companion object {
        private const val NO_COUNT = 0
    }
}
