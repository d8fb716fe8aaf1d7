/*
 * Makes a row fill the screen height left over after the system bars and the app's fixed bars. The
 * height is worked out once at construction from the display metrics and dimension resources.
 * applyHeight then writes it into the item's superslim layout params and makes the row visible.
 */
package adapters2

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.common.ui.utils.getNavigationBarHeight
import com.fenlelia.messaging.core.common.ui.utils.getStatusBarHeight
import com.tonicartos.superslim.LayoutManager

class FullScreenViewHolder(itemView: FrameLayout) : RecyclerView.ViewHolder(itemView) {

    private val availableHeight: Int

    init {
        val context = itemView.context
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics().apply {
            wm.defaultDisplay.getMetrics(this)
        }

        // Example: a 2000 px display with a 60 px status bar, a 120 px navigation bar, and 100,
        // 150 and 170 px for the keyword, bottom bar and toolbar leaves 2000 - 600 = 1400 px.
        availableHeight = metrics.heightPixels -
            (context.getStatusBarHeight() + context.getNavigationBarHeight() +
                context.resources.getDimensionPixelSize(R.dimen.keyword_height) +
                context.resources.getDimensionPixelSize(R.dimen.shop_bottombar_height) +
                context.resources.getDimensionPixelSize(R.dimen.listing_results_toolbar_height))
    }

    fun applyHeight() {
        itemView.visibility = View.VISIBLE
        val lp = LayoutManager.LayoutParams.from(itemView.layoutParams)
        lp.i()
        lp.height = availableHeight
        // Assigning the params back is what applies the new height on the next layout.
        itemView.layoutParams = lp
    }
}
