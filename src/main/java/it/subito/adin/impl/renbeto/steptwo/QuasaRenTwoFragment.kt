/*
 * Shows step two of the listing form as a RecyclerView of widgets with a footer of buttons, and
 * runs it in MVI style against the injected model. User input becomes view intents from several
 * sources: ModelChangeListener, the button and back-press listeners, scroll and touch handling,
 * and keyboard tracking. The intents go through intentHandler, whose LiveData is bound to the
 * model in onViewCreated. The model answers with view states, which viewStateObserver renders, and
 * with one-shot side effects, which consume turns into bottom sheets, the shipping activity, step
 * navigation, keyboard hiding or error snackbars. Results from the sheets and from the shipping
 * activity come back as intents as well.
 */
package it.subito.adin.impl.renbeto.steptwo

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import shipping.proximity.AccountType
import renbeto.adapter.FormAdapter
import com.google.android.material.snackbar.BaseTransientBottomBar
import app.decor.SpacingItemDecoration
import app.event.OneShotValue
import injection.FragmentInjector
import it.subito.adin.impl.R
import it.subito.adin.impl.renbeto.steptwo.utils.isKeyBoardOpen
import it.subito.adin.impl.renbeto.steptwo.valuelist.AdinValueListBottomSheet
import it.subito.adin.impl.renbeto.steptwo.valuelist.ValueListStability
import it.subito.adin.impl.renbeto.utils.AdInLoaderDialogFragment
import renbeto.binding.ButtonsRecyclerBinding
import it.subito.adinshipment.api.ShippingChoice
import it.subito.common.ui.snackbar.CactusNotificationView
import it.subito.common.ui.snackbar.NotificationSnackbar
import it.subito.common.ui.snackbar.SnackbarFactory
import it.subito.townbottomsheet.impl.AutocompleteTownBottomSheet
import it.subito.townbottomsheet.impl.TownBottomSheetFactory
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ad.schema.ListingFieldId
import app.mvi.MviView
import app.mvi.MviViewModel2
import mvi.MviViewWithFeatureToggles
import app.mvi.MviBinder.bind
import it.subito.adin.impl.renbeto.flowstate.RenbeToComponent
import shipping.input.ShippingChoiceContract
import shipping.input.ShippingChoiceContract.ShippingInput
import shipping.input.joinPipes
import cactus.tokens.toSpacings
import app.ui3.findParentOfType
import app.ui3.hideKeyboard
import it.subito.common.ui.extensions.setVisible
import it.subito.common.ui.viewBinding
import quasaren.viewholders.FormWidgetViewHolderContract

/**
 * The optional registry is used for the shipping launcher in place of the fragment's default one.
 * Every override is final, even though the class is open.
 */
