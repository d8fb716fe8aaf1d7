/*
 * Text view used for each main-info item. Every constructor runs the same init, which styles it as
 * semibold body text, centred vertically, with item spacing between the text and its icon.
 */
package it.subito.admaininfo.impl

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import cactus.tokens.toSpacings
import it.subito.common.ui.widget.CactusTextView

internal class MainInfoTextView : CactusTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    init {
        // A generated id is needed because the ConstraintSet connections in AdMainInfoViewImpl
        // refer to views by id.
        this.id = View.generateViewId()
        setTextStyle(CactusTextView.TextStyle.BODY2)
        setFontWeight(CactusTextView.FontWeight.SEMIBOLD)
        setCompoundDrawablePadding(resources.toSpacings.itemSpacing)
        gravity = Gravity.CENTER_VERTICAL
    }

}
