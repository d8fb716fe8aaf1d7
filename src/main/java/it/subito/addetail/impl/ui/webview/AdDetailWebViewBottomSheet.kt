/*
 * A bottom sheet dialog fragment that shows a titled page for a url argument inside a sheet as
 * tall as the screen. The lazily built callbacks object is registered with the parent fragment
 * manager in onCreate, given the url in onActivityCreated and unregistered in onDestroy. A global
 * layout listener expands the sheet and sets its peek height to the measured content height.
 */
package it.subito.addetail.impl.ui.webview

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui3.argumentLazyOrNull
import app.ui3.findParentOfType
import app.ui3.lazyNone
import injection.FragmentInjector
import it.subito.addetail.impl.R
import it.subito.browser.impl.CustomTabsParamsFactory
import addetail.viewbinding.ContentViewBinding

class AdDetailWebViewBottomSheet : BottomSheetDialogFragment() {

    /**
     * Must be set before onCreate, because the first read of lifecycleCallbacks calls
     * browser.create.
     */
    lateinit var browser: CustomTabsParamsFactory

    private val url by argumentLazyOrNull<String>(WEB_VIEW_URL_ARG)

    private val title by argumentLazyOrNull<String>(WEB_VIEW_TITLE_ARG)

    override fun getTheme(): Int = R.style.BottomSheetDialogThemeContained

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ContentViewBinding

    /** Loads the page into the web view, with the progress bar over it and the error group below. */
    private val lifecycleCallbacks by lazyNone { browser.create(R.id.res_0x7f0a0524, R.id.res_0x7f0a0393, true, false) }

    override fun onAttach(context: Context) {
        // Runs before onCreate, which is where lifecycleCallbacks, and so browser, is first
        // needed.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // False means only fragments directly in the parent manager trigger tracking, not nested
        // ones. Registered once per sheet, so its view's destruction still reaches the callbacks.
        parentFragmentManager.registerFragmentLifecycleCallbacks(lifecycleCallbacks, false)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loads the url argument; an absent one loads an empty url.
        lifecycleCallbacks.trackScreen(url.orEmpty())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ContentViewBinding.inflate(inflater, container)

        // The root takes the whole screen height
        val deviceSize = Point()
        // If no Activity parent is found or any step of the chain is null, deviceSize stays at (0,
        // 0) and the root gets height 0; otherwise the height is the display height in pixels.
        this.findParentOfType(Activity::class.java)?.windowManager?.defaultDisplay?.getSize(deviceSize)
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            deviceSize.y
        )

        return binding.root
    }

    override fun onDestroy() {
        // Removes the same lazy instance that onCreate registered, so the parent manager keeps no
        // reference after this sheet is destroyed.
        parentFragmentManager.unregisterFragmentLifecycleCallbacks(lifecycleCallbacks)
        super.onDestroy()
    }

    override fun onViewCreated(createdView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(createdView, savedInstanceState)

        binding.description.setText(title)
        binding.toolbar.setNavigationOnClickListener { dismiss() }

        // Global layout can fire before the view has a height, so the listener stays attached
        // until a pass reports a positive height.
        createdView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val contentHeight = view?.measuredHeight ?: 0
                // BottomSheetDialogFragment creates a BottomSheetDialog by default, which is what
                // this cast relies on.
                val bottomSheetDialog = dialog as BottomSheetDialog
                // design_bottom_sheet is the Material container that carries the
                // BottomSheetBehavior; if it is not found, the sheet state and peek height are
                // left unchanged.
                val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    behavior.peekHeight = contentHeight
                }
                // For example, a first pass with height 0 sets peek 0 and keeps listening, and a
                // later pass with height 2340 sets peek 2340 and removes the listener.
                if (contentHeight > 0) {
                    view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * Argument keys that the url and title delegates read from the fragment arguments.
     */
    companion object {
        const val WEB_VIEW_TITLE_ARG = "ad_detail_web_view_title"
        const val WEB_VIEW_URL_ARG = "ad_detail_web_view_url"
    }

}
