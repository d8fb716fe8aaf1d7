/*
 * Shows the credits screen: a list built by the presenter, a subtitle with the version name and
 * current year, and links opened in custom tabs. Dependencies are injected in onAttach, which then
 * preloads the about, FAQ and three info-link URLs. The info links come lazily from the
 * feature-flag value of the injected toggle. The nested dialog fragment shows the bundled licenses
 * HTML page in a WebView.
 */
package it.subito.credits.impl

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.menu.support.CreditsAdapter
import app.menu.support.CreditsPresenter
import app.menu.support.CreditsView
import app.campaigns.CustomTabsController
import injection.FragmentInjector
import app.intents2.IntentProvider
import it.subito.credits.impl.databinding.FragmentCreditsBinding
import java.util.Calendar
import javax.inject.Inject
import router.ShopsRouter
import ad.toggles.InfoLinksToggle
import feature.toggles.FeatureFlags
import it.subito.common.ui.viewBinding

class CreditsFragment : Fragment(R.layout.fragment_credits), CreditsView {

    @Inject internal lateinit var versionName: String
    @Inject internal lateinit var presenter: CreditsPresenter
    @Inject internal lateinit var analytics: ShopsRouter
    @Inject internal lateinit var configuration: IntentProvider
    @Inject internal lateinit var tabsController: CustomTabsController
    @Inject internal lateinit var infoLinksToggle: InfoLinksToggle

    /**
     * Must not be read before injection, since infoLinksToggle is lateinit. Its first read happens
     * in onAttach, right after inject, and later reads reuse the same value.
     */
    private val licenseUrls by lazy { FeatureFlags.getValue(infoLinksToggle) }

    private val binding: FragmentCreditsBinding by viewBinding(FragmentCreditsBinding::bind)

    fun openFirstTab() {
        tabsController.launchUrl(licenseUrls.privacy)
    }

    fun openSecondTab() {
        tabsController.launchUrl(licenseUrls.generalTerms)
    }

    fun openThirdTab() {
        tabsController.launchUrl(licenseUrls.companyInfo)
    }

    override fun onAttach(context: Context) {
        // Injection has to come before preloadUrls below, which reads versionName, tabsController
        // and licenseUrls; otherwise the lateinit access throws.
        FragmentInjector.inject(this)
        super.onAttach(context)
        tabsController.preloadUrls(*arrayOf(
            Uri.parse(getString(R.string.web_link_about_us, versionName)),
            Uri.parse(getString(R.string.web_link_faq)),
            Uri.parse(licenseUrls.companyInfo),
            Uri.parse(licenseUrls.generalTerms),
            Uri.parse(licenseUrls.privacy)
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null bundle means the view is being restored, so the screen view is tracked only
        // on the first creation.
        if (savedInstanceState == null) {
            presenter.trackScreenView()
        }
        val ctx = requireContext()

        binding.listView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(ctx)
        val adapter = CreditsAdapter()

        adapter.updateCredits(presenter.buildCredits())
        // The fragment passes itself as the listener, which it can do because it implements
        // CreditsView.
        adapter.setListener(this)

        binding.listView.layoutManager = layoutManager
        binding.listView.adapter = adapter

        // The year comes from the device calendar each time the view is created, so the subtitle
        // follows the current date rather than a fixed value.
        binding.titleView.text = getString(
            R.string.about_subtitle,
            versionName,
            Calendar.getInstance().get(Calendar.YEAR).toString()
        )
    }

    class LicensesDialogFragment : DialogFragment() {

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder = AlertDialog.Builder(requireContext())
            // The android_asset path loads licenses.html from the app's bundled assets, not from
            // the network.
            val assetAddress = "file:///android_asset/licenses.html"

            builder.setView(
                WebView(requireActivity()).apply {
                    loadUrl(assetAddress)
                }
            )
            return builder
                .setTitle(R.string.open_source_licenses_title)
                .setPositiveButton(R.string.open_source_licenses_ok) { _, _ ->
                    dismiss()
                }
                .create()
        }
    }
}
