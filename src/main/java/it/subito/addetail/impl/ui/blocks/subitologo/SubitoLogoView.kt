/*
 * An image view that shows the logo drawable scaled to fit inside its bounds, with one color
 * resource as its tint. Each time it is measured, it forces itself to full parent width and a
 * fixed icon-token height.
 */
package it.subito.addetail.impl.ui.blocks.subitologo

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import it.subito.addetail.impl.R
import cactus.tokens.CactusIconDimensions

class SubitoLogoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        scaleType = ImageView.ScaleType.FIT_CENTER

        setImageResource(R.drawable.ic_logo_subito)
        imageTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.logo_subito, null))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            // Written on every measure pass before the superclass call, so any width or height set
            // in XML or by the parent is replaced; layoutParams must already be non-null when
            // apply runs on it.
            height = CactusIconDimensions(resources).dimension2
            layoutParams = this
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
