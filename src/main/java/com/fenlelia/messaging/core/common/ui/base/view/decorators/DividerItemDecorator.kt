/*
 * Draws the theme's listDivider drawable after every attached RecyclerView child: below the child
 * for VERTICAL_LIST and to its right for HORIZONTAL_LIST. getItemOffsets reserves the divider's
 * thickness on that same side, so the drawing in onDraw lands in space the item does not cover. On
 * the cross axis the divider is inset by mc_normal_gap beyond the parent's padding. init reads the
 * drawable, validates the orientation and reads the inset, and any orientation other than the two
 * constants throws IllegalArgumentException.
 */
package com.fenlelia.messaging.core.common.ui.base.view.decorators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R
class DividerItemDecorator(context: Context,
                           orientation: Int) : RecyclerView.ItemDecoration() {
    /**
     * Null when the theme has no listDivider, in which case each !! below throws on first use.
     */
    private val mDivider: Drawable?
    private var mOrientation = 0
    private val padding: Int
    override fun getItemOffsets(outRect: Rect,
                                view: View,
                                parent: RecyclerView,
                                state: RecyclerView.State) {
        if (mOrientation == Companion.VERTICAL_LIST) {
            mDivider!!.let {
                // Rect.set(left, top, right, bottom) via indexed assignment: only the bottom gets
                // the divider height, so the gap follows each item.
                outRect[0, 0, 0] = it.intrinsicHeight
            }
        } else {
            mDivider!!.let {
                // Here only the right side reserves the divider width.
                outRect[0, 0, it.intrinsicWidth] = 0
            }
        }
    }

    override fun onDraw(c: Canvas,
                        parent: RecyclerView,
                        state: RecyclerView.State) {
        if (mOrientation == Companion.VERTICAL_LIST) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }

    private fun drawVertical(c: Canvas,
                             parent: RecyclerView) {
        // For example, with a 1080-wide parent, no padding and a 16 inset, the divider spans 16 to
        // 1064.
        val left = parent.paddingLeft + padding
        val right = parent.width - parent.paddingRight - padding
        val childCount = parent.childCount
        // Covers only the children currently laid out, so the last visible item gets a divider
        // too.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Starts below the bottom margin, inside the space reserved by getItemOffsets. For
            // example, a child bottom of 100, a margin of 8 and a 2px divider give bounds from 108
            // to 110.
            val top = child.bottom + params.bottomMargin
            val bottom = top + mDivider!!.intrinsicHeight
            mDivider.let {
                it.setBounds(left, top, right, bottom)
                it.draw(c)
            }
        }
    }

    private fun drawHorizontal(c: Canvas,
                               parent: RecyclerView) {
        val top = parent.paddingTop + padding
        val bottom = parent.height - parent.paddingBottom - padding
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Mirrors drawVertical: the divider starts at the child's right edge plus its right
            // margin.
            val left = child.right + params.rightMargin
            val right = left + mDivider!!.intrinsicWidth
            mDivider.let {
                it.setBounds(left, top, right, bottom)
                it.draw(c)
            }
        }
    }

    private fun setOrientation(orientation: Int) {
        require(!(orientation != Companion.HORIZONTAL_LIST && orientation != Companion.VERTICAL_LIST)) { "invalid orientation" }
        mOrientation = orientation
    }

    companion object {
        const val HORIZONTAL_LIST = 0
        const val VERTICAL_LIST = 1
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }

    init {
        val a = context.obtainStyledAttributes(ATTRS)
        mDivider = a.getDrawable(0)
        a.recycle()
        // Runs after mDivider is assigned; a bad value throws here, before the inset is read.
        setOrientation(orientation)
        padding = context.resources.getDimension(R.dimen.mc_normal_gap).toInt()
    }
}
