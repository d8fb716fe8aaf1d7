/*
 * Shows a web page inside a full-screen dialog, driven by an injected presenter. The fragment
 * forwards back presses, close taps, file-chooser results and permission results to the presenter.
 * The presenter calls back through the view methods to load URLs, set the toolbar title and show
 * the abort confirmation. All configuration comes from the arguments bundle built by create and is
 * read lazily on first access. When image upload is enabled, a chrome client is installed, and
 * openImageChooser offers both gallery images and a camera capture into a new MediaStore entry.
 */
package it.subito.adinweb.impl

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.ui3.argumentLazy
import app.ui3.argumentLazyOrNull
import it.subito.common.ui.viewBinding
import callback.query.CallbackQueryParams
import injection.FragmentInjector
import it.subito.transactions.impl.databinding.FragmentWebNavigationBinding
import javax.inject.Inject
import app.actions.DialogConfirmListener
import app.actions.DialogDismissListener
import app.actions.WebNavigationPresenter
import webnavigation.WebNavigationView

@SuppressLint("SetJavaScriptEnabled")
class WebNavigationDialogFragment : DialogFragment(), WebNavigationView {

    /**
     * Set in onAttach, so it is available to every later lifecycle callback and view method.
     */
    @Inject
    lateinit var presenter: WebNavigationPresenter

    /**
     * Pending WebView file-upload callback; it is nulled after a result is delivered or a
     * permission is refused, so those paths answer it at most once.
     */
    private var uploadCallback: ValueCallback<Array<Uri>>? = null

    private val webNavigationUrl by argumentLazyOrNull<String>(ARG_WEB_NAVIGATION_URL)
    private val callbackParam by argumentLazyOrNull<String>(ARG_CALLBACK_PARAM)
    private val callbackValue by argumentLazyOrNull<String>(ARG_CALLBACK_VALUE)
    /**
     * A non-null Boolean read; create always stores true here.
     */
    private val supportImagesUpload by argumentLazy<Boolean>(ARG_SUPPORT_IMAGES_UPLOAD)
    private val flowAbortMessage by argumentLazyOrNull<String>(ARG_FLOW_ABORT_MESSAGE)
    private val title by argumentLazyOrNull<String>(ARG_TITLE)
    private val primaryButtonText by argumentLazyOrNull<String>(ARG_PRIMARY_BUTTON_TEXT)
    private val secondaryButtonText by argumentLazyOrNull<String>(ARG_SECONDARY_BUTTON_TEXT)
    /**
     * A missing parameter or value becomes an empty string rather than null.
     */
    val callbackParams by lazy { CallbackQueryParams(callbackParam.orEmpty(), callbackValue.orEmpty()) }
    /**
     * Yields the URL argument, not the title argument.
     */
    val lazyTitle by lazy { webNavigationUrl }
    val flowCompletionIdentifier by argumentLazyOrNull<String>(ARG_FLOW_COMPLETION_IDENTIFIER)

    private val binding by viewBinding(FragmentWebNavigationBinding::bind)

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so the presenter exists before any fragment
        // callback that might use it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate so that the theme read in onCreateDialog is already the
        // transparent one.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentDialog)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : Dialog(requireContext(), theme) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    presenter.onClose()
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_web_navigation, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.apply {
            setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            setNavigationIcon(R.drawable.ic_close_light)
            // The title argument overrides the toolbar only when it was supplied; otherwise the
            // title is left to the presenter.
            this@WebNavigationDialogFragment.title?.let { setTitle(it) }
            setNavigationOnClickListener {
                // The current URL, if the page has one, is reported before the close request so
                // the presenter can use it.
                binding.webView.url?.let(presenter::updateAlertState)
                presenter.onClose()
            }
        }
        binding.webView.apply {
            webViewClient = WebNavigationClient(this@WebNavigationDialogFragment)
            // DOM storage and JavaScript are both enabled, which is why the class suppresses the
            // JavaScript lint.
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
            // The chrome client and automatic image loading are set only for upload support;
            // create always enables it.
            if (supportImagesUpload) {
                webChromeClient = WebNavigationChromeClient(this@WebNavigationDialogFragment)
                settings.loadsImagesAutomatically = true
            }
        }

