/*
 * Shows a favorites count beside a red-tinted heart icon and animates every count change linearly
 * over the system long animation time. Each constructor runs initView, which styles the text, sets
 * the heart as the start drawable, reads an optional initial count from the styleable attributes
 * and then animates from zero. setCount ignores a value equal to the current one. Each animation
 * runs through a CountAnimatorListener bound to this view.
 */
package it.subito.favorites.ui

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import it.subito.common.ui.widget.CactusTextView
import app.ui3.setDrawablesRelativeWithDefaults
import app.ui3.withStyledAttributes
import cactus.tokens.toSpacings

/**
 * Component that shows an animated favorites count next to a heart icon.
 */
class FavoritesCountView : CactusTextView {

    /**
     * The platform value is in milliseconds; it becomes the animator duration.
     */
    private val animationDuration =
        resources.getInteger(android.R.integer.config_longAnimTime).toLong()

    @ColorInt
    private val textColor =
        ResourcesCompat.getColor(resources, R.color.cactus_default_static_grey, null)

    private val icon = ResourcesCompat
        .getDrawable(resources, R.drawable.ic_hearts_86x77, null)
        ?.apply {
            setTint(
                ResourcesCompat.getColor(
                    resources,
                    R.color.cactus_default_static_red,
                    null
                )
            )
        }

    private var count = 0

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet? = null) {
        setTextStyle(CactusTextView.TextStyle.BODY2)
        setFontWeight(CactusTextView.FontWeight.SEMIBOLD)
        setTextColor(textColor)
        setDrawablesRelativeWithDefaults(start = icon)
        compoundDrawablePadding = resources.toSpacings.itemSpacing
        if (attrs != null) {
            attrs.withStyledAttributes(context, R.styleable.FavoritesCountView, 0, 0) {
                // Reads index 0 of the FavoritesCountView styleable and defaults to the current
                // count of 0; an attribute value of 5 animates 0 to 5.
                setCount(getInt(0, count))
            }
        }
        // Animates from 0 to count; with no attribute the count is 0, so the range is 0 to 0.
        animateCount()
    }

    fun setCount(newCount: Int) {
        val from = count
        if (newCount != from) {
            count = newCount
            // Starts from the previous value: going from 3 to 7 animates 3, 4, 5, 6, 7, while
            // setting 3 again does nothing.
            animateCount(from_animation = from)
        }
    }

    private fun animateCount(from_animation: Int = 0) {
        ValueAnimator.ofInt(
            from_animation, count
        ).setDuration(animationDuration).also {
            it.interpolator = LinearInterpolator()
            it.addUpdateListener(CountAnimatorListener(this))
        }.start()
    }
}
