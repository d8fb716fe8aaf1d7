/*
 * Inflates a list-row layout into a vertical LinearLayout and exposes its checkbox and subtitle
 * text to subclasses and callers. Every constructor calls the open init, which hides the checkbox
 * and gives the delete button an empty click listener. When XML attributes are supplied, init also
 * reads the title text and the subtitle's content description from ChipAttrs.pairAttrIds.
 */
package it.subito.selvora.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import app.ui.chip.ChipAttrs
import it.subito.common.ui.widget.CactusTextView
import it.subito.vertical.api.view.widget.VerticalCactusCheckBox
import app.weltato.ListItemBinding

/**
 * A view that renders a list item.
 */
open class ListItem : LinearLayout {

    /**
     * Secondary constructor bodies run after property initializers, so binding and the views taken
     * from it exist by the time init is called.
     */
    constructor(c: Context) : super(c) { init(c, null) }

    constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
        init(c, attrs)
    }

    constructor(c: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(c, attrs, defStyleAttr) {
        init(c, attrs)
    }

    private val binding = ListItemBinding.inflate(LayoutInflater.from(context), this)

    val actionCheck : VerticalCactusCheckBox = binding.checkBox
    val filterText: CactusTextView = binding.subtitleText
    private val deleteButton: ImageButton = binding.button
    private val hiddenVisibility = View.GONE

    open fun init(context: Context, attrs: AttributeSet?) {
        orientation = VERTICAL
        deleteButton.setOnClickListener { }
        actionCheck.visibility = hiddenVisibility

        if (attrs != null) {
            // Indices 0 and 1 follow the order of ChipAttrs.pairAttrIds; an attribute missing from
            // the XML yields null.
            val array = context.theme.obtainStyledAttributes(
                attrs,
                ChipAttrs.pairAttrIds,
                0,
                0
            )
            try {
                binding.titleText.text = array.getString(0)
                filterText.contentDescription = array.getString(1)
            } finally {
                // Recycling in finally returns the TypedArray even if setting the text throws.
                array.recycle()
            }
        }
    }
}
