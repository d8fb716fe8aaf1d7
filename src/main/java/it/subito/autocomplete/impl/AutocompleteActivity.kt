/*
 * Shows one AutocompleteFragment inside a frame layout. The enable-location flag and the prefilled
 * address are read from the launching intent and copied into the fragment's arguments under the
 * same keys. The injected factory is only touched, not used, in the shown code.
 */
package it.subito.autocomplete.impl

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.binding6.ScreenFrameBinding
import factory.AutocompleteFactory
import it.subito.autocomplete.impl.fragment.AutocompleteFragment
import javax.inject.Inject
import logging2.AndroidInjection

class AutocompleteActivity : AppCompatActivity() {

    @Inject
    lateinit var factory: AutocompleteFactory

    /**
     * NONE skips synchronization. The binding is only reached from onCreate on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ScreenFrameBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so factory is already set when super.onCreate
        // re-creates any restored fragments.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()

        // Fails fast when the factory has not been injected
        factory

        // The true default applies only when the intent has no extras at all. If extras exist but
        // lack the key, Bundle.getBoolean returns false.
        val enableLocationFeatures: Boolean = intent.extras?.getBoolean("EXTRA_ENABLE_LOCATION_FEATURES_KEY") ?: true
        // A missing extra or missing key becomes an empty string, so the argument is never null.
        val prefilledAddress: String = intent.extras?.getString("EXTRA_PREFILLED_ADDRESS_KEY").orEmpty()

        val fragment: Fragment = AutocompleteFragment()
        fragment.arguments = Bundle().apply {
            putBoolean("EXTRA_ENABLE_LOCATION_FEATURES_KEY", enableLocationFeatures)
            putString("EXTRA_PREFILLED_ADDRESS_KEY", prefilledAddress)
        }
        // replace removes whatever fragment currently occupies the container before adding this
        // one.
        ft.replace(it.subito.autocomplete.impl.R.id.container, fragment)

        ft.commit()
    }

}
