package it.subito.addetail.impl.ui.blocks.dividers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import dimens.dimensions
import divider.Divider
import it.subito.addetail.impl.R
import units.dpToPx

class MediumLineDividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Divider {

    init {
        background = ResourcesCompat.getDrawable(resources, R.drawable.dotted, null)
    }

    /**
     * Size and margins are forced on every measure and override the layout's values: full width,
     * 1dp tall.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent must supply MarginLayoutParams, or this cast throws.
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = dpToPx(context, 1f).toInt()

        params.topMargin = resources.dimensions().lineMargin()
        params.bottomMargin = resources.dimensions().lineMargin()
        layoutParams = params
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
