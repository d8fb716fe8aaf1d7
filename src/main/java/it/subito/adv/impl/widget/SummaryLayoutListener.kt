package it.subito.adv.impl.widget

import android.view.ViewTreeObserver
import android.widget.TextView

/**
 * Sets a native ad's summary once its title view has been laid out, then stops listening.
 */
class SummaryLayoutListener(
    private val titleView: TextView,
    private val summary: String,
    private val summaryView: TextView,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        titleView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        summaryView.text = summary
    }
}