@StabilityInferred(parameters = 0)
open class QuasaRenTwoFragment @JvmOverloads constructor(
    private val activityResultRegistry: ActivityResultRegistry? = null
) : Fragment(R.layout.fragment_ad_in_step_two_dynamic),
    MviViewWithFeatureToggles,
    MviView<QuasaRenTwoViewState, QuasaRenTwoSideEffect, QuasaRenTwoViewIntent> {

    /**
     * Bound to this view in onViewCreated. The scroll listener also reads its current view state
     * directly.
     */
    @Inject lateinit var model: QuasaRenTwoView
    @Inject lateinit var snackbarProxy: SnackbarFactory
    @Inject lateinit var townBottomSheetFactory: TownBottomSheetFactory
    @Inject lateinit var factory: ValueListStability
    @Inject lateinit var shippingFlowActivityContract: ShippingChoiceContract

    /**
     * At most one value-list sheet and one town sheet are tracked. Opening either kind dismisses
     * both first, and each field is cleared when its result arrives.
     */
    private var valueListBottomSheet: AdinValueListBottomSheet? = null
    private var townBottomSheet: AutocompleteTownBottomSheet? = null
    /**
     * Keyboard-state collector started in onViewCreated and cancelled in onDestroyView.
     */
    private var stateJob: Job? = null
    /**
     * Non-null while the loader is shown, which stops a second dialog being shown for consecutive
     * loading states.
     */
    private var loaderDialog : AdInLoaderDialogFragment? = null

    // activity result launcher callback for Shipping Experience
    private lateinit var shippingFlowResultLauncher: ActivityResultLauncher<ShippingInput>

    /**
     * Collects dispatched intents and exposes them as OneShotValue LiveData, which
     * viewIntentLiveData hands to the MVI binding.
     */
    private val intentHandler = MviViewModel2<QuasaRenTwoViewState, QuasaRenTwoSideEffect, QuasaRenTwoViewIntent>()

    final override fun dispatchViewIntent(viewIntent: QuasaRenTwoViewIntent) {
        intentHandler.dispatchViewIntent(viewIntent)
    }

    /** The name the step's listeners call. */
    fun dispatchIntent(viewIntent: QuasaRenTwoViewIntent) = dispatchViewIntent(viewIntent)

    /**
     * Valid only while the view exists, between onViewCreated and onDestroyView.
     */
    private val binding by viewBinding(ButtonsRecyclerBinding::bind)

    /**
     * Created once per fragment, so it outlives view recreation. That is why onDestroyView
     * detaches it from the list.
     */
    private val adapter: FormAdapter by lazy {
        FormAdapter(ModelChangeListener(::dispatchViewIntent))
    }

    /**
     * Rendering order matters. The item equal to needsRefresh is redrawn at its current index
     * before the new list is submitted. scrollToFirstError runs only in submitList's commit
     * callback, so error positions refer to the new list. The loader is dismissed with
     * dismissAllowingStateLoss so that hiding it after the state is saved does not throw.
     */
    final override val viewStateObserver: Observer<QuasaRenTwoViewState> = Observer { state ->
        binding.primaryButton.setText(state.btnContinueLabel)
        if (state.needsRefresh != null) {
            adapter.notifyItemChanged(adapter.currentList.indexOf(state.needsRefresh))
        }
        adapter.submitList(state.widgets) { scrollToFirstError(state) }
        binding.footer.background = context?.let { ContextCompat.getDrawable(it, state.continueButtonBackground) }
        binding.group.setVisible(state.showFooterView, false)
        if (state.showLoader) {
            if (loaderDialog == null) {
                AdInLoaderDialogFragment().also { loaderDialog = it }.show(childFragmentManager, adinLoaderDialogTag)
            }
        } else {
            loaderDialog?.let {
                it.dismissAllowingStateLoss()
                loaderDialog = null
            }
        }
    }

    /**
     * Each side effect reaches consume only when getContentIfNotHandled returns its content.
     */
    final override val sideEffectObserver: Observer<OneShotValue<QuasaRenTwoSideEffect>> = Observer { sideEffect ->
        sideEffect.getContentIfNotHandled()?.let { consume(it) }
    }

    final override val viewIntentLiveData: MutableLiveData<OneShotValue<QuasaRenTwoViewIntent>> get() = intentHandler.viewIntentLiveData

    final override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind(this, model, viewLifecycleOwner)
        with(binding) {
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    resources.toSpacings.medium,
                    resources.toSpacings.edgeSpacing,
                )
            )
            // scrollToFirstError casts this manager to LinearLayoutManager without a check, so the
            // type must stay.
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            primaryButton.setOnClickListener(
                ContinueButtonClickListener(this@QuasaRenTwoFragment)
            )
            secondaryButton.setOnClickListener(
                BackButtonClickListener(this@QuasaRenTwoFragment)
            )
            // Tied to the view's lifecycle: active only while it is started, removed when the view
            // is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                onBackPressed = BackPressedListener(this@QuasaRenTwoFragment)
            )
        }

        (binding.recyclerView.layoutManager as? LinearLayoutManager)?.let { manager ->
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Runs on each scroll step. If the last completely visible position equals
                // itemCount - 1, OnListFullyScrolled is sent, otherwise OnListScrolled. For
                // example, with 8 items and position 7 fully shown, the list counts as fully
                // scrolled. For an empty list both sides are -1, which also counts as fully
                // scrolled.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    when (manager.findLastCompletelyVisibleItemPosition()) {
                        (manager.itemCount - 1) -> {
                            dispatchViewIntent(QuasaRenTwoViewIntent.OnListFullyScrolled)
                        }
                        else                    -> dispatchViewIntent(QuasaRenTwoViewIntent.OnListScrolled)
                    }
                    // While the state still asks to scroll to the first error, the highlight is
                    // posted to run after layout. This completes the scrollToPosition path started
                    // in scrollToFirstError.
                    if (model.viewStateSource.value?.scrollToFirstOnError == true) {
                        binding.recyclerView.post {
                            highlightError(adapter.currentList.indexOfFirst { it.error.isOnError })
                        }
                    }
                }
            })
        }

        // Turns finger drags into distances for ListFlingListener. The listener never consumes the
        // event.
        binding.recyclerView.setOnTouchListener(
            TouchListener(ListFlingListener(this))
        )
        // distinctUntilChanged sends one intent per keyboard open or close, not one per emission.
        // The job runs in the fragment's lifecycleScope rather than the view's, so it is cancelled
        // by hand in onDestroyView.
        stateJob = requireActivity().isKeyBoardOpen()
            .distinctUntilChanged()
            .onEach {
                if (it) dispatchViewIntent(QuasaRenTwoViewIntent.OnKeyboardOpen) else dispatchViewIntent(
                    QuasaRenTwoViewIntent.OnKeyboardClosed
                )
            }
            .launchIn(lifecycleScope)

        // Registered on every onViewCreated call, with the constructor registry when one was
        // given.
        shippingFlowResultLauncher = activityResultRegistry?.let {
            registerForActivityResult(
                shippingFlowActivityContract,
                it,
                ::onShippingDataReceived
            )
        }
            ?: registerForActivityResult(shippingFlowActivityContract, ::onShippingDataReceived)

    }

    // Full shipping sends the package size and the pipe-joined carriers, lite shipping only its cost.
    private fun onShippingDataReceived(result: ShippingChoice?) {
        when (result) {
            is ShippingChoice.FullShipping -> dispatchViewIntent(
                QuasaRenTwoViewIntent.OnShippingMethodSelected(
                    AccountType.TUTTO_SUBITO, packageId = result.packageSizeSelected,
                    shippingCarriersSelected = result.carriersSelectedIds.joinPipes(),
                )
            )
            is ShippingChoice.LiteShipping -> dispatchViewIntent(
                QuasaRenTwoViewIntent.OnShippingMethodSelected(AccountType.PRIVATE, shippingCost = result.cost, shippingCarriersSelected = null)
            )
            // A null choice sends no intent.
            null -> Unit
        }
    }

    final override fun onDestroyView() {
        // The view's binding is already released here, so the list is bound afresh to let go of
        // the adapter, which outlives the view.
        ButtonsRecyclerBinding.bind(requireView()).recyclerView.adapter = null
        super.onDestroyView()
        // Stops the keyboard collector so that a recreated view does not end up with two
        // collectors dispatching.
        stateJob?.cancel()
    }

    // Once the list is updated, highlights the first field with an error or scrolls to it
    private fun scrollToFirstError(state: QuasaRenTwoViewState) {
        if (state.scrollToFirstOnError) {
            // indexOfFirst gives -1 when no widget is in error, and the bounds check then skips
            // everything.
            val errorPosition = adapter.currentList.indexOfFirst { it.error.isOnError }
            if (errorPosition >= 0 && errorPosition < adapter.currentList.size) {
                val manager = binding.recyclerView.layoutManager as LinearLayoutManager
                val (first, last) = manager.findFirstCompletelyVisibleItemPosition() to
                    manager.findLastCompletelyVisibleItemPosition()
                // For example, if positions 2 to 6 are fully visible and the error is at 4, it is
                // highlighted at once. If the error is at 9, the list only scrolls there, and the
                // onScrolled handler posts the highlight. If no row is completely visible, both
                // ends are -1.
                if (errorPosition in first..last) {
                    highlightError(errorPosition)
                } else {
                    binding.recyclerView.scrollToPosition(errorPosition)
                }
            }
        }
    }

    /**
     * OnErrorHighlighted is sent even when no matching view holder is laid out at that position.
     */
    private fun highlightError(position: Int) {
        (binding.recyclerView.findViewHolderForAdapterPosition(position) as? FormWidgetViewHolderContract)
            ?.highlightError()
        dispatchViewIntent(QuasaRenTwoViewIntent.OnErrorHighlighted)
    }

    private fun consume(action: QuasaRenTwoSideEffect) {
        when (action) {
            is QuasaRenTwoSideEffect.ValuePickerSelectionFlow -> {
                // Dismisses both kinds of sheet so that only the new one remains.
                townBottomSheet?.dismissAllowingStateLoss()
                valueListBottomSheet?.dismissAllowingStateLoss()
                val widgetId = action.widgetId
                valueListBottomSheet = factory.let {
                    AdinValueListBottomSheet().apply {
                        arguments = Bundle().apply {
                            putParcelableArrayList("VALUES_KEY", action.valueList)
                            putString("CURRENT_VALUE_ID_KEY", action.valueId)
                            putString("WIDGET_ID_KEY", widgetId)
                            putString("TITLE_KEY", action.title)
                            // Only the fashion-brand field gets a filterable list.
                            putBoolean("IS_FILTERABLE_KEY", widgetId == ListingFieldId.FASHION_BRAND.id)
                        }
                    }
                }
                // The listener is keyed by REQUEST_KEY on the parent fragment manager, the same
                // manager the sheet is shown in. It captures this side effect's widgetId. A
                // missing label or id becomes an empty string. The stored result is cleared after
                // dispatch so that it is not delivered again.
                setFragmentResultListener("REQUEST_KEY") { requestKey, bundle ->
                    if (requestKey == "REQUEST_KEY") {
                        val label = bundle.getString("EXTRA_LABEL") ?: ""
                        val valueId = bundle.getString("EXTRA_VALUE_ID") ?: ""
                        dispatchViewIntent(QuasaRenTwoViewIntent.OnValuePickerResult(label to valueId, widgetId))
                        valueListBottomSheet = null
                        clearFragmentResult("REQUEST_KEY")
                    }
                }
                valueListBottomSheet?.show(parentFragmentManager, null)
            }
            is QuasaRenTwoSideEffect.ShowTownBottomSheet -> {
                valueListBottomSheet?.dismissAllowingStateLoss()
                townBottomSheet?.dismissAllowingStateLoss()
                val sheet = townBottomSheetFactory.newInstance(true, false)
                townBottomSheet = sheet
                sheet.showWithPreselection(parentFragmentManager, action.currentTown)
                // Observed with the view's lifecycle. The chosen town comes back as a
                // town-to-townId pair under the TOWN field id.
                townBottomSheet?.observe(viewLifecycleOwner) { town ->
                    dispatchViewIntent(
                        QuasaRenTwoViewIntent.OnValuePickerResult(town.town to town.townId, ListingFieldId.TOWN.id)
                    )
                    townBottomSheet = null
                }
            }
            is QuasaRenTwoSideEffect.StartShipmentMethodFlow -> {
                // Starts the shipping flow with no earlier choice.
                shippingFlowResultLauncher.launch(ShippingInput(action.categoryId, action.configuration))
            }
            is QuasaRenTwoSideEffect.EditPrivateShipmentMethodFlow -> {
                // Private shipping passes the cost chosen before. Full shipping passes the package
                // size and the carriers instead.
                shippingFlowResultLauncher.launch(
                    ShippingInput(
                        action.categoryId,
                        action.configuration,
                        AccountType.PRIVATE,
                        shipmentCost = action.shipmentCost
                    )
                )
            }
            is QuasaRenTwoSideEffect.EditTuttoSubitoShipmentMethodFlow -> {
                // Reopens full shipping with the package size and carrier ids chosen before.
                shippingFlowResultLauncher.launch(
                    ShippingInput(
                        action.categoryId,
                        action.configuration,
                        AccountType.TUTTO_SUBITO,
                        action.packageSizeId,
                        action.shippingCarriersSelectedIds
                    )
                )
            }
            // Navigation goes to the flow activity (RenbeToComponent) and does nothing if there is
            // none.
            QuasaRenTwoSideEffect.NavigateToNextStep -> findParentOfType(RenbeToComponent::class.java)?.onFragmentDismissed(this)
            // Going back calls onFragmentShown on the same parent, which may also be missing.
            QuasaRenTwoSideEffect.NavigateToPrevStep -> findParentOfType(RenbeToComponent::class.java)?.onFragmentShown(this)
            QuasaRenTwoSideEffect.CloseKeyboard -> requireActivity().hideKeyboard(binding.root)
            is QuasaRenTwoSideEffect.Error -> {
                // The cast throws if the factory returns a different snackbar type. The anchor is
                // a view looked up by numeric id in the activity, and the lookup gives null when
                // there is no activity or no such view.
                val snackbar = snackbarProxy.createSnackbar(0, action.message, binding.content) as NotificationSnackbar
                snackbar.setSize(CactusNotificationView.Size.MEDIUM)
                snackbar.setType(CactusNotificationView.Type.NEGATIVE)
                snackbar.setIcon(action.iconResId)
                snackbar.setAnchorView(activity?.findViewById<View>(2131364249))
                snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
                snackbar.show()
            }
        }
    }

    /**
     * Reports how far the finger has moved vertically since ACTION_DOWN. lastY is set only on
     * down, so the distance is cumulative: a touch down at 500 then moves to 420 and 380 report
     * -80 and -120. Every event returns false, so the RecyclerView still scrolls.
     */
    private class TouchListener(private val scrollListener: ListFlingListener) : View.OnTouchListener {

        private var lastY = 0f
        override fun onTouch(v: View?, event: MotionEvent?): Boolean =
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastY = event.rawY
                    false
                }
                MotionEvent.ACTION_MOVE -> {
                    scrollListener(event.rawY - lastY)
                    false
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    scrollListener(event.rawY - lastY)
                    false
                }
                else                    -> false
            }
    }

    companion object {
        /**
         * Tag used when the loader dialog is shown in the child fragment manager.
         */
        private const val adinLoaderDialogTag = "loaderDialog"
        private const val ITEM_DECORATION_COMPENSATE = 12
    }

}
