package it.subito.common.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.navigation2.DimensionUtils
import app.ui3.getFontRegular

/**
 * This ViewGroup is meant to handle 2 purposes:
 *      - display a label over an outlined UI block
 *      - handle the labeled UI block as a single clickable element,
 *        regardless of the complexity of the block.
 *
 * The UI block is made of an outline - with rounded corners - and multiple elements laid out inside the available space.
 * The UI layout is defined like any other common layout :
 *      any one-level-inheriting child will be reparented to an inner ConstraintLayout.
 *
 *      The label is both a text (configurable via the 'outline_label' attribute) and a cutout in the outline's top line.
 *
 * The outline is drawn as the background of the inner ConstraintLayout.
 */
class OutlineConstraintLayout
/**
 * The constructor's defStyleAttr default is a style resource; it is used as the default style
 * resource when reading attributes below.
 */
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.style.Widget_Subito_OutlineConstraintLayout
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @DrawableRes
    private val outlineDrawableRes = R.drawable.ripple_rounded_outlined_masked

    // Horizontal offset of the label from this view's left edge; the styled attribute, when
    // present, overwrites it.
    private var labelInset = DimensionUtils.dpToPx(context, 0f).toInt()
    private val outlineBackground = CutoutDrawable()
    private val labelView = TextView(context)

    private val contentLayout = ConstraintLayout(context)

    /** This view sits behind the content and is used to display the
     * ripple effect on outline click */
    private val clickTarget = View(context)

    init {

        val defaultLabelInset = DimensionUtils.dpToPx(context, 0f).toInt()
        val defaultCornerRadius = DimensionUtils.dpToPx(context, 0f).toInt()
        val defaultStrokeWidth = DimensionUtils.dpToPx(context, 4f).toInt()
        val defaultTextPadding = 0
        val defaultTextSize = 0

        if (attrs != null) {

            // defStyleAttr goes in as the default style resource, so that style fills in
            // attributes missing from the XML.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TouchDelegateAttrs, 0, defStyleAttr)
            labelView.text = typedArray.getString(R.styleable.TouchDelegateAttrs_outline_label)
            outlineBackground.setCornerRadius(
                typedArray.getDimension(R.styleable.TouchDelegateAttrs_outline_corner_radius, defaultCornerRadius.toFloat())
            )
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(R.styleable.TouchDelegateAttrs_outline_label_text_size, defaultTextSize).toFloat())
            labelView.setTextColor(typedArray.getColor(R.styleable.TouchDelegateAttrs_outline_label_text_color, Color.BLACK))


            val labelHorizontalPadding = typedArray.getDimensionPixelSize(R.styleable.TouchDelegateAttrs_outline_label_horizontal_padding, defaultTextPadding)
            // Only horizontal padding, so the label's height is its text height; half of that
            // height is how far the outline is pushed down.
            labelView.setPadding(labelHorizontalPadding, 0, labelHorizontalPadding, 0)

            labelInset = typedArray.getDimensionPixelSize(R.styleable.TouchDelegateAttrs_outline_label_inset, defaultLabelInset)

            val strokeColor = typedArray.getColor(R.styleable.TouchDelegateAttrs_outline_stroke_color, Color.BLACK)
            outlineBackground.setStroke(
                typedArray.getDimensionPixelSize(R.styleable.TouchDelegateAttrs_outline_stroke_width, defaultStrokeWidth),
                strokeColor
            )
            labelView.typeface = context.getFontRegular()

            // Recycle only after every attribute has been read.
            typedArray.recycle()
        } else {
            // Without attributes the label text is empty, so no cutout is drawn in the outline.
            outlineBackground.setCornerRadius(defaultCornerRadius.toFloat())
            outlineBackground.setStroke(defaultStrokeWidth, Color.BLACK)
            labelView.text = ""
            labelView.setPadding(defaultTextPadding, defaultTextPadding, defaultTextPadding, defaultTextPadding)
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize.toFloat())
            labelView.setTextColor(Color.BLACK)
        }

        labelView.id = R.id.view_label
        contentLayout.id = R.id.view_content
        // Padding declared on this view moves to the inner layout so content sits inside the
        // outline; it is cleared below so it is not applied twice.
        contentLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        // Do not add any padding because it is already applied on the container
        setPadding(0, 0, 0, 0)
    }

    /* Align the 3 elements based on the label alignment :
     * label is handled on top of the cutout in the outline,
     * content layout is directly below it.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        labelView.layout(
            labelInset,
            0,
            labelView.measuredWidth + labelInset,
            labelView.measuredHeight
        )

        // Content starts at half the label height, so the outline's top line runs through the
        // label's middle. Example: a 40px label puts the content top at 20.
        contentLayout.layout(
            0,
            labelView.measuredHeight / 2,
            contentLayout.measuredWidth,
            contentLayout.measuredHeight + labelView.measuredHeight / 2
        )

        // Same bounds as the content; added before it, so the ripple draws beneath the content.
        clickTarget.layout(contentLayout.left, contentLayout.top, contentLayout.right, contentLayout.bottom)

        // The outline is built on the first layout only; later changes to the label text or size
        // do not move the cutout.
        if (!backgroundApplied) {
            // based on the actual drawn label rect, draw an outline with a cut on label location
            val hasLabel = labelView.text.isNotEmpty()
            val background = outlineBackground
            if (hasLabel) {
                val labelRect = this.labelRect
                // The drawing rect is in the label's own coordinates, so labelInset is added
                // horizontally to match where it was laid out. Example: 100px wide label, 16px
                // inset gives a cutout from 16 to 116.
                labelView.getDrawingRect(labelRect)
                background.updateBounds(
                    labelRect.left.toFloat() + labelInset,
                    labelRect.top.toFloat() - contentLayout.top,
                    labelRect.right.toFloat() + labelInset,
                    labelRect.bottom.toFloat() - contentLayout.top
                )
            }
            contentLayout.background = background
            backgroundApplied = true
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // XML children are moved into contentLayout once, on the first measure.
        // removeAllViewsInLayout avoids requesting another layout mid-measure.
        if (!childrenReparented) {
            // Snapshot first, since removing children shifts their indices.
            val childContent = (0 until childCount).map { getChildAt(it) }
            removeAllViewsInLayout()
            childContent.forEach { contentLayout.addView(it) }
            // Add order sets drawing order: ripple target at the bottom, content above it, label
            // on top of the outline.
            addView(clickTarget)
            addView(contentLayout)
            addView(labelView)
            childrenReparented = true
        }

        // Unconstrained, so the label is never wrapped by this view's width.
        labelView.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        contentLayout.measure(widthMeasureSpec, heightMeasureSpec)

        clickTarget.measure(
            MeasureSpec.makeMeasureSpec(contentLayout.measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(contentLayout.measuredHeight, MeasureSpec.EXACTLY)
        )

        // Half the label sits above the outline. Example: content 200px, label 40px gives 220px.
        setMeasuredDimension(
            contentLayout.measuredWidth,
            contentLayout.measuredHeight + labelView.measuredHeight / 2
        )
    }

    // Clicks go to clickTarget, not this view. Every call, including with null, gives clickTarget
    // the ripple background.
    override fun setOnClickListener(l: OnClickListener?) {
        clickTarget.apply {
            setOnClickListener(l)
            background = ContextCompat.getDrawable(this@OutlineConstraintLayout.context, outlineDrawableRes)
        }
    }

    // Guards for the one-time background and reparenting work.
    private var backgroundApplied = false
    private var childrenReparented = false

    private val labelRect: Rect = Rect()
}
