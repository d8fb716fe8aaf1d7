package it.subito.common.ui.widget

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat

/**
 * A ViewPager indicator.
 *
 * If the number of pages is greater than the number of visible items the views right and left
 * bound items are scaled down to give continuity.
 *
 */
class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val dotSize = resources.getDimensionPixelSize(R.dimen.size_xlarge)
    private val dotGap = resources.getDimensionPixelSize(R.dimen.size_medium)
    /**
     * Distance between neighbouring dot centers.
     */
    private val dotStep = resources.getDimensionPixelSize(R.dimen.size_xxxlarge) + dotGap
    private val maxVisibleDots = 5

    private val paint = Paint().apply { this.isAntiAlias = true }
    private val colorEvaluator: ArgbEvaluator

    @ColorInt
    private val selectedColor = ResourcesCompat.getColor(resources, R.color.indicator_light_blue, null)
    @ColorInt
    private val unselectedColor = ResourcesCompat.getColor(resources, R.color.indicator_gray, null)

    /** Indicator scroll position. */
    private var scrollOffset = 0.0f

    /** Indicator full content width. */
    private var indicatorWidth = 0.0f

    /** Start position of first item in indicator. */
    private var firstCenterX = 0.0f

    /**
     * Page index to selection weight in 0..1. A missing entry counts as 0.
     */
    private var pageOffsets: SparseArray<Float>? = null

    private var pageCount = 0

    private var initialized = false

    init {
        this.colorEvaluator = ArgbEvaluator()

        if (isInEditMode) {
            // A boilerplate to show content in edit mode.
            resetWithPageCount(maxVisibleDots)
            // With the 5 preview pages, position 2 is the middle dot.
            onPageScrolled(0f, 2)
        }
    }

    /**
     * Shifts the dots so the current page stays centered, clamped so the window never scrolls past
     * the first or last page.
     */
    private fun updateScrollPosition(positionOffset: Float, position: Int) {
        //Pager has no more items than indicator: no scrolling
        if (pageCount <= maxVisibleDots) {
            scrollOffset = 0f
            return
        }

        //Calculate offset by starting from naive case
        scrollOffset = centerXOfPage(position) + dotStep * positionOffset - indicatorWidth / 2

        //On edges, check we did not exceed bounds and fix offset
        val secondItemCenter: Float = centerXOfPage(maxVisibleDots / 2).toFloat()
        val secondToLastItemCenter =
                centerXOfPage(pageCount - 1 - maxVisibleDots / 2).toFloat()

        // With gap g and step s the lower clamp is g/2 + 2s - (g + 4s)/2 = 0. The upper clamp is
        // (pageCount - 5) * s; for example 8 pages allow at most 3 steps.
        if (scrollOffset + indicatorWidth / 2 < secondItemCenter) {
            scrollOffset = secondItemCenter - indicatorWidth / 2
        } else if (scrollOffset + indicatorWidth / 2 > secondToLastItemCenter) {
            scrollOffset = secondToLastItemCenter - indicatorWidth / 2
        }
    }

    private fun centerXOfPage(page: Int): Float {
        return firstCenterX + page * dotStep
    }

    private fun resetWithPageCount(pageCount: Int) {
        // Only a new count, or the first call, resets state and drops every stored offset.
        if (this.pageCount != pageCount || !initialized) {
            this.pageCount = pageCount
            initialized = true
            this.pageOffsets = SparseArray()
            firstCenterX = dotGap / 2.0f

            // Full width of the visible dots
            indicatorWidth = (dotGap + dotStep * (maxVisibleDots - 1)).toFloat()

            //Re-layout and redraw in case we changed page count
            requestLayout()
            invalidate()
        }
    }

    private fun updatePageOffset(positionOffset: Float, position: Int) {
        if (this.pageOffsets != null && this.pageCount != 0) {
            // Weight 1 means fully on this page. A weight of 0 is removed rather than stored so
            // the array stays sparse.
            val selectionOffset = 1 - Math.abs(positionOffset)
            if (selectionOffset == 0f) {
                pageOffsets?.remove(position)
            } else {
                pageOffsets?.put(position, selectionOffset)
            }
        }
    }

    // Call this from onPageScrolled event
    fun onPageScrolled(positionOffset: Float, position: Int) {
        // Negative positions and the last page are ignored; only page 0 gets through when it is
        // also the last.
        if (position < 0 || (position != 0 && position >= pageCount - 1)) {
            return
        }

        // Clamp to 0..1.
        val offset = when {
            positionOffset < 0.0f -> 0.0f
            positionOffset > 1.0f -> 1.0f
            else -> positionOffset
        }

        // Reset the value in the pageOffsets array as it is sparse.
        pageOffsets?.clear()

        // Current page
        updatePageOffset(offset, position)

        // Next page, or the first one when there is no next page
        if (position < pageCount - 1) {
            // The next page gets the complementary weight. Example: offset 0.3 gives the current
            // page 0.7 and the next page 0.3.
            updatePageOffset(1 - offset, position + 1)
        } else if (pageCount > 1) {
            updatePageOffset(1 - offset, 0)
        }

        updateScrollPosition(offset, position)

        // Really draw any changes
        invalidate()
    }

    fun onPageSelected(position: Int) {
        if (position < 0 || position >= pageCount) {
            return
        }

        if (pageCount == 0) {
            return
        }

        updateScrollPosition(0.0f, position)
        // Reset the value in the pageOffsets array as it is sparse.
        pageOffsets?.clear()

        // The selected page gets full weight; every other page reads as 0.
        pageOffsets?.put(position, 1.0f)
        invalidate()
    }

    fun setPageCount(count: Int) {
        resetWithPageCount(count)
    }

    override fun onDraw(canvas: Canvas) {
        val count: Int = pageCount

        // Width of the edge zone in which the dots shrink
        val pointRadius = 0.7f * dotStep

        val inflateOffset = dotGap.toFloat()
        val arcOffset = inflateOffset / 2.0f

        // Calculate the x-range where we should show something
        val rangeMin = scrollOffset - firstCenterX

        // Invert it to find out the pages within this range
        var startPosition = rangeMin.toInt() / dotStep
        val rangeMax = scrollOffset + indicatorWidth - centerXOfPage(startPosition)
        var stopPosition = startPosition + rangeMax.toInt() / dotStep

        // Make sure we do not overflow the end of range
        if (startPosition == 0 && stopPosition + 1 > count) {
            stopPosition = count - 1
        }

        for (position in startPosition..stopPosition) {
            val centerX = centerXOfPage(position)

            // Show any visible circle
            if (centerX >= scrollOffset && centerX < scrollOffset + indicatorWidth) {

                val selectionOffset = pageOffsets?.get(position) ?: 0.0f

                // Calculate point radius by clamping it in range
                var startRadius = inflateOffset

                if (pageCount > maxVisibleDots) {
                    // The first and last pages use a narrower edge zone of half the gap, so they
                    // shrink only right at the border.
                    val edgeSize = if (position != 0 && position != count - 1) {
                        pointRadius
                    } else {
                        arcOffset
                    }
                    val effectiveX = (centerX - scrollOffset)
                    // Inside an edge zone the diameter grows linearly with distance from the
                    // border, kept between dotSize and dotGap.
                    if (effectiveX < edgeSize) {
                        startRadius = inflateOffset * effectiveX / edgeSize
                        if (startRadius <= dotSize) {
                            startRadius = dotSize.toFloat()
                        } else if (startRadius >= inflateOffset) {
                            startRadius = inflateOffset
                        }
                    } else if (effectiveX > width - edgeSize) {
                        startRadius = inflateOffset * (-centerX + scrollOffset + width) / edgeSize
                        if (startRadius <= dotSize) startRadius = dotSize.toFloat() else if (startRadius >= inflateOffset) startRadius = inflateOffset
                    }
                }

                // Blend the dot color by its selection offset
                paint.color = colorEvaluator.evaluate(selectionOffset, unselectedColor, selectedColor) as Int
                canvas.drawCircle(centerX - scrollOffset, measuredHeight / 2.0f, startRadius / 2, paint)
            }
            if (position == stopPosition) {
                break
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count: Int

        if (isInEditMode) {
            count = maxVisibleDots
        } else {
            count = pageCount
        }
        val width: Int
        // Fewer than 5 pages shrink the width to fit them. Example: 3 pages give gap + 2 steps.
        width = if (count < maxVisibleDots) {
            dotGap + dotStep * (count - 1)
        } else {
            indicatorWidth.toInt()
        }

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val height: Int
        when (heightMode) {
            MeasureSpec.EXACTLY -> height = heightSize
            // Height defaults to one full dot diameter, capped by an AT_MOST limit.
            MeasureSpec.AT_MOST -> height = Math.min(dotGap, heightSize)
            else -> height = dotGap
        }

        setMeasuredDimension(width, height)
    }
}
