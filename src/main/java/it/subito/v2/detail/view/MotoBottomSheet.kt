/*
 * Shows a page from a URL in a web view inside a bottom sheet dialog that is as tall as the
 * display and is forced open fully. newInstance stores the URL in the fragment arguments, where
 * the url delegate reads it. onCreateView registers the web view helper for fragment lifecycle
 * callbacks and sizes the root view. onViewCreated expands the sheet after layout, and
 * onActivityCreated then loads the URL. The callbacks are unregistered again in onDetach.
 */
package it.subito.v2.detail.view

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import it.subito.R
import it.subito.common.ui.ChromeCustomTabsController
import it.subito.common.ui.extensions.argument
import it.subito.common.ui.extensions.findParent
import it.subito.common.ui.extensions.lazyUnsafe
import it.subito.common.ui.webview.SinglePageWebView

class MotoBottomSheet : BottomSheetDialogFragment() {

    private val url: String by argument(KEY_URL)
    /**
     * Built on first access, which needs an attached fragment because of requireContext; the first
     * access is in onCreateView, after onAttach.
     */
    private val singlePageWebView by lazyUnsafe {
        SinglePageWebView(
            webViewId = R.id.web_view,
            loadingProgressBar = R.id.loadingProgressBar,
            errorGroup = R.id.errorGroup,
            chromeCustomTabsController = ChromeCustomTabsController(requireContext(), this)
        )
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDetach() {
        fragmentManager?.unregisterFragmentLifecycleCallbacks(singlePageWebView)
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Removing first keeps a single registration when the view is recreated, so callbacks are
        // not delivered twice; false limits them to this manager's fragments, excluding nested
        // children.
        fragmentManager?.unregisterFragmentLifecycleCallbacks(singlePageWebView)
        fragmentManager?.registerFragmentLifecycleCallbacks(singlePageWebView, false)

        val view = inflater.inflate(R.layout.layout_moto_bottom_sheet, container, false)
        val size = Point()
        // If no parent Activity is found, size stays at (0, 0), so the root view gets a height of
        // 0.
        findParent(Activity::class.java)?.windowManager?.defaultDisplay?.getSize(size)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size.y)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val close = view.findViewById<ImageView>(R.id.close)
        close.setOnClickListener { dismiss() }

        // The listener is never removed, so every layout pass sets the expanded state and peek
        // height again.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog by
            // default.
            val d = dialog as BottomSheetDialog

            val behavior =
                BottomSheetBehavior.from<FrameLayout>(d.findViewById(R.id.design_bottom_sheet))
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With the peek height equal to the whole view, the collapsed state shows the full
            // content as well.
            behavior.peekHeight = view.measuredHeight
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        singlePageWebView.loadUrl(url)
    }

    companion object {
        private const val KEY_URL = "key_url"

        /**
         * Passing the URL through arguments lets it survive fragment recreation by the system.
         */
        fun newInstance(
            url: String
        ): MotoBottomSheet {

            val dialogFragment = MotoBottomSheet()
            val args = Bundle()
            args.putString(KEY_URL, url)
            dialogFragment.arguments = args
            return dialogFragment
        }
    }
}
