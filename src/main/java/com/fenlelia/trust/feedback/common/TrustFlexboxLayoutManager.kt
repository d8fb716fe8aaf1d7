/*
 * Flexbox layout manager that, when built from XML, reads flex wrap, justify content, align items
 * and max line from the FlexboxLayout attributes and applies them.
 */
package com.fenlelia.trust.feedback.common

import android.content.Context
import android.util.AttributeSet
import com.google.android.flexbox.FlexboxLayoutManager

internal class TrustFlexboxLayoutManager : FlexboxLayoutManager {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        // Values are read into locals, so the array can be recycled before the setters run.
        // Missing attributes take the given defaults.
        context!!.obtainStyledAttributes(attrs, R.styleable.FlexboxLayout, defStyleAttr, 0).run {
            val flexWrap = getInt(6, 1)
            val justifyContent = getInt(7, 0)
            val alignItems = getInt(1, 4)
            val maxLine = getInt(8, -1)
            recycle()
            setFlexWrap(flexWrap)
            setJustifyContent(justifyContent)
            setAlignItems(alignItems)
            setMaxLine(maxLine)
        }
    }
}
