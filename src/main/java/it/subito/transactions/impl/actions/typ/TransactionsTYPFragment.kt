/*
 * Shows a confirmation screen whose toolbar title, image, subtitle, body text and button label
 * come from one of four preset states. The presenter is injected on attach, and once the view
 * exists it picks the state in handleAction from the navigation argument. Back press, toolbar
 * navigation and the action button all go back to the presenter, which finishes the activity. The
 * click listeners keep the fragment and read its presenter only when clicked, so injection must
 * happen before any input.
 */
package it.subito.transactions.impl.actions.typ

import injection.FragmentInjector
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import it.subito.transactions.impl.R
import it.subito.transactions.impl.databinding.FragmentTransactionsTypBinding
import javax.inject.Inject
import it.subito.common.ui.viewBinding
import app.ui3.hide

class TransactionsTYPFragment : Fragment(R.layout.fragment_transactions_typ), TypeAction {

    private val binding by viewBinding(FragmentTransactionsTypBinding::bind)

    private val args by navArgs<TransactionsTYPFragmentArgs>()

    /**
     * Set by FragmentInjector.inject in onAttach. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: TransactionsTYPPresenter

    /**
     * Used for BUYER_RETURN. It hides the image view instead of loading a drawable, so nothing
     * from an earlier state stays visible.
     */
    fun showStateWithoutImage() {
        binding.toolbar.setTitle(R.string.c2b_views_action_typ_toolbar)
        binding.image.hide(false)
        binding.subtitleView.setText(R.string.b2c_action_return_confirm_bottom_subtitle)
        binding.rootLayout.setText(R.string.b2c_action_return_confirm_part3)
        binding.actionButton.setText(R.string.b2c_generic_close_action_btn)
    }

    /**
     * Used for BUYER_PAYMENT_FINALIZE. Each showState method overwrites the same views, so the
     * last call decides what is shown.
     */
    fun showStateOne() {
        binding.toolbar.setTitle(R.string.views_offerpreset_tyop_toolbar)
        binding.image.setImageResource(R.drawable.img_tyop_2)
        binding.subtitleView.setText(R.string.views_offerpreset_tyop_description)
        binding.rootLayout.setText(R.string.views_offerpreset_tyop_part3)
        binding.actionButton.setText(R.string.views_offerpreset_tyop_action_btn)
    }

    /**
     * Used for REQUEST_PURCHASE.
     */
    fun showStateTwo() {
        binding.toolbar.setTitle(R.string.views_offer_tyo_toolbar)
        binding.image.setImageResource(R.drawable.img_tyo_2)
        binding.subtitleView.setText(R.string.views_offer_tyo_description)
        binding.rootLayout.setText(R.string.views_offer_tyo_part3)
        binding.actionButton.setText(R.string.views_offer_tyo_action_btn)
    }

    /**
     * Used for CLOSE.
     */
    fun showStateThree() {
        binding.toolbar.setTitle(R.string.b2c_views_purchase_conclusion_typ_toolbar)
        binding.image.setImageResource(R.drawable.img_typ_2)
        binding.subtitleView.setText(R.string.b2c_views_purchase_conclusion_typ_description)
        binding.rootLayout.setText(R.string.b2c_views_purchase_conclusion_typ_part3)
        binding.actionButton.setText(R.string.b2c_views_purchase_conclusion_typ_action_btn)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach and before the back callback is registered, so the
        // presenter is set before anything can call it.
        FragmentInjector.inject(this)
        super.onAttach(context)

        // The fragment is the lifecycle owner, so this enabled callback consumes back presses only
        // while the fragment is started and is removed when it is destroyed.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() = presenter.onBackPressed()
                })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))
        binding.actionButton.setOnClickListener(CloseClickListener(this))

        // Runs on every view creation, so the chosen state, and any tracking that handleAction
        // does, repeats when the view is recreated.
        presenter.handleAction(args.action)
    }
}
