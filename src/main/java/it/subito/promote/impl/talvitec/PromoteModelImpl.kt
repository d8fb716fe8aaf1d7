/*
 * Drives the ad promotion page: on creation it loads the formatted paid-option groups and then the
 * fees, builds standard or packages content, adds the promo banner, and publishes that state.
 * After loading, view intents change the choice of paid options, recompute the total and summary
 * bar, and emit side effects for info sheets, the summary, the cart and payment results. The load
 * writes two fields, fees and selectedItems, that every later intent reads, so intents handled
 * before the first successful load see empty lists. Retrying repeats the same load.
 */
package it.subito.promote.impl.talvitec

import app.mvi.setViewState
import app.mvi.emitSideEffect
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import promote.api.AdPromoteProperties
import com.oblera.shared.events.schema.EventType
import app.event.OneShotValue
import promote.input.PromoteFeesUseCase
import it.subito.arrow.utils.getOrThrow
import kotlin.coroutines.cancellation.CancellationException
import app.mvi.viewState
import feature.toggles.HoustonTracker
import kotlinx.collections.immutable.toImmutableList
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.api.model.Fee
import it.subito.promote.api.model.PaidOption
import it.subito.promote.api.model.PaidOptionGroup
import it.subito.promote.impl.talvitec.TalviTecUiState.TalviTecContent
import app.promote.infomapping.TalviTecGroupMapper
import it.subito.promote.impl.talvitec.packages.AccordionClickEvent
import it.subito.promote.impl.talvitec.packages.AddClickEvent
import it.subito.promote.impl.talvitec.packages.ChooseClickEvent
import it.subito.promote.impl.talvitec.packages.ContinueClickEvent
import it.subito.promote.impl.talvitec.packages.RemoveClickEvent
import it.subito.promote.impl.talvitec.packages.SeeDetailsClickEvent
import it.subito.promote.impl.talvitec.promo.PromoBannerUseCase
import it.subito.promote.impl.talvitec.promo.PromoModel
import it.subito.promote.impl.talvitec.promo.PromoTrackerEvent
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logs
import promote.mapping.MappingRetryEvent
import app.messages.MessageDisplay
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.promotion.UpsellOption
import ad.toggles.TechEventsEnabledToggle
import app.tracking.event.FirebaseEvent
import app.tracking.event.Tracker2

/**
 * Screen state, one-shot effects and intent plumbing come from the delegated MviModelImpl, which
 * starts in the loading state. This class only supplies the intent observer and the state
 * transitions.
 */
