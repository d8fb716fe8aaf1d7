/*
 * Opens a web page in a bottom sheet over the ad detail screen; when the view's activity is not an
 * AdDetailActivity, the call does nothing.
 */
package addetail

import android.view.View
import androidx.core.os.bundleOf
import app.ui3.getAppCompatActivity
import it.subito.addetail.impl.ui.AdDetailActivity
import it.subito.addetail.impl.ui.webview.AdDetailWebViewBottomSheet

class AdDetailWebViewLauncher {

    fun showWebView(
        parentView: View,
        title: String,
        url: String,
    ) {
        (parentView.getAppCompatActivity() as? AdDetailActivity)
            ?.let { activity ->
                AdDetailWebViewBottomSheet()
                    .apply {
                        // The bottom sheet receives the url and title as fragment arguments under
                        // these keys, so it must read them back with the same keys; the fragment
                        // tag is the parent view's class name.
                        arguments = bundleOf(
                            "ad_detail_web_view_url" to url,
                            "ad_detail_web_view_title" to title,
                        )
                    }.show(activity.supportFragmentManager, parentView::class.simpleName)
            }
    }
}
