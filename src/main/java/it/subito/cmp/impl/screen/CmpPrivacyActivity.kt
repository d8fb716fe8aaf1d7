/*
 * Hosts a WebFragment showing the privacy URL from InfoLinksToggle under a toolbar whose
 * navigation icon closes the activity.
 */
package it.subito.cmp.impl.screen

import logging2.AndroidInjection
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import databinding.ViewBinder
import it.subito.common.ui.chromcustomtabs.CustomTabsLauncher
import it.subito.common.ui.webview.WebFragment
import it.subito.cmp.impl.R
import ad.toggles.InfoLinksToggle

class CmpPrivacyActivity : AppCompatActivity() {

    lateinit var browser: CustomTabsLauncher
    lateinit var infoLinksToggle: InfoLinksToggle

    private val binding by lazy { ViewBinder.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        title = getString(2132017846)
        binding.toolbar.setNavigationIcon(2131231782)
        setSupportActionBar(binding.toolbar)
        // Navigation taps simply finish this activity rather than navigating up to a parent.
        binding.toolbar.setNavigationOnClickListener { finish() }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The fragment is added only on first creation, because after recreation the
        // FragmentManager restores the existing WebFragment.
        if (savedInstanceState == null) {
            // Fails fast when the browser was not injected.
            browser
            val infoLinks = infoLinksToggle.evaluate()
            val url = infoLinks.privacy
            val fragment: Fragment = WebFragment()
            // The URL goes under the "url" argument key and is read from the toggle only here, so
            // a later toggle change takes effect only on a fresh creation.
            fragment.arguments = Bundle().apply { putString("url", url) }
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.content, fragment)
                .commit()
        }
    }
}
