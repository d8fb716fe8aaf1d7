/*
 * Hosts the buyer item-return screen as a fragment whose view is a Compose hierarchy. Dependencies
 * are injected on attach. The view is the return content wrapped in the corporate theme, and the
 * fragment itself is passed to that content.
 */
package it.subito.transactions.impl.actions.buyerreturn

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import injection.FragmentInjector
import app.ui.theme.CorporateTheme
import viewmodel.AssistedViewModelFactory

class BuyerItemReturnFragment : Fragment() {

    lateinit var viewModelFactory: AssistedViewModelFactory

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit factory is assigned before any
        // later lifecycle step can read it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        CorporateTheme {
            BuyerItemReturnContent(this@BuyerItemReturnFragment)
        }
    }
}
