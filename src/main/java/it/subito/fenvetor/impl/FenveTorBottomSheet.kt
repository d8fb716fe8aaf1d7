/*
 * Shows a bottom sheet about a seal, built from fragment arguments: a required url, plus an
 * optional YouTube URL and title. When the url is not blank, it becomes a styled link whose target
 * is preloaded and then launched through CustomTabsController on tap; otherwise the link view is
 * hidden. A callbacks object from CustomTabsParamsFactory is registered on the parent
 * FragmentManager from onCreate to onDestroy, and it receives the YouTube URL once the activity is
 * created.
 */
package it.subito.fenvetor.impl

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.campaigns.CustomTabsController
import app.ui3.applyFontToSubTexts
import app.ui3.argumentLazy
import app.ui3.argumentLazyOrNull
import app.ui3.hide
import app.ui3.lazyNone
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.QualitySealBottomSheetBinding
import injection.FragmentInjector
import it.subito.browser.impl.CustomTabsParamsFactory
import javax.inject.Inject

class FenveTorBottomSheet : BottomSheetDialogFragment() {

    @Inject lateinit var customTabsController: CustomTabsController

    @Inject lateinit var browser: CustomTabsParamsFactory

    private lateinit var binding: QualitySealBottomSheetBinding
    private val url by argumentLazy<String>("url")
    private val youtubeUrl by argumentLazyOrNull<String>("youtubeUrl")

    private val title by argumentLazyOrNull<String>("title")

    // The sheet's web view plays the seal's video; its links open in the browser.
    private val lifecycleCallbacks by lazyNone { browser.create(0, 0, false, true) }

    override fun getTheme(): Int = R.style.Theme_Subito_BottomSheet

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are set before any later
        // callback reads them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The web view loads the YouTube URL, when there is one.
        youtubeUrl?.let(lifecycleCallbacks::trackScreen)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per sheet, so its view's destruction still reaches the callbacks.
        parentFragmentManager.registerFragmentLifecycleCallbacks(lifecycleCallbacks, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = QualitySealBottomSheetBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroy() {
        // Mirrors the registration in onCreate; without it the parent FragmentManager would keep
        // the callbacks after the sheet is destroyed.
        parentFragmentManager.unregisterFragmentLifecycleCallbacks(lifecycleCallbacks)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.setOnClickListener { dismiss() }

        if (!url.isNullOrBlank()) {
            // The title fills the string's placeholder, and applyFontToSubTexts then styles that
            // title inside the result; a null title is passed as an empty string to match.
            val formattedText = getString(R.string.fenvetor_external_link, title)
            val externalText = formattedText.applyFontToSubTexts(requireContext(), arrayOf(title.orEmpty()), false)
            binding.externalUrl.text = externalText

            // The same url is preloaded here and launched in openUrl when the link is tapped.
            customTabsController.preloadUrls(Uri.parse(url))

            binding.externalUrl.setOnClickListener { openUrl(this) }
        } else {
            binding.externalUrl.hide(false)
        }

        // BottomSheetExpander receives the sheet and its root view and runs each time the dialog
        // is shown.
        dialog?.setOnShowListener(BottomSheetExpander(this, view))
    }

    companion object {
        fun openUrl(sheet: FenveTorBottomSheet) {
            // checkNotNull throws IllegalStateException on a null url; the only listener that
            // calls this is set when url is not blank.
            sheet.customTabsController.launchUrl(checkNotNull(sheet.url))
        }
    }
}
