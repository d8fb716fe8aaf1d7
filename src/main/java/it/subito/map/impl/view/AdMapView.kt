/*
 * A FrameLayout that gives itself a generated view id when created and, on every measure, forces
 * its layout to the parent's full width and a fixed height. The height comes from a dimension
 * resource that is read lazily, once.
 */
package it.subito.map.impl.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import app.detail.BlockContentHeight
import it.subito.map.impl.MapFragmentFactory
import it.subito.map.impl.R
import javax.inject.Inject
import binding.bind
internal class AdMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_STATE
) : FrameLayout(context, attrs, defStyle), BlockContentHeight {

    @Inject
    lateinit var mapFragmentFactory: MapFragmentFactory

    private val mapHeight by lazy {
        resources.getDimension(R.dimen.base_margin66x).toInt()
    }

    init {
        bind(this)
        // A generated id keeps several instances in one view hierarchy from sharing an id.
        id = ViewCompat.generateViewId()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The layout params are rewritten before measuring, so the parent lays the view out at
        // MATCH_PARENT width and mapHeight, whatever was set before.
        val layoutParams = layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = mapHeight
        setLayoutParams(layoutParams)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
