/*
 * Shows a transactions error screen whose icon, title, subtitle and optional button the presenter
 * picks by calling one of the show methods. The fragment is injected in onAttach, then registers a
 * back-press callback that goes to the presenter. In onViewCreated it attaches the two click
 * listener classes to the toolbar and action button, then notifies the presenter.
 */
package it.subito.transactions.impl.actions.error

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import transactions.error.ErrorPagePresenter
import transactions.error.TransactionsErrorPageView
import injection.FragmentInjector
import it.subito.common.ui.widget.CactusButton
import it.subito.transactions.impl.R
import it.subito.transactions.impl.databinding.FragmentTransactionsErrorPageBinding
import javax.inject.Inject
import it.subito.common.ui.viewBinding

class TransactionsErrorPageFragment : Fragment(R.layout.fragment_transactions_error_page), TransactionsErrorPageView {

    /**
     * Internal so the listener classes in this module can read it from the fragment; set by
     * FragmentInjector in onAttach.
     */
    @Inject
    internal lateinit var presenter: ErrorPagePresenter

    private val binding: FragmentTransactionsErrorPageBinding by viewBinding(FragmentTransactionsErrorPageBinding::bind)

    override fun showGenericError() {
        binding.iconImage.setImageResource(R.drawable.ic_sessions_warning)
        binding.subtitleText.setText(R.string.transactions_generic_error_subtitle)
        binding.titleText.setText(R.string.transactions_generic_error_title)
    }

    override fun showNetworkError() {
        binding.iconImage.setImageResource(R.drawable.ic_connection_error)
        binding.subtitleText.setText(R.string.transactions_network_error_subtitle)
        binding.titleText.setText(R.string.transactions_network_error_title)
    }

    /**
     * Uses the same warning icon as the generic error and differs only in its texts.
     */
    override fun showUnknownError() {
        binding.iconImage.setImageResource(R.drawable.ic_sessions_warning)
        binding.subtitleText.setText(R.string.transactions_unknown_error_subtitle)
        binding.titleText.setText(R.string.transactions_unknown_error_title)
    }

    /**
     * Only variant that sets the toolbar title and restyles the action button as outline.
     */
    override fun showErrorWithButton() {
        with(binding) {
            toolbar.setTitle(R.string.cx_portal)
            iconImage.setImageResource(R.drawable.ic_sessions_warning)
            subtitleText.setText(R.string.transactions_could_not_retrieve_data_message)
            titleText.setText(R.string.transactions_could_not_retrieve_data_title)
            actionButton.style = CactusButton.ButtonStyle.OUTLINE
            actionButton.setText(R.string.transactions_no_sold_items)
        }
    }

    override fun onAttach(context: Context) {
        // Runs before anything reads presenter, since reading the lateinit field unset throws
        // UninitializedPropertyAccessException.
        FragmentInjector.inject(this)
        super.onAttach(context)
        // System back presses are handled by the presenter
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // Owned by this fragment's lifecycle, so it handles back only while the fragment
                // is started and is removed on destroy.
                override fun handleOnBackPressed() {
                    presenter.onNavigateBack()
                }
            }
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        with(binding) {
            // The listeners keep the fragment and read presenter at click time.
            toolbar.setNavigationOnClickListener(NavigationClickListener(this@TransactionsErrorPageFragment))
            actionButton.setOnClickListener(ButtonClickListener(this@TransactionsErrorPageFragment))
        }

        // Called after the listeners are attached, and again each time the view is recreated.
        presenter.onActionClicked()
    }
}
