/*
 * Kind 0 returns MapBlock, kind 1 tells whether a View is an AdParamView, and other kinds return
 * Unit.
 */
package addetail.blocks

import android.view.View
import app.detail.MapBlock
import it.subito.addetailadparams.ui.AdParamView

class ViewFilterLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> MapBlock
            1 -> {
                // A null argument makes this cast throw instead of giving false.
                val view = p0 as View
                view is AdParamView
            }
            else -> Unit
        }
    }
}
