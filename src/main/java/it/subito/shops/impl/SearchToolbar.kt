/*
 * A base text view that shows a search summary, with a category icon at the start and an optional
 * end icon. Subclasses supply the text through buildText. Construction reads the end icon and text
 * color from styled attributes, centers the text, sets horizontal padding and draws the icons.
 * updateData stores the new geo, location, labels, icon id and listener, and rebuilds the icons at
 * once. It sets the text later, in a runnable posted to the view, where subclasses can fit it with
 * ellipsizeText.
 */
package it.subito.shops.impl

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.items.LocationFormatter
import cactus.tokens.CactusIconDimensions
import it.subito.networking.models.geo.Geo
import it.subito.networking.models.search.LocationRequestParams
import placeholder.PlaceholderResolver
import search3.Defaults

abstract class SearchToolbar : AppCompatTextView {

    protected var listener: LocationFormatter? = null
    private var iconDrawable: Drawable? = null
    private var textColor: Int = 0
    /**
     * Geo.EMPTY gives buildText a non-null geo even before the first updateData.
     */
    private var geo: Geo = Geo.EMPTY
    private var locationParams: LocationRequestParams? = null
    /**
     * Property initializers run before the constructor bodies, so the first updateIcons call in
     * initAttributes already has this default icon id to resolve.
     */
    private var categoryIconId = Defaults.defaultStrategy.id
    private var categoryLabel = ""
    private var secondaryLabel: String? = ""
    /**
     * Only the three-argument constructor sets this; the other constructors leave it at 0, which
     * initAttributes passes on as the default style attribute.
     */
    private var defStyleAttribute: Int = 0

    constructor(context: Context) : super(context) {
        initAttributes(attrs = null, defStyleRes = null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs = attrs, defStyleRes = null)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        defStyleAttribute = defStyleAttr
        initAttributes(attrs, defStyleRes = null)
    }

    protected abstract fun buildText(
        geo: Geo,
        locationParams: LocationRequestParams?,
        categoryLabel: String,
        secondaryLabel: String?
    ): CharSequence

    /**
     * Every constructor path passes a null defStyleRes, so the style resource used is always 0.
     */
    private fun initAttributes(attrs: AttributeSet?, defStyleRes: Int?) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.SearchToolbar,
            defStyleAttribute,
            defStyleRes ?: 0
        )
            .apply {
                iconDrawable = getDrawable(
                    R.styleable.SearchToolbar_hm_search_toolbar_text_endIcon
                )
                // When the attribute is absent, the color falls back to the view's current text
                // color.
                textColor = getColor(
                    R.styleable.SearchToolbar_hm_search_toolbar_text_textColor,
                    currentTextColor
                )
            }.recycle()
        gravity = Gravity.CENTER
        val padding = resources.getDimensionPixelSize(R.dimen.hm_search_toolbar_text_padding)
        // Only the left and right padding come from the dimension; the top and bottom padding keep
        // their values.
        setPadding(padding, paddingTop, padding, paddingBottom)
        setTextColor(textColor)
        updateIcons()
        invalidate()
    }

    // Ellipsizes the text to the width left free by the compound drawables
    protected fun ellipsizeText(text: CharSequence): CharSequence {
        val paint = paint
        // Index 0 of compoundDrawables is the start (left) drawable and index 2 is the end (right)
        // drawable; a missing one counts as width 0.
        val left = compoundDrawables[0]
        val rightWidth = compoundDrawables[2]?.bounds?.let { bounds ->
            bounds.right - bounds.left
        } ?: 0
        val leftWidth = left?.bounds?.let { bounds ->
            bounds.right - bounds.left
        } ?: 0
        // Example: with measuredWidth 400, left and right padding of 16 and drawables 24 wide, the
        // text gets 400 - 16 - 24 - 16 - 24 = 320 px and is cut at the end. Before the view is
        // measured, measuredWidth is 0 and the width is negative.
        return TextUtils.ellipsize(
            text,
            paint,
            (measuredWidth - paddingRight - rightWidth - paddingLeft - leftWidth).toFloat(),
            TextUtils.TruncateAt.END
        )
    }

    /**
     * Both icons get square bounds of the 24 dimension. The end icon always comes from a fixed
     * resource; the styled endIcon only decides whether it is shown.
     */
    private fun updateIcons() {
        val dimension = CactusIconDimensions(resources).dimension_24

        val categoryImageDrawable = ContextCompat.getDrawable(
            context,
            PlaceholderResolver.getCategoryPlaceholder(context, categoryIconId)
        )?.apply {
            setBounds(0, 0, dimension, dimension)
        }

        val iconImageDrawable = if (iconDrawable != null) {
            ContextCompat.getDrawable(context, R.drawable.hm_ico_linesend_24)?.apply {
                setBounds(0, 0, dimension, dimension)
            }
        } else {
            null
        }

        setCompoundDrawables(
            categoryImageDrawable,
            null,
            iconImageDrawable,
            null
        )

        // Without an end icon, balance the start drawable space on the end side
        if (iconDrawable == null) setPadding(
            paddingLeft,
            paddingTop,
            compoundPaddingLeft,
            paddingBottom
        )
    }

    /**
     * All six values are stored before the post, so the runnable reads the latest values, even if
     * several updates come before it runs.
     */
    fun updateData(
        newGeo: Geo,
        locationParams: LocationRequestParams?,
        newCategoryLabel: String,
        secondaryLabel: String?,
        newCategoryIconId: String,
        listener: LocationFormatter?
    ) {
        this.geo = newGeo
        this.locationParams = locationParams
        this.categoryLabel = newCategoryLabel
        this.categoryIconId = newCategoryIconId
        this.secondaryLabel = secondaryLabel
        this.listener = listener
        post {
            text = buildText(
                this.geo,
                this.locationParams,
                this.categoryLabel,
                this.secondaryLabel
            )
        }

        // The icons change at once, while the text changes only when the posted runnable runs.
        updateIcons()
    }
}
