/*
 * Produces one section header for AdInfocarView's stack. It sizes the header to span between its
 * start and end constraints, with wrap-content height and a large top margin, so sections sit
 * farther apart than rows.
 */
package it.subito.addetail.impl.ui.blocks.infocar.view

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import cactus.tokens.toSpacings
import it.subito.addetail.impl.R

class TitleViewFactory(
    private val infocarView: AdInfocarView,
    private val text: String
) : (ConstraintSet, Int) -> View {
    override fun invoke(constraintSet: ConstraintSet, viewId: Int): View {
        constraintSet.apply {
            constrainWidth(viewId, ConstraintSet.MATCH_CONSTRAINT)
            constrainHeight(viewId, ConstraintSet.WRAP_CONTENT)
            setMargin(viewId, ConstraintSet.TOP, infocarView.resources.toSpacings.large)
        }

        // Inflated without a parent, since render adds it itself; the layout's root must be a
        // TextView or the cast throws.
        return (View.inflate(infocarView.context, R.layout.adparams_section_header_layout, null) as TextView).apply {
            // The label qualifier is needed because TextView has its own text property.
            this.text = this@TitleViewFactory.text
            id = viewId
        }
    }
}
