/*
 * Shows the billing-info fragment under a toolbar and finishes when the close icon is tapped. The
 * toolbar title depends on a boolean extra, and the intent extras are passed on as the fragment's
 * arguments.
 */
package it.subito.account.impl.billinginfo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import databinding.ActivityBillingInfoBinding
import logging2.AndroidInjection

internal class BillingInfoActivity : AppCompatActivity(), BillingInfoFragment.CloseListener {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityBillingInfoBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so fields are set before any saved fragments are
        // recreated.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        val extras = intent?.extras
        // A missing extra reads as false, so the settings title is shown.
        if (extras != null && extras.getBoolean("key_sanitization")) {
            binding.toolbar.setTitle(R.string.billing_info_toolbar_title_sanitize_data)
        } else {
            binding.toolbar.setTitle(R.string.settings_billing_info_title)
        }
        binding.toolbar.setNavigationIcon(R.drawable.ic_dark_close_24px)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Only on first creation: after recreation the fragment manager restores the fragment, and
        // replacing it again would lose its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    BillingInfoFragment().apply { arguments = intent.extras }
                )
                .commit()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
