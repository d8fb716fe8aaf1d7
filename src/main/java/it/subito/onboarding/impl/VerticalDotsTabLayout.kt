/*
 * A TabLayout whose dot tint follows the app's vertical. On construction it registers itself with
 * VerticalColorResolver for the context's current vertical, and each onVerticalChanged callback
 * maps the vertical to its color resource.
 */
package it.subito.onboarding.impl

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import it.subito.vertical.api.Vertical
import app.vertical2.VerticalColorResolver
import app.vertical2.VerticalListener

class VerticalDotsTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : TabLayout(context, attrs, defStyleRes), VerticalListener {

    init {
        VerticalColorResolver.bind(this, this, VerticalColorResolver.currentVertical(context))
    }

    override fun onVerticalChanged(vertical: Vertical) {
        setTabIconTintResource(
            when (vertical) {
                Vertical.Subito -> R.color.colorSubito
                Vertical.Jobs -> R.color.colorJobs
                Vertical.Market -> R.color.colorMarket
                Vertical.Automotive -> R.color.colorAutomotive
                Vertical.RealEstate -> R.color.colorRealEstate
            }
        )
    }
}
