/*
 * Hosts the terms-of-service screen. After injection it shows a toolbar layout and wires the back
 * icon to finishScreen. On first creation it places a TermsOfServiceFragment in tosContainer. It
 * implements TermsOfServiceNavigator because the fragment requires its host to implement it and
 * uses it to close the screen.
 */
package it.subito.settings.tos.impl

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import logging2.AndroidInjection
import app.binding4.ToolbarLayoutBinding
import javax.inject.Inject
import tos.TermsOfServiceNavigator

class TermsOfServiceActivity : AppCompatActivity(), TermsOfServiceNavigator {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ToolbarLayoutBinding.inflate(layoutInflater) }
    @Inject
    lateinit var tosRouter: it.subito.settings.tos.impl.TermsOfServiceRouterImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, which may already restore fragments from saved
        // state.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.apply {
            setNavigationIcon(it.subito.settings.tos.R.drawable.cactus_ic_back_utility_24)
            setTitle(R.string.tos_toolbar_title)
            setNavigationOnClickListener { finishScreen() }
        }
        // savedInstanceState == null => new activity created NOT recreated
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            // fails if the router has not been injected
            tosRouter
            // On recreation the fragment manager restores the existing fragment, so replacing only
            // on a fresh start avoids adding a second instance.
            transaction
                .replace(
                    R.id.tosContainer,
                    it.subito.settings.tos.impl.TermsOfServiceFragment(),
                )
                .commit()
        }
    }

    override fun finishScreen() {
        finish()
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
