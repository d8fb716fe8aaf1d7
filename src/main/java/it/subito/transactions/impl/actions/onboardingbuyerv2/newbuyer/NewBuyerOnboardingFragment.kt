/*
 * Shows the new-buyer onboarding screen and hands each user action to an injected presenter. The
 * presenter then calls back one of the show methods to set the label and click handler of the
 * bottom button. Injection runs in onAttach, before the back callback is registered and before the
 * small listener classes read the presenter from this fragment. Once the views are wired in
 * onViewCreated, continueOnboarding starts the presenter's flow.
 */
package it.subito.transactions.impl.actions.onboardingbuyerv2.newbuyer

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.campaigns.UrlLauncher
import injection.FragmentInjector
import it.subito.common.ui.widget.CactusSpanTextView
import it.subito.transactions.impl.R
import it.subito.transactions.impl.databinding.FragmentNewBuyerOnboardingBinding
import javax.inject.Inject
import app.ui3.TextItem
import app.ui3.setSubTextsFromRes
import it.subito.common.ui.viewBinding
import transactions.integration.TransactionsIntegrationPresenter
import transactions.TransactionsIntegrationView

class NewBuyerOnboardingFragment : Fragment(
    R.layout.fragment_new_buyer_onboarding
), TransactionsIntegrationView {

    /**
     * This is public so NavigationClickListener and SpanLinkClickAction can reach it. Because it
     * is lateinit, reading it before FragmentInjector.inject runs throws.
     */
    @Inject
    lateinit var presenter: TransactionsIntegrationPresenter

    @Inject
    lateinit var tabsLauncher: UrlLauncher

    private val binding: FragmentNewBuyerOnboardingBinding by viewBinding(FragmentNewBuyerOnboardingBinding::bind)

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle and enabled from the start. While the
        // fragment is active, a system back press calls closeOnboarding, while the toolbar arrow
        // calls dismissOnboarding.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                presenter.closeOnboarding()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            toolbar.setNavigationOnClickListener(NavigationClickListener(this@NewBuyerOnboardingFragment))
            bodySecurePayment.setSubTextsFromRes(
                intArrayOf(R.string.transaction_entry_point_new_buyer_intro_1_intro_text_bold),
                R.string.transaction_entry_point_new_buyer_intro_1_intro_text
            )
            CactusSpanTextView.setSpannedTextRes(
                spanTextView,
                R.string.transaction_entry_point_new_buyer_intro_2,
                arrayOf<TextItem>(
                    TextItem.LinkText(
                        textResId = R.string.transaction_entry_point_new_buyer_intro_2_intro_link,
                        linkAction = SpanLinkClickAction(this@NewBuyerOnboardingFragment)
                    )
                )
            )
        }

        // This runs after the toolbar listener and link span are in place, so the presenter's flow
        // starts with those handlers ready.
        presenter.continueOnboarding()
    }

    /**
     * Each show method overwrites both the text and the listener of the same button, so the latest
     * call decides what a tap does. This method and showPaymentRetryButton share a label but
     * differ in listener.
     */
    override fun showPaymentButton() {
        binding.button.setText(R.string.transaction_entry_point_new_buyer_intro_2_intro_button)
        binding.button.setOnClickListener(NavigateBackClickListener(this@NewBuyerOnboardingFragment))
    }

    override fun showPaymentRetryButton() {
        binding.button.setText(R.string.transaction_entry_point_new_buyer_intro_2_intro_button)
        binding.button.setOnClickListener(NavigateToNextStepClickListener(this@NewBuyerOnboardingFragment))
    }

    override fun showMessageButton() {
        binding.button.setText(R.string.transaction_contextual_buyer_button)
        binding.button.setOnClickListener(FinishActivityClickListener(this@NewBuyerOnboardingFragment))
    }
}