class PromoteModelImpl(
    private val feesUseCase: PromoteFeesUseCase,
    private val adProperties: AdPromoteProperties,
    private val entryPoint: PromoteEntryPoint,
    private val tracker: Tracker2,
    private val houstonTracker: HoustonTracker,
    private val promoBannerFormatter: PromoBannerUseCase,
    private val formattedTalviTecUseCase: GetFormattedTalviTecUseCase,
    private val getTalviTecGroupInfoUseCase: TalviTecGroupMapper,
    private val getAdHeaderUseCase: TalviTecInputMapper,
    private val getSummaryUseCase: TalviTecInputMapper2,
    private val clipboard: MessageDisplay,
    private val contextProvider: DispatcherProvider,
    private val techEventsEnabledToggle: TechEventsEnabledToggle,
) : ViewModel(), MviViewModel<PromoteViewState, PromoteEffect, PromoteViewIntent> by MviModelImpl(
    initialState = PromoteViewState(
        TalviTecUiState.LoadingState
    ),
    false
) {

    /**
     * Fees left after filtering by isFeeIncludedInAd, from the last successful load. They are
     * added to every total, sent to the cart modal and summary, and checked when the modal cart
     * closes.
     */
    private var fees: List<Fee> = emptyList()
    /**
     * Holds every loaded group, standard and packages alike, not only chosen ones. A group counts
     * as chosen when its selectedPaidOption is non-null, and all selection changes rebuild this
     * list with copies.
     */
    private var selectedItems: List<FormattedPaidOptionGroup> = emptyList()

    init {
        setViewState(PromoteViewState(TalviTecUiState.LoadingState))
        // Starts the asynchronous load, which keeps running after the constructor returns.
        fetchPromoteData()
    }

    /**
     * Each delivered value is unwrapped once in handleIntent. A null result from consume falls
     * into the branch that does nothing.
     */
    override val viewIntentObserver: Observer<OneShotValue<PromoteViewIntent>> =
        Observer { handleIntent(it) }

    /**
     * Both loads run in order inside one coroutine. Any failure, whether an exception or a failed
     * result turned into one by getOrThrow, ends in the error state instead of partial content.
     */
    private fun fetchPromoteData() {
        viewModelScope.launch {
            try {
                // The formatted paid options load first; the fees only if they succeed.
                val formattedTalviTec = formattedTalviTecUseCase.process(
                    GetFormattedTalviTecUseCase.Input(
                        entryPoint = entryPoint,
                        categoryId = adProperties.categoryId,
                        adId = adProperties.adId,
                        adVersion = adProperties.adVersion
                    )
                ).getOrThrow()
                // Fees load on the IO dispatcher and only after the paid options succeed, so a
                // failure in the first call skips this request.
                val feeList = withContext(contextProvider.ioDispatcher) { fetchFees() }.getOrThrow()
                loadPageState(
                    formattedTalviTec.ui,
                    formattedTalviTec.talviTecGroups,
                    formattedTalviTec.othersPaidOptionGroups,
                    feeList
                )
            } catch (cancellation: CancellationException) {
                // Cancellation is rethrown so that clearing the ViewModel stops the coroutine
                // instead of showing the error screen.
                throw cancellation
            } catch (error: Exception) {
                // The same fallback covers failures thrown later inside loadPageState, such as a
                // banner load that throws.
                resetViewState()
            }
        }
    }

    // Loads the fees and keeps only the ones included in the ad.
    private suspend fun fetchFees() =
        feesUseCase.process(
            PromoteFeesUseCase.PromoteFeesInput(entryPoint, adProperties.categoryId, adProperties.adId)
        ).map { it.filter(::isFeeIncludedInAd) }

    /**
     * Stores the loaded data in the shared fields, builds the content for the requested UI type,
     * adds the promo banner, then publishes the state and tracks the page view and recap.
     */
    private suspend fun loadPageState(
        promoType: TalviTecUiType,
        standardGroupList: List<FormattedPaidOptionGroup>?,
        packageList: List<FormattedPaidOptionGroup>?,
        feeList: List<Fee>,
    ) {
        // Must be stored before getTotalPrice below, which reads this field.
        fees = feeList

        // Standard groups come first. Lookups by group name later use firstOrNull, so when a name
        // appears twice the standard entry wins.
        selectedItems = standardGroupList.orEmpty() + packageList.orEmpty()
        // Example: if the loaded groups already carry options priced 300 and 150 and one fee costs
        // 200, the initial total is 650.
        val totalPrice = getTotalPrice()

        // promoModel stays null here and is filled in below once the banner has loaded.
        val baseState = when (promoType) {
            TalviTecUiType.STANDARD -> {

                // Only the standard layout shows an ad header.
                val adHeader = getAdHeaderUseCase.transform(
                    TalviTecInput(
                        entryPoint = entryPoint,
                        adProperties = adProperties
                    )
                )

                TalviTecContent
                    .StandardContent(
                        talviTecGroups = standardGroupList.orEmpty().toImmutableList(),
                        fees = feeList.toImmutableList(),
                        summaryBarModel = getSummaryUseCase.map(
                            TalviTecInput2(
                                ui = TalviTecUiType.STANDARD,
                                entryPoint = entryPoint,
                                totalPrice = totalPrice
                            )
                        ),
                        adHeader = adHeader,
                        promoModel = null,
                        totalPrice = totalPrice
                    )
            }

            // In packages mode the standard groups go into talviTecGroups and the package groups
            // into otherTalviTec. Later refreshes only rebuild otherTalviTec.
            TalviTecUiType.PACKAGES -> {
                TalviTecContent
                    .PackagesContent(
                        talviTecGroups = standardGroupList.orEmpty().toImmutableList(),
                        otherTalviTec = packageList.orEmpty().toImmutableList(),
                        summaryBarModel = getSummaryUseCase.map(
                            TalviTecInput2(
                                ui = TalviTecUiType.PACKAGES,
                                entryPoint = entryPoint,
                                totalPrice = totalPrice,
                            )
                        ),
                        promoModel = null,
                        totalPrice = totalPrice
                    )
            }
        }

        // Loaded on the IO dispatcher after the content is built. A thrown error here reaches the
        // catch in fetchPromoteData.
        val promoModel = withContext(contextProvider.ioDispatcher) {
            fetchPromoModel()
        }

        // Copies the banner into whichever content type was built above.
        val viewState = when (baseState) {
            is TalviTecContent.StandardContent -> {
                baseState.copy(promoModel = promoModel)
            }

            is TalviTecContent.PackagesContent -> {
                baseState.copy(promoModel = promoModel)
            }
        }

        // The page view is tracked only after the content is visible, never on the loading or
        // error path.
        setViewState(PromoteViewState(viewState))
        tracker.track(FirebaseEvent("promote_page_view"))

        // Collects the group of every loaded entry, chosen or not, for the recap event.
        val categories = selectedItems.map { it.group }
        tracker.track(
            TalviTecRecapEvent(
                entryPoint = entryPoint,
                adProperties = adProperties,
                list = ArrayList(categories)
            )
        )
    }

    /**
     * Maps each intent to tracking, a side effect, or a change to selectedItems followed by a
     * state refresh.
     */
    private fun handleIntent(intent: OneShotValue<PromoteViewIntent>) {
        when (val intentUnwrapped = intent.consume()) {
            PromoteViewIntent.ExpandPromoBanner -> {
                tracker.track(
                    PromoTrackerEvent.PromoClickEvent(
                        entryPoint,
                        "voucher-banner-expand",
                        null,
                        EventType.Click
                    )
                )
            }

            PromoteViewIntent.CollapsePromoBanner -> {
                tracker.track(
                    PromoTrackerEvent.PromoDismissEvent(
                        entryPoint,
                        "voucher-banner-close",
                        "Button",
                        EventType.Click
                    )
                )
            }

            is PromoteViewIntent.CopyPromocode -> {
                tracker.track(
                    PromoTrackerEvent.PromoClickEvent(
                        entryPoint,
                        "voucher-banner-copy",
                        "Button",
                        EventType.Click
                    )
                )

                // The copied promo code is handed to the message display exactly as received.
                clipboard.showMessage(intentUnwrapped.promocode)
            }

            PromoteViewIntent.OnContinueClick -> {
                proceedToPayment()
            }

            // A close of the modal cart is reported as a failure. Any fee whose name contains the
            // publication option marks it as a publication-fee error, otherwise it is a generic
            // purchase error.
            PromoteViewIntent.ModalCartClosed -> {
                if (fees.any {
                        it.name.contains(UpsellOption.PUBLICATION.value)
                    }) {
                    emitSideEffect(PromoteEffect.AdPublicationFeeError)
                } else {
                    emitSideEffect(PromoteEffect.PurchaseError)
                }
            }

            is PromoteViewIntent.OnInfoPaidOptionGroupClick -> {
                val paidOptionGroup = intentUnwrapped.paidOptionGroup

                // The fake-door tracking fires when at least one option in the group has state
                // "fakedoor". The general info event below always fires.
                if (paidOptionGroup.talviTec.any { it.state == "fakedoor" }) {
                    houstonTracker.trackEvent("po_fake_info_click")
                }

                tracker.track(
                    PaidOptionGroupInfoEvent(
                        entryPoint = entryPoint,
                        paidOptionGroup = paidOptionGroup
                    )
                )

                // The bottom sheet opens only when the mapper returns info for the group.
                getTalviTecGroupInfoUseCase.toGroupInfo(paidOptionGroup)?.let {
                    emitSideEffect(PromoteEffect.DisplayInfoPaidOptionGroupBottomSheet(it))
                }
            }

            is PromoteViewIntent.PackageSelectionChange -> {
                setPaidOptionSelected(
                    paidOption = intentUnwrapped.paidOption,
                    selected = intentUnwrapped.selected
                )
            }

            is PromoteViewIntent.StandardSelectionChange -> {
                // The group is found by name but later matched by urn. Nothing changes if no
                // loaded group has the option's group name.
                val paidOption = intentUnwrapped.paidOption
                val selected = intentUnwrapped.selected
                val item = selectedItems.firstOrNull {
                    it.group.name == paidOption.groupName
                } ?: return
                val itemGroup = item.group ?: return

                // First sets this group's choice, or clears it when deselecting.
                val updatedSelection = selectedItems.map {
                    if (it.group.urn == itemGroup.urn) {
                        it.copy(selectedPaidOption = if (selected) paidOption else null)
                    } else {
                        it
                    }
                }

                // Selecting clears the choice and the suggestion flag of each group that lists
                // this group in excludeGroups, as long as this group has an available option.
                // Example: if B excludes A and A gets an option, B loses its choice and is no
                // longer suggested.
                selectedItems = if (selected) {
                    updatedSelection.map { formattedPaidOptionGroup ->
                        if (isSectionCompatible(formattedPaidOptionGroup.group, itemGroup)) {
                            formattedPaidOptionGroup.copy(
                                selectedPaidOption = null,
                                suggested = false
                            )
                        } else {
                            formattedPaidOptionGroup
                        }
                    }
                } else {
                    // Deselecting marks a disabled group that excludes this one as suggested
                    // again, unless another chosen group still excludes it. In the example,
                    // clearing A makes a disabled B suggested once no other chosen group lists B.
                    updatedSelection.map { formattedPaidOptionGroup ->
                        if (
                            !formattedPaidOptionGroup.enabled &&
                            isSectionCompatible(formattedPaidOptionGroup.group, itemGroup)
                        ) {
                            val hasAnyActiveOption =
                                updatedSelection.any {
                                    it.selectedPaidOption != null &&
                                        isSectionCompatible(it.group, formattedPaidOptionGroup.group)
                                }

                            if (hasAnyActiveOption) {
                                formattedPaidOptionGroup
                            } else {
                                formattedPaidOptionGroup.copy(
                                    suggested = true
                                )
                            }
                        } else {
                            formattedPaidOptionGroup
                        }
                    }
                }

                // Only additions are tracked here. Removals in this path send no event.
                if (selected) {
                    tracker.track(
                        PaidOptionInfoEvent(entryPoint, paidOption)
                    )
                }

                // Publishes the new total and groups, and plays the cart-addition feedback only
                // when selecting.
                refreshDisplayMode(selected)
            }

            PromoteViewIntent.PaymentSuccessFromCart -> {
                emitSideEffect(PromoteEffect.DisplayThankYouPage(entryPoint))
            }

            PromoteViewIntent.PaymentSuccessFromModalCart -> {
                emitSideEffect(PromoteEffect.PurchaseCompleted)
            }

            // Goes back to loading and repeats the full load. The fields keep their old values
            // until the new load succeeds.
            PromoteViewIntent.RetryLoadingPage -> {
                setViewState(PromoteViewState(TalviTecUiState.LoadingState))
                fetchPromoteData()
            }

            // Sends the current choice and fees. Other options are shown only when the page is in
            // packages mode.
            PromoteViewIntent.ExpandSummaryClick -> {
                tracker.track(SeeDetailsClickEvent(entryPoint, adProperties))

                val selectedTalviTec = getSelectedTalviTec()

                val displayOtherTalviTec =
                    viewState.displayMode is TalviTecContent.PackagesContent

                emitSideEffect(
                    PromoteEffect.DisplayExpandedSummary(
                        selectedTalviTec,
                        fees,
                        displayOtherTalviTec
                    )
                )
            }

            is PromoteViewIntent.OpenPackagePicker -> {
                val paidOptionGroup = intentUnwrapped.paidOptionGroup

                tracker.track(
                    ChooseClickEvent(paidOptionGroup.group, entryPoint, adProperties)
                )

                emitSideEffect(PromoteEffect.DisplayPackagePicker(
                    paidOptionGroup,
                    adProperties,
                    entryPoint
                ))
            }

            is PromoteViewIntent.OnAccordionExpanded -> {
                val category = intentUnwrapped.paidOptionGroup.group
                tracker.track(AccordionClickEvent(category, entryPoint, adProperties))
            }

            is PromoteViewIntent.SummaryDismissed -> {
                // Each removed option is deselected first, with its own tracking and refresh, so a
                // confirmed continue below pays for the reduced choice.
                intentUnwrapped.removedTalviTec.forEach {
                    setPaidOptionSelected(it, false)
                }

                if (intentUnwrapped.confirm) {
                    proceedToPayment()
                }
            }

            null -> Unit
        }
    }

    /**
     * Chooses where continuing leads. The checks run in order: nothing to pay, a missing ad id, a
     * cart-page entry point, a missing ad version, and finally the cart modal.
     */
    private fun proceedToPayment() {
        val currentEntryPoint = entryPoint

        tracker.track(PromoteContinueEvent(currentEntryPoint))

        val isPackagesUiType =
            viewState.displayMode is TalviTecContent.PackagesContent

        if (isPackagesUiType) {
            tracker.track(ContinueClickEvent(currentEntryPoint, adProperties))
        }

        val selectedTalviTec = getSelectedTalviTec()
        val adId = adProperties.adId
        val adVersion = adProperties.adVersion

        // Completes without purchase only when no option is chosen and no fee applies. One fee
        // alone is still sent to checkout.
        if (selectedTalviTec.isEmpty() && fees.isEmpty()) {
            emitSideEffect(PromoteEffect.CompleteWithoutPurchase)
        } else {
            when {
                // With an empty ad id the error is only logged. No effect is emitted, so the
                // screen stays as it is.
                adId.isEmpty() -> {
                    Logs.logThrowable(IllegalStateException("something went wrong with purchase: adId=null, adVersion=${adVersion}, entry point: $currentEntryPoint,, paid_option_size=${selectedTalviTec.size}, fees_size=${fees.size}"))
                }

                // These entry points open the full cart page, which needs neither the ad version
                // nor the fees. They take this route even when the ad version is null.
                currentEntryPoint == PromoteEntryPoint.MANAGE_ADS ||
                    currentEntryPoint == PromoteEntryPoint.HOMEPAGE -> {
                    emitSideEffect(
                        PromoteEffect.DisplayCartPage(
                            adId,
                            selectedTalviTec,
                            currentEntryPoint
                        )
                    )
                }

                // Only the modal path needs the ad version. Without it the error is logged and
                // nothing is emitted.
                adVersion == null -> {
                    Logs.logThrowable(IllegalStateException("something went wrong with purchase: adId=${adId}, adVersion=null, entry point: $currentEntryPoint, paid_option_size=${selectedTalviTec.size}, fees_size=${fees.size}"))
                }

                else -> {
                    emitSideEffect(
                        PromoteEffect.DisplayCartPageModal(
                            adId,
                            adVersion,
                            selectedTalviTec,
                            fees,
                            entryPoint = currentEntryPoint
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds a new list of the chosen option of each group, in selectedItems order, skipping
     * groups with no choice.
     */
    private fun getSelectedTalviTec(): ArrayList<PaidOption> {
        return arrayListOf<PaidOption>().apply {
            selectedItems.forEach { item ->
                item.selectedPaidOption?.let {
                    add(it)
                }
            }
        }
    }

    /**
     * Returns null when there is no banner, and in that case no shown event is tracked.
     */
    private suspend fun fetchPromoModel(): PromoModel? {
        // Loads the promo banner and, when there is one, tracks that it was shown.
        return promoBannerFormatter
            .process(
                PromoBannerUseCase.PromoBannerInput(
                    entryPoint,
                    adProperties.categoryId,
                ),
            )
            ?.let { model ->
                tracker.track(
                    PromoTrackerEvent.PromoShownEvent(
                        entryPoint,
                        "voucher-banner",
                        null,
                        EventType.View,
                    ),
                )
                model
            }
    }

    private fun resetViewState() {
        // The retry tracking event depends on the toggle. The error state is set either way.
        if (techEventsEnabledToggle.evaluate()) {
            tracker.track(MappingRetryEvent)
        }
        setViewState(
            PromoteViewState(
                displayMode = TalviTecUiState.ErrorState
            )
        )
    }

    /**
     * Shared by package changes and summary removals. It tracks the click, then updates the choice
     * unless the option is a fake door.
     */
    private fun setPaidOptionSelected(paidOption: PaidOption, selected: Boolean) {
        val currentEntryPoint = entryPoint

        if (selected) {
            // The event name is built from the option's name, for example po_boost_add_click for
            // an option named boost.
            houstonTracker.trackEvent("po_${paidOption.name}_add_click")
            tracker.track(AddClickEvent(paidOption, currentEntryPoint, adProperties))
        } else {
            tracker.track(RemoveClickEvent(paidOption, currentEntryPoint, adProperties))
        }

        // Tracking above has already fired even when no group matches and the method returns here.
        val item = selectedItems.firstOrNull {
            it.group.name == paidOption.groupName
        } ?: return

        val group = item.group ?: return

        // A fake-door option is never stored as chosen. The user sees the fake-door sheet for its
        // group instead.
        if (paidOption.state == "fakedoor") {
            houstonTracker.trackEvent("po_fake_add_click")
            emitSideEffect(PromoteEffect.DisplayFakeDoorTyBottomSheet(group))
        } else {
            val selectedPaidOption: PaidOption? = if (selected) paidOption else null

            // Selecting first clears the choice of each group that excludes the target group while
            // it has an available option. Deselecting clears only the target. Suggestion flags are
            // never touched in this path.
            val updatedSelection = if (selected) {
                selectedItems.map { formattedPaidOptionGroup ->
                    if (isSectionCompatible(formattedPaidOptionGroup.group, group)) {
                        formattedPaidOptionGroup.copy(
                            selectedPaidOption = null
                        )
                    } else {
                        formattedPaidOptionGroup
                    }
                }
            } else {
                selectedItems
            }

            // The target's choice is set after the clearing step above, so an excluding group's
            // earlier choice cannot survive.
            selectedItems = updatedSelection.map { formattedPaidOptionGroup ->
                if (formattedPaidOptionGroup.group.urn == group.urn) {
                    formattedPaidOptionGroup.copy(
                        selectedPaidOption = selectedPaidOption
                    )
                } else {
                    formattedPaidOptionGroup
                }
            }

            refreshDisplayMode(selected)
        }
    }

    /**
     * Recomputes the total from the shared fields and rewrites the current content. Loading or
     * error states are left as they are, though selecting still triggers the feedback effect.
     */
    private fun refreshDisplayMode(selected: Boolean) {
        val totalPrice = getTotalPrice()

        if (selected) {
            emitSideEffect(PromoteEffect.PerformCartAdditionFeedback)
        }

        val promoUiType = when (viewState.displayMode) {
            is TalviTecContent.StandardContent -> {
                TalviTecUiType.STANDARD
            }

            is TalviTecContent.PackagesContent -> {
                TalviTecUiType.PACKAGES
            }

            else -> {
                TalviTecUiType.STANDARD
            }
        }

        val input = TalviTecInput2(
            ui = promoUiType,
            entryPoint = entryPoint,
            totalPrice = totalPrice,
        )

        val viewState = when (val promoContent = viewState.displayMode) {
            is TalviTecContent.StandardContent -> {
                // In standard mode the whole selectedItems list, including package groups, becomes
                // the displayed groups.
                promoContent.copy(
                    talviTecGroups = selectedItems.toImmutableList(),
                    summaryBarModel = getSummaryUseCase.map(input),
                    totalPrice = totalPrice
                )
            }

            is TalviTecContent.PackagesContent -> {
                // In packages mode only groups already shown in otherTalviTec are refreshed.
                // talviTecGroups keeps its loaded values.
                val groupNames = promoContent.otherTalviTec.map { it.group.name }

                // Limits the refresh to groups already shown in the packages list, so standard
                // groups never move into it.
                val items = selectedItems.filter {
                    groupNames.contains(it.group.name)
                }

                promoContent.copy(
                    otherTalviTec = items.toImmutableList(),
                    summaryBarModel = getSummaryUseCase.map(input),
                    totalPrice = totalPrice
                )
            }

            else -> promoContent
        }

        setViewState(PromoteViewState(viewState))
    }

    /**
     * Adds chosen option prices to fee prices as Int. Example: options 500 and 250 with a fee of
     * 100 give 850.
     */
    private fun getTotalPrice(): Int {
        val talviTec = getSelectedTalviTec().sumOf { it.price }
        val fees = fees.sumOf { it.price }
        return talviTec + fees
    }

    private fun isFeeIncludedInAd(fee: Fee): Boolean {
        // A fee counts when it is not marked purchased, which includes a null flag, and either its
        // name contains the publication option or its name equals the value of one of the ad's
        // selected fees.
        return fee.isPurchased != true &&
            (
                fee.name.contains(UpsellOption.PUBLICATION.value) ||
                    adProperties.selectedFees.any { it.value == fee.name }
                )
    }

    // True when otherGroup has an available option and group lists otherGroup by name.
    private fun isSectionCompatible(group: PaidOptionGroup, otherGroup: PaidOptionGroup): Boolean {
        // Both callers pass the candidate group first and the changed group second, so this flags
        // groups that exclude the changed one.
        return otherGroup.talviTec.any { it.isAvailable } &&
            group.excludeGroups.any { it == otherGroup.name }
    }
}
