/*
 * Hosts BillingInfoFragment below a toolbar, injecting dependencies before super.onCreate. The
 * toolbar title depends on the "key_sanitization" intent extra, and the back arrow acts like the
 * system back button. The fragment is added only on first creation and receives the intent extras
 * as its arguments.
 */
package it.subito.settings.billinginfo.impl

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import bindings.ToolbarContainerBinding
import logging2.AndroidInjection
/**
 * Activity for billing informations
 */
class BillingInfoActivity : AppCompatActivity(),
    BillingInfoFragment.CloseListener {

    /**
     * NONE skips synchronization because the binding is only used from the main thread; it is
     * inflated on first access and reused by every later access.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { ToolbarContainerBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(bindingLazy.value.root)

        // Missing extras or a missing key give null or false here, so the default title is used.
        if (intent?.extras?.getBoolean("key_sanitization") == true) {
            bindingLazy.value.toolbar.setTitle(R.string.billing_info_industry)
        } else {
            bindingLazy.value.toolbar.setTitle(R.string.billing_info)
        }

        bindingLazy.value.toolbar.setNavigationIcon(R.drawable.ic_gen_back)
        bindingLazy.value.toolbar.setNavigationOnClickListener { onBackPressed() }

        // When savedInstanceState is non-null, the fragment manager restores the existing
        // fragment, so adding another here would duplicate it.
        savedInstanceState
            ?: supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragment_container,
                    BillingInfoFragment().apply { arguments = intent.extras }
                )
                .commit()
    }

}