        presenter.showPageTitle()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Restores the WebView history saved in onSaveInstanceState; this is skipped on first
        // creation, when the bundle is null.
        savedInstanceState?.let { binding.webView.restoreState(it) }
    }

    override fun onDestroy() {
        // The title is locked before teardown; afterwards the upload callback is dropped and the
        // pending URI reset to an empty string.
        presenter.lockTitle()
        super.onDestroy()
        uploadCallback = null
        presenter.setPendingUri("")
    }

    override fun onPause() {
        super.onPause()
        // Pausing the WebView along with the fragment stops page processing while the dialog is in
        // the background.
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.webView.saveState(outState)
    }

    override fun loadUrl(url: String) = binding.webView.loadUrl(url)

    override fun setTitle(title: String) {
        binding.toolbar.title = title
    }

    /**
     * With no abort message the dialog body is empty; missing button texts fall back to the
     * localized yes and no.
     */
    override fun showConfirmDialog() = AlertDialog.Builder(requireActivity())
        .setMessage(flowAbortMessage.orEmpty())
        .setPositiveButton(primaryButtonText ?: getString(R.string.a_global_yes), DialogConfirmListener(this))
        .setNegativeButton(secondaryButtonText ?: getString(R.string.a_global_no), DialogDismissListener())
        .create()
        .show()

    override fun deliverFileResult(result: String) {
        // The single result string is parsed into a one-element URI array, as the WebView callback
        // expects.
        uploadCallback?.onReceiveValue(arrayOf(Uri.parse(result)))
        uploadCallback = null
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results from other request codes go to the default handling.
        if (requestCode != FILE_CHOOSER_RESULT_CODE) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        if (resultCode == Activity.RESULT_OK) {
            // Non-OK results are not forwarded; dataString is null when the chooser returns no
            // data Intent, and the presenter receives that null.
            presenter.loadUrl(data?.dataString)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) = when (requestCode) {
        PERMISSION_REQUEST_CODE ->
            if (grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED) {
                presenter.onPermissionGranted()
                Unit
            } else null

        else -> null
    } ?: run {
        uploadCallback?.onReceiveValue(null)
        uploadCallback = null
        presenter.clearPendingUri()
    }

    fun openImageChooser() {
        // Base picker for any openable image content.
        Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }.let { baseIntent ->
            val uri = requireContext().contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues()
            )
            val intents = arrayOf(
                Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
            )
            // The presenter keeps this URI as pending, so it can be used once the chooser result
            // arrives.
            presenter.setPendingUri(uri.toString())

            val title = getString(R.string.choose_a_file)
            // The chooser lists the content pickers and adds camera capture as an extra initial
            // option.
            val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                .putExtra(Intent.EXTRA_INTENT, baseIntent)
                .putExtra(Intent.EXTRA_TITLE, title)
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, intents)

            @Suppress("DEPRECATION")
            startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE)
        }
    }

    companion object {
        private const val ARG_WEB_NAVIGATION_URL = "WEB_NAVIGATION_URL"
        private const val ARG_CALLBACK_PARAM = "CALLBACK_PARAM"
        private const val ARG_CALLBACK_VALUE = "CALLBACK_VALUE"
        private const val ARG_FLOW_COMPLETION_IDENTIFIER = "FLOW_COMPLETION_IDENTIFIER"
        private const val ARG_FLOW_ABORT_MESSAGE = "FLOW_ABORT_MESSAGE"
        private const val ARG_SUPPORT_IMAGES_UPLOAD = "SUPPORT_IMAGES_UPLOAD"
        private const val ARG_TITLE = "TITLE"
        private const val ARG_PRIMARY_BUTTON_TEXT = "PRIMARY_BUTTON_TEXT"
        private const val ARG_SECONDARY_BUTTON_TEXT = "SECONDARY_BUTTON_TEXT"
        /**
         * Request codes that tell chooser results and permission results apart in the callbacks
         * above.
         */
        private const val FILE_CHOOSER_RESULT_CODE = 1
        private const val PERMISSION_REQUEST_CODE = 123

        /**
         * Image upload is always on. The other values are stored only when non-null, so reading
         * them back yields null otherwise: no callback parameter then, the page's own title, and
         * yes/no on the abort dialog.
         */
        fun create(
            webUrl: String,
            callbackParam: String? = null,
            callbackValue: String? = null,
            flowCompletionIdentifier: String? = null,
            flowAbortMessage: String? = null,
            title: String? = null,
            primaryButtonText: String? = null,
            secondaryButtonText: String? = null
        ) = WebNavigationDialogFragment().apply {
            // Only the URL and the upload flag are always written; every other key exists only
            // when its value was given.
            arguments = Bundle().apply {
                putString(ARG_WEB_NAVIGATION_URL, webUrl)
                callbackParam?.let { putString(ARG_CALLBACK_PARAM, it) }
                callbackValue?.let { putString(ARG_CALLBACK_VALUE, it) }
                putBoolean(ARG_SUPPORT_IMAGES_UPLOAD, true)
                flowCompletionIdentifier?.let { putString(ARG_FLOW_COMPLETION_IDENTIFIER, it) }
                flowAbortMessage?.let { putString(ARG_FLOW_ABORT_MESSAGE, it) }
                title?.let { putString(ARG_TITLE, it) }
                primaryButtonText?.let { putString(ARG_PRIMARY_BUTTON_TEXT, it) }
                secondaryButtonText?.let { putString(ARG_SECONDARY_BUTTON_TEXT, it) }
            }
        }
    }
}
