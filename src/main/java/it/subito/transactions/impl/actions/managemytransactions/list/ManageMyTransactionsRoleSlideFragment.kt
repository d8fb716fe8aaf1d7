/*
 * Shows one tab of the transactions list, buyer or seller, and turns the model's view state into
 * visible widgets. The fragment arguments decide the tab and the active-only filter. onViewCreated
 * sets up the list adapter, spacing and retry button, dispatches an InitialSetup intent with those
 * flags, then binds the fragment to the injected model for the view's lifecycle. User actions
 * become view intents forwarded through the delegate, and state updates arrive through
 * stateObserver and are drawn by render. render hides inactive transactions when required and
 * decides which of the loading, empty, list and error views are visible.
 */
package it.subito.transactions.impl.actions.managemytransactions.list

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import databinding.FragmentTransactionListSlideBinding
import app.decor.SpacingItemDecoration
import app.event.OneShotValue
import injection.FragmentInjector
import it.subito.transactions.impl.R
import javax.inject.Inject
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import cactus.tokens.toCactusColors
import cactus.tokens.toSpacings
import app.ui3.lazyNone
import app.ui3.setDrawablesRelativeWithDefaults
import app.ui3.setVisibleOrGone
import it.subito.common.ui.viewBinding

internal class ManageMyTransactionsRoleSlideFragment :
    Fragment(R.layout.fragment_transaction_list_slide),
    MviView2<ManageMyTransactionsRoleSlideViewState, ManageMyTransactionsSideEffect, ManageMyTransactionsRoleSlideViewIntent> {

    /**
     * All intents pass through this delegate: dispatchViewIntent pushes into it and
     * viewIntentLiveData exposes its stream.
     */
    private val delegate = MviViewModel2<ManageMyTransactionsRoleSlideViewState, ManageMyTransactionsSideEffect, ManageMyTransactionsRoleSlideViewIntent>()
    /**
     * Both flags are read from the arguments that TransactionsPagerAdapter gives the page, on first
     * use. A missing key gives false, and requireArguments throws if the fragment has no arguments
     * bundle.
     */
    private val isBuyerTab: Boolean by lazyNone { requireArguments().getBoolean("KEY_IS_BUYER_TAB", false) }
    private val showOnlyActive: Boolean by lazyNone { requireArguments().getBoolean("KEY_SHOW_ONLY_ACTIVE", false) }
    private val binding: FragmentTransactionListSlideBinding by viewBinding(FragmentTransactionListSlideBinding::bind)
    private val stateObserver = Observer<ManageMyTransactionsRoleSlideViewState> { render(this, it) }
    /**
     * Side effects such as OpenTransaction are handled by this object, which sideEffectObserver
     * returns.
     */
    private val viewIntentObserver = NavigationSideEffectObserver(this)
    @Inject
    internal lateinit var model: ManageMyTransactionsRoleSlideContract

    override fun dispatchViewIntent(viewIntent: ManageMyTransactionsRoleSlideViewIntent) {
        delegate.dispatchViewIntent(viewIntent)
    }

    override val sideEffectObserver: Observer<OneShotValue<ManageMyTransactionsSideEffect>> get() = viewIntentObserver

    override val viewStateObserver: Observer<ManageMyTransactionsRoleSlideViewState> get() = stateObserver

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so model is set before onViewCreated hands it to
        // MviBinder; reading the lateinit earlier would throw.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.transactionList.addItemDecoration(
            SpacingItemDecoration(
                resources.toSpacings.medium,
                0
            )
        )

        // render casts the list adapter back to TransactionElementAdapter, so replacing it with
        // another adapter type would make that cast throw.
        binding.transactionList.adapter = TransactionElementAdapter(isBuyerTab) {
            dispatchViewIntent(
                ManageMyTransactionsRoleSlideViewIntent.OnTransactionClick(element = it)
            )
        }

        binding.includedBinding.apply {
            emptyLayout.setBackgroundColor(resources.toCactusColors().backgroundColor)
            textStageMessageTitle.setDrawablesRelativeWithDefaults(
                top = ContextCompat.getDrawable(
                    requireContext(),
                    it.subito.assets.R.drawable.ic_rounded_error
                )
            )
            stageMessageButton.apply {
                text = getString(it.subito.transactions.impl.R.string.roger_mmt_retry)
                setOnClickListener {
                    // Retry asks the model to reload, and the model sets isLoading first so the
                    // spinner shows at once.
                    dispatchViewIntent(ManageMyTransactionsRoleSlideViewIntent.OnRetryButtonClick)
                }
            }
        }

        // Sent on each view creation so the model stores the tab and filter before it loads the
        // matching list.
        dispatchViewIntent(
            ManageMyTransactionsRoleSlideViewIntent.InitialSetup(
                isBuyerTab = isBuyerTab,
                showOnlyActive = showOnlyActive
            )
        )

        // Passing viewLifecycleOwner makes the binding follow the view's lifecycle rather than the
        // fragment's.
        MviBinder.bind(
            view = this@ManageMyTransactionsRoleSlideFragment,
            model = model,
            lifecycleOwner = viewLifecycleOwner
        )
    }

    override val viewIntentLiveData: MutableLiveData<OneShotValue<ManageMyTransactionsRoleSlideViewIntent>> get() = delegate.viewIntentLiveData

    companion object {

        private fun render(
            fragment: ManageMyTransactionsRoleSlideFragment,
            viewState: ManageMyTransactionsRoleSlideViewState
        ) = with(fragment) {
            // When only active transactions are requested, inactive ones are hidden
            val transactions = viewState.transactionElements.filter {
                // Example: with showOnlyActive set and three elements of which one is active, one
                // row remains; with the flag off all three stay.
                if (viewState.showOnlyActive) it.transaction.stateInfo.active else true
            }

            binding.loadingProgressBar.setVisibleOrGone(viewState.isLoading)
            // Loading shows only the spinner; once loaded, an empty filtered list shows the empty
            // view and a non-empty one shows the list, so these two never show together.
            binding.emptyTransactions.setVisibleOrGone(!viewState.isLoading && transactions.isEmpty())

            binding.transactionList.setVisibleOrGone(
                !viewState.isLoading && transactions.isNotEmpty()
            )

            binding.includedBinding.stageMessageButton.setVisibleOrGone(viewState.showRetry)
            // The error layout and retry button follow their own flags, independent of loading and
            // of the list.
            binding.includedBinding.emptyLayout.setVisibleOrGone(viewState.isErrored)

            binding.includedBinding.textStageMessageTitle.text = viewState.errorMessage

            (binding.transactionList.adapter as TransactionElementAdapter).setItems(transactions)

            // The empty-state icon and title are set only when the empty view is visible, with the
            // text picked by tab.
            if (!viewState.isLoading && transactions.isEmpty()) {
                binding.iconImage.setImageResource(it.subito.assets.R.drawable.ic_discover)
                binding.titleText.text = (if (isBuyerTab) {
                    getString(R.string.roger_mmt_purchase_empty)
                } else {
                    getString(R.string.roger_mmt_sale_empty)
                })
            }
        }
    }
}
