/*
 * Produces one label/value row for AdInfocarView's stack. Render invokes it with the shared
 * ConstraintSet and a fresh id. It sizes the row to span between its start and end constraints,
 * with wrap-content height and a medium top margin. It then returns an AdParamView carrying that
 * id so the constraints apply to it.
 */
package it.subito.addetail.impl.ui.blocks.infocar.view

import androidx.constraintlayout.widget.ConstraintSet
import android.view.View
import cactus.tokens.toSpacings
import it.subito.addetailadparams.ui.AdParamView

class AdParamViewFactory(
    private val infocarView: AdInfocarView,
    private val name: String,
    private val value: String
) : (ConstraintSet, Int) -> View {
    override fun invoke(constraintSet: ConstraintSet, viewId: Int): View {
        constraintSet.apply {
            infocarView.apply {
                constrainWidth(viewId, ConstraintSet.MATCH_CONSTRAINT)
                constrainHeight(viewId, ConstraintSet.WRAP_CONTENT)
                setMargin(viewId, ConstraintSet.TOP, resources.toSpacings.medium)
            }
        }

        return AdParamView(infocarView.context).apply {
            id = viewId
            setLabelAndValue(name, value)
        }
    }
}
