/*
 * Changes ListItem only by making the subtitle text semibold. Every constructor delegates to
 * ListItem, whose constructors call this init override after their own setup.
 */
package it.subito.selvora.ui.widget

import android.content.Context
import android.util.AttributeSet
import it.subito.common.ui.widget.CactusTextView

class LocationListItem : ListItem {

    constructor(c: Context) : super(c)

    constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)

    constructor(c: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(c, attrs, defStyleAttr)

    override fun init(context: Context, attrs: AttributeSet?) {
        super.init(context, attrs)
        filterText.setFontWeight(CactusTextView.FontWeight.SEMIBOLD)
    }
}
