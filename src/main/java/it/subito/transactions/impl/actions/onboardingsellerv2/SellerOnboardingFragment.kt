/*
 * Shows the seller onboarding screen and forwards every user action to an injected presenter. The
 * back button finishes the activity through the presenter, and the toolbar navigation icon closes
 * onboarding. A link inside a spanned text opens the tutorial. Each time the view is created, the
 * static texts are filled from string resources and a view event is tracked. The view holds no
 * state of its own beyond its binding and injected dependencies.
 */
package it.subito.transactions.impl.actions.onboardingsellerv2

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.campaigns.UrlLauncher
import injection.FragmentInjector
import it.subito.common.ui.viewBinding
import app.ui3.TextItem
import app.ui3.setSubTextsFromRes
import it.subito.common.ui.widget.CactusSpanTextView
import it.subito.transactions.impl.R
import it.subito.transactions.impl.databinding.FragmentSellerOnboardingBinding
import javax.inject.Inject
import transactions.onboarding.seller.SellerOnboardingPresenter
import transactions.onboarding.seller.SellerOnboardingView

class SellerOnboardingFragment : Fragment(R.layout.fragment_seller_onboarding), SellerOnboardingView {

    @Inject lateinit var presenter: SellerOnboardingPresenter

    @Inject lateinit var tabsLauncher: UrlLauncher

    private val binding by viewBinding(FragmentSellerOnboardingBinding::bind)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the presenter exists before the back callback or
        // any view code uses it.
        FragmentInjector.inject(this)
        super.onAttach(context)
        // The callback is bound to this fragment's lifecycle, so it handles back presses only
        // while the fragment is active and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                presenter.finishActivity()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(SellerOnboardingCloseListener(this))
        binding.bodySecurePayment.setSubTextsFromRes(intArrayOf(2132019537), 2132019536)
        // The resource text gets a single link span, and tapping that span runs
        // SellerOnboardingContinueAction.
        CactusSpanTextView.setSpannedTextRes(
            binding.spanTextView, 2132019538,
            spans = arrayOf(
                TextItem.LinkText(
                    2132019539,
                    linkAction = SellerOnboardingContinueAction(this)
                )
            )
        )
        // Tracking runs on every view creation, including when the view is recreated after
        // returning from the back stack.
        presenter.trackViewEvent()
    }
}
