/*
 * Draws one star as a background drawable with a fill drawable on top. The fill is clipped
 * horizontally from the start edge in proportion to a rating between 0 and 1. The init block loads
 * both drawables from resources. The setters swap either one and trigger a redraw, and onDraw
 * stretches both to the view's full size.
 */
package com.fenlelia.trust.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.fenlelia.trust.common.R
import kotlin.math.max
import kotlin.math.min

/**
 * Simple star view with dynamic filling based on [rating].
 * By default uses [R.drawable.pw_trust_star_bkgnd] / [R.drawable.pw_trust_star_fill] bg / fg.
 */
internal class StarView : View {

    private lateinit var emptyDrawable: Drawable

    private lateinit var fillDrawable: ClipDrawable

    private var rating = 0f

    init {
        // The !! throws at construction if the resource cannot be loaded.
        emptyDrawable = ContextCompat.getDrawable(context, R.drawable.pw_trust_star_bkgnd)!!
        fillDrawable = ClipDrawable(
            ContextCompat.getDrawable(context, R.drawable.pw_trust_star_fill)!!,
            Gravity.START,
            ClipDrawable.HORIZONTAL
        )
        // Makes sure onDraw is called, since the view draws only through it.
        setWillNotDraw(false)
        // In the layout editor preview the star is shown fully filled.
        if (isInEditMode) {
            setRating(1f)
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun setRating(rating: Float) {
        // Clamps to [0, 1]. For example, 1.4 becomes 1 and -0.2 becomes 0.
        this.rating = min(1f, max(0f, rating))
        invalidate()
    }

    fun setEmptyDrawable(drawable: Drawable) {
        emptyDrawable = drawable

        invalidate()
    }

    fun setFillDrawable(drawable: Drawable) {
        // Uses a fresh instance from the constant state when one exists, so the level set later
        // does not change the caller's drawable. Otherwise the given drawable is wrapped as is.
        val copy: Drawable = drawable.constantState?.newDrawable() ?: drawable
        fillDrawable = ClipDrawable(copy, Gravity.START, ClipDrawable.HORIZONTAL)

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // When the star is fully filled, the background is not drawn.
        if (rating != 1f) {
            emptyDrawable.setBounds(0, 0, width, height)
            emptyDrawable.draw(canvas)
        }
        fillDrawable.setBounds(0, 0, width, height)
        // ClipDrawable levels run from 0 to 10000. A rating of 0.35 gives 3500, which shows the
        // start 35% of the width.
        fillDrawable.level = (rating * 10000).toInt()
        fillDrawable.draw(canvas)
    }

}
