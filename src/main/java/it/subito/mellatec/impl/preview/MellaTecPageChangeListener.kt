/*
 * Forwards ViewPager page selections to the preview view so it can refresh its page indicator
 * label, passing along the adapter, ad URN and category fixed when the listener is built.
 */
package it.subito.mellatec.impl.preview

import androidx.viewpager.widget.ViewPager
import ads2.Category2

class MellaTecPageChangeListener(
    private val view: MellaTecPreviewView,
    private val target: MellaTecPreviewAdapter,
    private val adUrn: String,
    private val category: Category2
) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        val viewBinding = view.binding
        val pageIndicatorView = viewBinding.label
        view.updatePageIndicator(
            pageIndicatorView = pageIndicatorView,
            position = position,
            target = target,
            adUrn = adUrn,
            category = category,
        )
    }
}
