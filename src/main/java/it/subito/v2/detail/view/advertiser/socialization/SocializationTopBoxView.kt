/*
 * Custom view that inflates its own layout and shows one advertiser name in two text views.
 */
package it.subito.v2.detail.view.advertiser.socialization

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import it.subito.R
import kotlinx.android.synthetic.main.socialization_top_view.view.*

class SocializationTopBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // With attachToRoot true, the layout's children are added directly to this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.socialization_top_view, this, true)
    }

    fun setAdvertiserName(advertiserName: String) {
        (socialization_top_badge as TextView).text = advertiserName
        // Both the badge and the text receive the same name string.
        socialization_top_text.text = advertiserName
    }
}
