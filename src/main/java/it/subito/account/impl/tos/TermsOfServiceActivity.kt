/*
 * Hosts the terms-of-service fragment under a toolbar with a back arrow, and acts as its
 * TermsOfServiceListener so the fragment can close the screen through onClose. Injection runs
 * before super.onCreate so tosRouter is ready before the fragment is created, and the fragment is
 * added only on first creation.
 */
package it.subito.account.impl.tos

import logging2.AndroidInjection
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import it.subito.account.impl.R
import it.subito.account.impl.databinding.ActivityTermsOfServiceBinding
import tos.AccountNavigator
import tos.TermsOfServiceListener

class TermsOfServiceActivity :
    AppCompatActivity(),
    TermsOfServiceListener {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTermsOfServiceBinding.inflate(layoutInflater)
    }

    lateinit var tosRouter: AccountNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so tosRouter is set before it is used below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        // TermsOfServiceFragment replaces this title with its own in onResume.
        binding.toolbar.setTitle(R.string.account_modal_tos)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // After recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, tosRouter.createFragment())
                .commit()
        }
    }

    override fun onClose() = finish()

    private companion object {
        const val INITIAL_STATE = 0
    }
}
