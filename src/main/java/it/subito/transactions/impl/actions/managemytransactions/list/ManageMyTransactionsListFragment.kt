/*
 * Shows the buyer and seller transaction lists in two tabs with an "active only" switch, and
 * replaces them with an error panel when loading fails. As an MVI view, onViewCreated wires the
 * widgets, the tab pager and the TabLayoutMediator, then binds the fragment to the injected model.
 * View state arrives through viewStateObserver and only drives the progress bar. Side effects
 * arrive through sideEffectObserver and cover navigation, errors and the initial tab choice. User
 * actions go back as view intents through mviViewModel, whose LiveData is exposed as
 * viewIntentLiveData.
 */
package it.subito.transactions.impl.actions.managemytransactions.list

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import cactus.tokens.toCactusColors
import com.google.android.material.tabs.TabLayoutMediator
import app.event.OneShotValue
import injection.FragmentInjector
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.R
import it.subito.transactions.impl.databinding.FragmentManageMyTransactionsListBinding
import javax.inject.Inject
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import it.subito.common.ui.viewBinding
import app.ui3.hide
import app.ui3.setDrawablesRelativeWithDefaults
import app.ui3.setVisibleOrGone
import app.ui3.show

internal class ManageMyTransactionsListFragment : Fragment(R.layout.fragment_manage_my_transactions_list),
    MviView2<ManageMyTransactionsListViewState, ManageMyTransactionsListSideEffect, ManageMyTransactionsListViewIntent> {

    val binding by viewBinding(FragmentManageMyTransactionsListBinding::bind)

    /**
     * Set in onAttach and read in onViewCreated, so injection must happen before the view is
     * created.
     */
    @Inject
    lateinit var model: ManageMyTransactionsListContract

    private val mviViewModel =
        MviViewModel2<ManageMyTransactionsListViewState, ManageMyTransactionsListSideEffect, ManageMyTransactionsListViewIntent>()

    private val sideEffectObserverImpl =
        Observer<OneShotValue<ManageMyTransactionsListSideEffect>> { onSideEffect(it) }

    /**
     * Only isLoading is rendered from the view state; the tab and switch are set through the
     * SwitchTab side effect instead.
     */
    private val viewStateObserverImpl = Observer<ManageMyTransactionsListViewState> { renderLoading(it) }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so model is already set for every later lifecycle
        // callback that reads it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener(ToolbarBackClickListener(this@ManageMyTransactionsListFragment))
            activeTransactionsSwitch.setOnCheckedChangeListener(ActiveTransactionsCheckedChangeListener(this@ManageMyTransactionsListFragment))

            // The error panel is only styled here; its title text, the retry button's visibility
            // and its click action are set when a RetrieveError arrives.
            emptyContent.apply {
                emptyLayout.setBackgroundColor(resources.toCactusColors().backgroundColor)
                textStageMessageTitle.setDrawablesRelativeWithDefaults(
                    start = ContextCompat.getDrawable(
                        requireContext(),
                        cactus.R.drawable.cactus_ic_warning_thin
                    )
                )
                stageMessageButton.apply {
                    text = getString(it.subito.transactions.R.string.mmt_retry_button)
                }
            }

            // The adapter must be set before TabLayoutMediator.attach, which fails on a ViewPager2
            // without an adapter.
            viewpager.adapter = TransactionsPagerAdapter(this@ManageMyTransactionsListFragment)

            tabLayout.addOnTabSelectedListener(ManageMyTransactionsTabSelectedListener(this@ManageMyTransactionsListFragment))

            // Attaching creates one tab per pager page and keeps the selected tab and the current
            // page in sync.
            TabLayoutMediator(
                tabLayout,
                viewpager,
                ManageMyTransactionsTabConfigurationStrategy(this@ManageMyTransactionsListFragment)
            ).attach()
        }

        // Bound after all widgets and the adapter are set up, so anything delivered through the
        // binding finds them ready.
        MviBinder.bind(this, model, viewLifecycleOwner)
    }

    private fun renderLoading(state: ManageMyTransactionsListViewState) {
        binding.loadingProgressBar.setVisibleOrGone(state.isLoading, false)
    }

    private fun onSideEffect(sideEffect: OneShotValue<ManageMyTransactionsListSideEffect>) {
        // consume() can return null, and the last branch treats that as a no-op.
        when (val sideEffectValue = sideEffect.consume()) {
            ManageMyTransactionsListSideEffect.NavigateBack -> activity?.finish()

            is ManageMyTransactionsListSideEffect.RetrieveError -> {
                val hasNetworkConnectionError =
                    sideEffectValue.error is TransactionException.NetworkError

                with(binding) {
                    activeTransactionsLabel.hide(false)
                    activeTransactionsSwitch.hide(false)
                    tabLayout.hide(false)
                    viewpager.hide(false)
                    emptyContent.emptyLayout.show(false)
                    // The retry button is shown only for network errors; any other error shows
                    // just the generic message.
                    emptyContent.stageMessageButton.setVisibleOrGone(hasNetworkConnectionError, false)
                    emptyContent.textStageMessageTitle.text =
                        if (sideEffectValue.error is TransactionException.NetworkError) {
                            // The retry listener is attached only in the network branch, which
                            // matches the button's visibility.
                            emptyContent.stageMessageButton.setOnClickListener { onRetry() }
                            resources.getString(it.subito.transactions.R.string.mmt_network_error)
                        } else {
                            resources.getString(it.subito.transactions.R.string.mmt_generic_error)
                        }
                }
            }

            is ManageMyTransactionsListSideEffect.SwitchTab -> {
                // Tab 0 is the buyer tab and tab 1 the seller tab; if getTabAt returns null
                // because that tab does not exist yet, no tab is selected.
                if (sideEffectValue.isBuyerTab) {
                    binding.tabLayout.getTabAt(0)?.let { binding.tabLayout.selectTab(it) }
                } else {
                    binding.tabLayout.getTabAt(1)?.let { binding.tabLayout.selectTab(it) }
                }
                // Changing isChecked also invokes the switch's checked-change listener when the
                // value actually changes.
                binding.activeTransactionsSwitch.isChecked = sideEffectValue.showActiveOnly
                // Tells the model that the preselection was applied, so its onCreate will not
                // start another load.
                dispatchViewIntent(ManageMyTransactionsListViewIntent.ViewRendered)
            }

            null -> Unit
        }
    }

    override fun dispatchViewIntent(viewIntent: ManageMyTransactionsListViewIntent) {
        mviViewModel.dispatchViewIntent(viewIntent)
    }

    override val sideEffectObserver: Observer<OneShotValue<ManageMyTransactionsListSideEffect>> get() = sideEffectObserverImpl

    override val viewStateObserver: Observer<ManageMyTransactionsListViewState> get() = viewStateObserverImpl

    override val viewIntentLiveData: MutableLiveData<OneShotValue<ManageMyTransactionsListViewIntent>> get() = mviViewModel.viewIntentLiveData

    /**
     * Requests a new load and restores the widgets that RetrieveError hid, reversing exactly the
     * visibility changes made there.
     */
    private fun onRetry() {
        dispatchViewIntent(
            ManageMyTransactionsListViewIntent.RetryRetrieval
        )
        with(binding) {
            activeTransactionsLabel.show(false)
            activeTransactionsSwitch.show(false)
            tabLayout.show(false)
            viewpager.show(false)
            emptyContent.emptyLayout.hide(false)
        }
    }
}
