/*
 * Runs the second step of the ad-insertion form: an MVI store holds the list of form widget
 * states, and every view intent updates both that list and the shared step-two data kept in
 * ConfigurationState. onCreate builds the first widget list from the stored configuration, and
 * intents then arrive through viewIntentObserver and are handled one at a time in onIntent.
 * Changing the ad type, the shippable toggle or a dependent picker value refetches the form
 * configuration, rebuilds the widgets, and rolls the change back with an error if the fetch fails.
 * Title and description edits are validated remotely when the field loses focus. Navigation,
 * pickers, shipment flows and errors leave as side effects.
 */
package it.subito.adin.impl.renbeto.steptwo

import ad.listing.ListingType
import adin.formwidget.FormItemMapper
import calvovia.PageEvent
import renravel.AdInExperimentToggle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ad.schema.FieldGroupLookup
import app.ad.schema.FormFieldType
import app.ad.schema.DependentFieldRule
import app.ad.schema.ListingFieldId
import app.renbeto.widgetstate.FormWidgetState
import app.event.OneShotValue
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.tracking.event.Tracker2
import ads2.Category2
import category.data.CategoryDataSource
import feature.toggles.HoustonTracker
import it.subito.adin.api.renbeto.AdInEntryPoint
import it.subito.adin.impl.renbeto.datamodel.flowstate.Feature
import it.subito.adin.impl.renbeto.datamodel.widgetstate.FormWidgetError
import it.subito.adin.impl.renbeto.error.AdInErrorType
import it.subito.adin.impl.renbeto.flowstate.ConfigurationState
import it.subito.adin.impl.renbeto.stepone.usecase.FetchConfigUseCase
import it.subito.adin.impl.renbeto.steptwo.validation.DescriptionValidator
import it.subito.adin.impl.renbeto.steptwo.validation.ValidateDescriptionUseCase
import it.subito.adin.impl.renbeto.steptwo.validation.ValidateTitleUseCase
import it.subito.adinshipment.api.ShippingChoice
import it.subito.common.ui.widget.CactusSegmentedControl
import it.subito.shipping.api.configuration.ShippingConfiguration
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.LiveData
import app.core.Either
import resources.ResourcesProvider
import shipping.proximity.AccountType
import shipping.configuration.ShippingConfigurationUseCase
import shipping.input.splitPipes
import typology.InvalidatingTypology

/**
 * Keeps no form data of its own beyond the store and the two pending-text fields; the step's
 * values live in adInViewModel, and widgets are rebuilt from adInViewModel.configuration.
 */
internal class QuasaRenTwoModelImpl(
    private val adInViewModel: ConfigurationState,
    private val validateTitleUseCase: ValidateTitleUseCase,
    private val validateDescriptionUseCase: DescriptionValidator,
    private val fetchConfigUseCase: FetchConfigUseCase,
    private val resourcesProvider: ResourcesProvider,
    private val tracker: Tracker2,
    private val validateFormWidgetStateUseCase: ValidateDescriptionUseCase,
    private val formConfigurationRepository: CategoryDataSource,
    private val entryPoint: AdInEntryPoint,
    private val fetchShippingConfigurationUseCase: ShippingConfigurationUseCase,
    private val getWidgetUseCase: FormItemMapper,
    private val adinFashionBrandFieldEnabled: AdInExperimentToggle,
    private val houstonTracker: HoustonTracker
) : ViewModel(), QuasaRenTwoView {

    /**
     * The initial continue label is one of two string resources, chosen by whether stepTwoInfo
     * already carries an id; widgets stay empty until onCreate runs refreshWidgets.
     */
    private val store = MviModelImpl<QuasaRenTwoViewState, QuasaRenTwoSideEffect, QuasaRenTwoViewIntent>(
        QuasaRenTwoViewState(
            btnContinueLabel = resourcesProvider.getString(
                if (adInViewModel.stepTwoInfo.id != null) 2132017315 else 2132017330
            )
        ),
        false,
    )

    /**
     * Cancelled and set back to null each time the shipment button is clicked.
     */
    private var job: Job? = null

    /**
     * The two background resources that the scroll intents swap into continueButtonBackground: the
     * header value while the list is scrolling, the footer value once it is fully scrolled.
     */
    companion object {
        private const val COEFFICIENT_HEADER = 2131232276
        private const val COEFFICIENT_FOOTER = 2131232275
    }

    /**
     * This holds the last title text sent to async validation.
     */
    private var pendingValue = ""

    /**
     * This holds the last description text sent to async validation.
     */
    private var pendingDescriptionValue = ""

    /**
     * Each OneShotValue is consumed inside onIntent, so an intent redelivered to the observer is
     * ignored.
     */
    override val viewIntentObserver: Observer<OneShotValue<QuasaRenTwoViewIntent>> =
        Observer { intent -> onIntent(intent) }

    /**
     * Every handler builds its next state by copying this value, so reads after an emit start from
     * the latest state.
     */
    val viewState: QuasaRenTwoViewState
        get() = store.viewState

    override val sideEffectLiveData: MutableLiveData<OneShotValue<QuasaRenTwoSideEffect>>
        get() = store.sideEffectLiveData

    override val viewStateSource: LiveData<QuasaRenTwoViewState>
        get() = store.viewStateSource

    fun emitSideEffect(sideEffect: QuasaRenTwoSideEffect) {
        store.emitSideEffect(sideEffect)
    }

    fun emitViewState(viewState: QuasaRenTwoViewState) {
        store.setViewState(viewState)
    }

    /**
     * Must run before intents are handled, because every intent handler maps over
     * viewState.widgets and finds nothing until this first build.
     */
    override fun onCreate() {
        refreshWidgets(
            adType = adInViewModel.stepTwoInfo.adType,
            isShipmentAvailable = adInViewModel.stepTwoInfo.isShipmentAvailable,
        )

        // The page event is sent only when a category is selected, with the step number 2 and the
        // current title.
        if (adInViewModel.isCategorySelected) {
            tracker.track(
                PageEvent(
                    entryPoint,
                    adInViewModel.stepTwoInfo.id,
                    2,
                    adInViewModel.category.id,
                    adInViewModel.stepTwoInfo.title,
                    false
                )
            )
        }
    }

    /**
     * Rebuilds the widgets from the current configuration, keeping the widgets already on screen
     * unless the ad type or the shipment availability they were built for has changed.
     */
    private fun refreshWidgets(
        adType: ListingType,
        isShipmentAvailable: Boolean,
    ) {
        // Snapshot of the current widgets, used below so a field still present in the new
        // configuration keeps its on-screen state instead of being reset.
        val widgetsOnScreen = viewState.widgets.toMutableList()
        // The result follows the order of widgetsConfiguration; mapNotNull drops every field that
        // gets no widget.
        val widgets = adInViewModel.configuration.widgetsConfiguration.mapNotNull { formItemConfiguration ->
            val fieldId = formItemConfiguration.id
            // The field type depends on the pair of category id and field id, so the same field id
            // can be treated differently in another category.
            val formFieldType = formConfigurationRepository.getFieldType(
                adInViewModel.category.id,
                fieldId
            )
            val input = FormItemMapper.Input(
                fieldId,
                formFieldType,
                formItemConfiguration,
                adType,
                isShipmentAvailable
            )

            // Fields in this fixed list always get a widget; any other field gets one only when
            // its type is VALUE_LIST.
            val resolvedSupportedList = listOf(
                ListingFieldId.AD_TYPE.id,
                ListingFieldId.COMPANY_AD.id,
                ListingFieldId.DESCRIPTION.id,
                ListingFieldId.ITEM_SHIPPABLE.id,
                ListingFieldId.PHONE.id,
                ListingFieldId.PHONE_HIDDEN.id,
                ListingFieldId.PRICE.id,
                ListingFieldId.SHIPPING_METHOD.id,
                ListingFieldId.TITLE.id,
                ListingFieldId.TOWN.id,
            ).contains(fieldId)

            // For example, a field outside the list whose type is VALUE_LIST is kept, while a
            // field outside the list with any other type maps to null and disappears from the
            // form.
            if (resolvedSupportedList || formFieldType == FormFieldType.VALUE_LIST) {
                // The mapper output is built on every pass but is used only when no matching
                // widget is already on screen.
                val newWidget = getWidgetUseCase.transform(input)
                // AD_TYPE and ITEM_SHIPPABLE widgets are reused only if stepTwoInfo still holds
                // the values they are being built for. updateConfiguration calls this before its
                // success callback writes the new value, so after a switch from SELL to GIFT
                // stepTwoInfo.adType is still SELL, the check fails, and the AD_TYPE widget is
                // rebuilt from the new configuration.
                widgetsOnScreen.firstOrNull { formWidgetState ->
                    val stepTwoInfo = adInViewModel.stepTwoInfo
                    when (fieldId) {
                        ListingFieldId.AD_TYPE.id -> formWidgetState.formItemConfig.id == fieldId &&
                                stepTwoInfo.adType == adType
                        ListingFieldId.ITEM_SHIPPABLE.id -> formWidgetState.formItemConfig.id == fieldId &&
                                stepTwoInfo.isShipmentAvailable == isShipmentAvailable
                        else -> formWidgetState.formItemConfig.id == fieldId
                    }
                } ?: newWidget
            } else {
                null
            }
        }
        // Also clears the loader and needsRefresh, which ends the loading state started by
        // updateConfiguration.
        updateWidgets(
            widgets = widgets,
            highlightErrors = false
        )
    }

    /**
     * consume returns null for a value that was already handled, and the intent is then dropped.
     */
    private fun onIntent(intent: OneShotValue<QuasaRenTwoViewIntent>) {
        val viewIntent = intent.consume() ?: return
        when (viewIntent) {
            is QuasaRenTwoViewIntent.OnTitleTextChanged -> {
                // An unfocused field triggers remote validation; while it is still focused only
                // the local widget check runs.
                val stepTwoDataResult = viewIntent.textViewResult.isFocused

                // stepTwoInfo takes the new title on every change, before and regardless of
                // validation.
                adInViewModel.stepTwoInfo.copy(title = viewIntent.textViewResult.text)
                    .also { newStepTwoAdModel ->
                        adInViewModel.setStepTwoInfoData(newStepTwoAdModel)
                    }

                if (stepTwoDataResult.not()) {
                    val text = viewIntent.textViewResult.text
                    // The coroutine lives in viewModelScope, so it is cancelled when the view
                    // model is cleared and the result is then never applied.
                    viewModelScope.launch {
                        // This is set before the suspending call, so any later title edit
                        // overwrites it.
                        pendingValue = text
                        // A Left result is treated as Valid, so a failed remote check never blocks
                        // the title.
                        val validationResult = validateTitleUseCase.process(
                            ValidateTitleUseCase.Input(text, adInViewModel.category.id)
                        ).let { (it as? Either.Right)?.value ?: ValidateTitleUseCase.ValidationResult.Valid }
                        // Results of a text replaced in the meantime are dropped
                        if (pendingValue == text) {
                            // Example: text "A" is sent, the user then leaves the field with "AB";
                            // pendingValue becomes "AB", so the result for "A" is dropped and only
                            // the one for "AB" is applied.
                            onTitleValidated(validationResult, text)
                        }
                    }
                } else {
                    val titleId = ListingFieldId.TITLE.id
                    // Only the TITLE widget changes; its text is replaced and rechecked locally
                    // with an empty list where the remote path passes forbidden words.
                    val a = viewState.widgets.map { widget ->
                        if (
                            widget is FormWidgetState.TitleState &&
                            widget.formItemConfig.id == titleId
                        ) {
                            val newWidget = widget.copy(currentText = viewIntent.textViewResult.text)
                            validateFormWidgetStateUseCase.transform(
                                ValidateDescriptionUseCase.Input(
                                    newWidget,
                                    adInViewModel.category.id,
                                    emptyList()
                                )
                            ).state
                        } else widget
                    }

                    // Leaves highlightErrors off, so typing never scrolls the list to an error.
                    updateWidgets(a, highlightErrors = false)
                }
            }
            is QuasaRenTwoViewIntent.OnDescriptionTextChanged -> {
                // Same flow as the title: unfocused text goes to remote validation, focused text
                // only to the local widget check.
                val stepTwoDataResult = viewIntent.textViewResult.isFocused

                // The description is stored in stepTwoInfo before any validation result is known.
                adInViewModel.stepTwoInfo.copy(
                    description = viewIntent.textViewResult.text
                ).also { newStepTwoAdModel ->
                    adInViewModel.setStepTwoInfoData(newStepTwoAdModel)
                }
                // Results are matched against pendingDescriptionValue, kept apart from the title's
                // pendingValue so title and description checks do not cancel each other out.
                if (stepTwoDataResult.not()) {
                    val text = viewIntent.textViewResult.text
                    viewModelScope.launch {
                        // This is set before the suspending call, so any later description edit
                        // overwrites it.
                        pendingDescriptionValue = text
                        // A Left result counts as Valid, so a failed request leaves the
                        // description accepted.
                        val validationResult = validateDescriptionUseCase.process(
                            DescriptionValidator.Input(text, adInViewModel.category.id)
                        ).let { (it as? Either.Right)?.value ?: DescriptionValidator.ValidationResult.Valid }
                        // Results of a text replaced in the meantime are dropped
                        if (pendingDescriptionValue == text) {
                            // Applies the result only when no newer unfocused description was sent
                            // during the call.
                            onDescriptionValidated(validationResult, text)
                        }
                    }
                } else {
                    // Only the DESCRIPTION widget is rechecked locally; unlike the title path, no
                    // forbidden-word list is passed here.
                    val descriptionId = ListingFieldId.DESCRIPTION.id
                    val a = viewState.widgets.map { widget ->
                        if (
                            widget is FormWidgetState.DescriptionState &&
                            widget.formItemConfig.id == descriptionId
                        ) {
                            val newWidget = widget.copy(currentText = viewIntent.textViewResult.text)
                            validateFormWidgetStateUseCase.transform(
                                ValidateDescriptionUseCase.Input(
                                    newWidget,
                                    adInViewModel.category.id
                                )
                            ).state
                        } else widget
                    }
                    // Emits the list without scrolling to errors.
                    updateWidgets(a, highlightErrors = false)
                }
            }

            is QuasaRenTwoViewIntent.OnValuePickerClicked -> {
                // If no widget has the clicked id, no picker is opened.
                viewState.widgets.firstOrNull { widget ->
                    widget.formItemConfig.id == viewIntent.widgetId
                }?.also { widgetState ->
                    val title = formConfigurationRepository.getFieldLabel(
                        adInViewModel.category.id,
                        viewIntent.widgetId
                    ).orEmpty()

                    // The picker gets a new ArrayList holding the widget's value list, plus the
                    // current value id so it can show the selection.
                    emitSideEffect(
                        QuasaRenTwoSideEffect.ValuePickerSelectionFlow(
                            title = title,
                            valueId = viewIntent.valueId,
                            widgetId = viewIntent.widgetId,
                            valueList = ArrayList(widgetState.formItemConfig.valueList)
                        )
                    )
                }
            }

            is QuasaRenTwoViewIntent.OnTownPickerClicked -> {
                // Opens the town sheet with the town the view reports as current; the picked town
                // returns through OnValuePickerResult with the TOWN id.
                emitSideEffect(
                    QuasaRenTwoSideEffect.ShowTownBottomSheet(
                        viewIntent.currentTown
                    )
                )
            }

            is QuasaRenTwoViewIntent.OnValuePickerResult -> {
                // The type is looked up again here instead of being read from the widget, so
                // storage follows the repository's type for the current category.
                val currentCategoryId = adInViewModel.category.id
                val formFieldType = formConfigurationRepository.getFieldType(
                    currentCategoryId,
                    viewIntent.widgetId
                )

                // VALUE_LIST results go into adFeatures keyed by widget id, as the picked label and
                // value id. Town stores the pair as (id, label), the order the ad's request reads,
                // and any other field type stores nothing in stepTwoInfo.
                if (formFieldType == FormFieldType.VALUE_LIST) {
                    // A mutable copy of the features map; setting an existing key replaces the
                    // earlier pick, so each widget id keeps one feature.
                    val adFeaturesContainer = adInViewModel.stepTwoInfo.adFeatures.toMutableMap()

                    // result.first is the label and result.second the id, the same order the
                    // picker widget's value pair uses below.
                    adFeaturesContainer[viewIntent.widgetId] = Feature(
                        id = viewIntent.result.second,
                        label = viewIntent.result.first
                    )

                    adInViewModel.stepTwoInfo.copy(
                        adFeatures = adFeaturesContainer
                    ).also { newStepTwoAdModel ->
                        adInViewModel.setStepTwoInfoData(newStepTwoAdModel)
                    }
                } else if (viewIntent.widgetId == ListingFieldId.TOWN.id) {
                    adInViewModel.stepTwoInfo.copy(
                        town = viewIntent.result.second to viewIntent.result.first
                    ).also { newStepTwoAdModel ->
                        adInViewModel.setStepTwoInfoData(newStepTwoAdModel)
                    }
                }

                // A dependent field is treated as invalidating only while the experiment toggle
                // evaluates to true; otherwise the pick is applied locally without a refetch.
                val invalidatingField =
                    FieldGroupLookup.isDependentField(viewIntent.widgetId) &&
                        adinFashionBrandFieldEnabled.evaluate()

                if (invalidatingField) {
                    // Built from the picked value id and the widget id, and sent with the
                    // configuration request.
                    val invalidatingTypology = InvalidatingTypology(
                        viewIntent.result.second,
                        viewIntent.widgetId
                    )
                    // Precondition: every id that FieldGroupLookup reports as dependent needs a
                    // matching DependentFieldRule entry, or this throws inside the intent handler.
                    val field = DependentFieldRule.entries.firstOrNull { entry ->
                        entry.id == viewIntent.widgetId
                    } ?: throw IllegalArgumentException("DependentFieldRule not found")
                    // The field ids whose picker values are reset to an empty pair once the new
                    // configuration arrives.
                    val dependentFields = field.dependentFields
                    // On success the callback runs after refreshWidgets, so it maps the rebuilt
                    // widgets. On failure the loader is hidden and needsRefresh names the picked
                    // widget, while stepTwoInfo keeps the new pick already written above.
                    updateConfiguration(
                        adType = adInViewModel.stepTwoInfo.adType,
                        isShipmentAvailable = adInViewModel.stepTwoInfo.isShipmentAvailable,
                        onSuccessCallback = {
                            // Selects the picked value and clears the fields depending on it
                            val widgets = viewState.widgets.map { widget ->
                                when {
                                    // Widgets that are not value pickers pass through unchanged.
                                    widget !is FormWidgetState.ValuePickerState -> widget
                                    // The picked widget takes the new value and loses any previous
                                    // error.
                                    widget.formItemConfig.id == viewIntent.widgetId -> widget.copy(
                                        error = FormWidgetError(),
                                        value = viewIntent.result.first to viewIntent.result.second
                                    )
                                    // Dependents reset to an empty label and id, so the user must
                                    // pick them again from the new value list.
                                    widget.formItemConfig.id in dependentFields -> widget.copy(
                                        value = "" to ""
                                    )
                                    else -> widget
                                }
                            }
                            updateWidgets(widgets, highlightErrors = false)
                        },
                        invalidatingTypology = invalidatingTypology,
                        onFailureCallback = { errorType ->
                            showError(errorType)
                            emitViewState(
                                viewState.copy(
                                    showLoader = false,
                                    needsRefresh = viewState.widgets.firstOrNull { widget ->
                                        widget.formItemConfig.id == viewIntent.widgetId
                                    }
                                )
                            )
                        }
                    )
                } else {
                    // Non-invalidating path: only the matching picker widget changes, with its
                    // value set and its error cleared.
                    val a = viewState.widgets.map { widget ->
                        if (
                            widget is FormWidgetState.ValuePickerState &&
                            widget.formItemConfig.id == viewIntent.widgetId
                        ) {
                            widget.copy(
                                error = FormWidgetError(),
                                value = viewIntent.result.first to viewIntent.result.second
                            )
                        } else widget
                    }
                    updateWidgets(
                        widgets = a,
                        highlightErrors = false
                    )
                }
            }

            is QuasaRenTwoViewIntent.OnPriceChanged -> {
                // The price is stored as received, with no validation here.
                adInViewModel.stepTwoInfo.copy(
                    price = viewIntent.price
                ).also { newStepTwoAdModel ->
                    adInViewModel.setStepTwoInfoData(newStepTwoAdModel)
                }
                // The PRICE widget's error is cleared on every change, so a continue-time error
                // goes away as soon as the user edits the price.
                val a = viewState.widgets.map { widget ->
                    if (
                        widget is FormWidgetState.PriceState &&
                        widget.formItemConfig.id == ListingFieldId.PRICE.id
                    ) {
                        widget.copy(
                            error = FormWidgetError(),
                            currentPrice = viewIntent.price
                        )
                    } else widget
                }

                updateWidgets(a, highlightErrors = false)
            }

            is QuasaRenTwoViewIntent.OnPhoneNumberChanged -> {
                // The phone number is stored before the widget is rechecked.
                adInViewModel.stepTwoInfo.copy(
                    phoneNumber = viewIntent.phoneNumber
                ).also { newStepTwoAdModel ->
                    adInViewModel.setStepTwoInfoData(newStepTwoAdModel)
                }

                // Only the PHONE widget is rechecked; PHONE_HIDDEN is handled by OnToggleChanged.
                val widgetsFinal = viewState.widgets.map { widget ->
                    if (
                        widget is FormWidgetState.PhoneNumberState &&
                        widget.formItemConfig.id == ListingFieldId.PHONE.id
                    ) {
                        // The new number is put into the widget first, so the local check runs on
                        // the edited value.
                        val newWidget = widget.copy(currentNumber = viewIntent.phoneNumber)
                        validateFormWidgetStateUseCase.transform(
                            ValidateDescriptionUseCase.Input(
                                newWidget,
                                adInViewModel.category.id
                            )
                        ).state
                    } else widget
                }
                updateWidgets(widgetsFinal, highlightErrors = false)
            }

            is QuasaRenTwoViewIntent.OnAdTypeChanged -> {
                // Passes the first dependent feature already picked, if any, so the refetched form
                // is built with that selection.
                val invalidatingTypology = findInvalidatingEntry()
                // stepTwoInfo.adType changes only in the success callback. Until then it still
                // holds the previous type, which refreshWidgets relies on to rebuild the AD_TYPE
                // widget.
                updateConfiguration(
                    adType = viewIntent.adType,
                    isShipmentAvailable = adInViewModel.stepTwoInfo.isShipmentAvailable,
                    onSuccessCallback = {
                        adInViewModel.stepTwoInfo.copy(
                            adType = viewIntent.adType
                        ).also { newStepTwoAdModel ->
                            adInViewModel.setStepTwoInfoData(newStepTwoAdModel)
                        }
                    },
                    invalidatingTypology = invalidatingTypology,
                    onFailureCallback = { errorType ->
                        // Restores the ad type selected before the change
                        val rollbackType =
                            if (viewIntent.adType == ListingType.SELL) ListingType.GIFT else ListingType.SELL
                        adInViewModel.stepTwoInfo.copy(
                            adType = rollbackType,
                        ).also { newStepTwoAdModel ->
                            adInViewModel.setStepTwoInfoData(newStepTwoAdModel)
                        }

                        viewState.widgets.map { widget ->
                            if (
                                widget is FormWidgetState.SegmentedControlState &&
                                widget.formItemConfig.id == ListingFieldId.AD_TYPE.id
                            ) {
                                // The rollback type is the other of SELL and GIFT: a failed switch
                                // to GIFT restores SELL and shows the first segment, and a failed
                                // switch to any type other than SELL restores SELL.
                                widget.copy(
                                    currentItem =
                                    if (rollbackType == ListingType.SELL)
                                        CactusSegmentedControl.Item.FIRST
                                    else
                                        CactusSegmentedControl.Item.SECOND
                                )
                            } else widget
                        }.also { widgets ->
                            showError(errorType)

                            // needsRefresh is taken from the widgets before this list replaces
                            // them, and the loader is hidden here because updateWidgets is not
                            // called on failure.
                            emitViewState(
                                viewState.copy(
                                    needsRefresh = viewState.widgets.find { widget ->
                                        widget.formItemConfig.id == ListingFieldId.AD_TYPE.id
                                    },
                                    widgets = widgets,
                                    showLoader = false
                                )
                            )
                        }
                    }
                )
            }

            is QuasaRenTwoViewIntent.OnToggleChanged -> {
                // Hiding the phone is local only: it is stored and mirrored in the toggle widget
                // without a refetch.
                if (viewIntent.id == ListingFieldId.PHONE_HIDDEN.id) {
                    adInViewModel.setStepTwoInfoData(
                        adInViewModel.stepTwoInfo.copy(
                            hidePhone = viewIntent.newValue
                        )
                    )
                    // Only the PHONE_HIDDEN toggle widget takes the new value.
                    viewState.widgets.map { widget ->
                        if (
                            widget is FormWidgetState.ToggleState &&
                            widget.formItemConfig.id == ListingFieldId.PHONE_HIDDEN.id
                        ) {
                            widget.copy(
                                currentValue = viewIntent.newValue,
                            )
                        } else widget
                    }.also { widgets ->
                        updateWidgets(
                            widgets, highlightErrors = false
                        )
                    }
                } else if (viewIntent.id == ListingFieldId.ITEM_SHIPPABLE.id) {
                    // The shippable toggle changes the form, so it refetches the configuration
                    // with the new value and the current dependent selection.
                    val invalidatingTypology = findInvalidatingEntry()
                    // stepTwoInfo.isShipmentAvailable is written only on success, after
                    // refreshWidgets has compared the old value and rebuilt the ITEM_SHIPPABLE
                    // widget. Toggle ids other than PHONE_HIDDEN and ITEM_SHIPPABLE are ignored.
                    updateConfiguration(
                        adType = adInViewModel.stepTwoInfo.adType,
                        isShipmentAvailable = viewIntent.newValue,
                        onSuccessCallback = {
                            adInViewModel.setStepTwoInfoData(
                                adInViewModel.stepTwoInfo.copy(
                                    isShipmentAvailable = viewIntent.newValue,
                                )
                            )
                        },
                        invalidatingTypology = invalidatingTypology,
                        onFailureCallback = { errorType ->
                            // Restores the shipment availability selected before the change
                            adInViewModel.setStepTwoInfoData(
                                adInViewModel.stepTwoInfo.copy(
                                    isShipmentAvailable = !viewIntent.newValue,
                                )
                            )
                            viewState.widgets.map { widget ->
                                if (
                                    widget is FormWidgetState.ToggleState &&
                                    widget.formItemConfig.id == ListingFieldId.ITEM_SHIPPABLE.id
                                ) {
                                    // The widget is put back to the opposite of the requested
                                    // value, matching the value just restored in stepTwoInfo.
                                    widget.copy(
                                        currentValue = !viewIntent.newValue
                                    )
                                } else widget
                            }.also { widgets ->
                                showError(errorType)
                                // Hides the loader and names the shippable widget in needsRefresh,
                                // so the view can redraw the toggle it had already flipped.
                                emitViewState(
                                    viewState.copy(
                                        needsRefresh = viewState.widgets.find { widget ->
                                            widget.formItemConfig.id == ListingFieldId.ITEM_SHIPPABLE.id
                                        },
                                        widgets = widgets,
                                        showLoader = false
                                    )
                                )
                            }
                        }
                    )
                }
            }

            is QuasaRenTwoViewIntent.OnUserTypeChanged -> {
                // The user type goes into stepTwoInfo, and the COMPANY_AD segmented control shows
                // FIRST for a private user and SECOND otherwise.
                adInViewModel.setStepTwoInfoData(
                    adInViewModel.stepTwoInfo.copy(
                        isPrivateAdvertiser = viewIntent.isPrivateUser,
                    )
                )
                // Only the COMPANY_AD widget changes; the AD_TYPE segmented control is left as it
                // is.
                viewState.widgets.map { widget ->
                    if (
                        widget is FormWidgetState.SegmentedControlState &&
                        widget.formItemConfig.id == ListingFieldId.COMPANY_AD.id
                    ) {
                        widget.copy(
                            currentItem = if (viewIntent.isPrivateUser)
                                CactusSegmentedControl.Item.FIRST
                            else
                                CactusSegmentedControl.Item.SECOND
                        )
                    } else widget
                }.also { widgets ->
                    updateWidgets(widgets = widgets, highlightErrors = false)
                }
            }

            is QuasaRenTwoViewIntent.OnShippingMethodSelected -> {
                // Each account type needs its own value: with a null packageId or a null
                // shippingCost the stored selection stays as it was, but the widget below is still
                // rebuilt.
                when (viewIntent.type) {
                    AccountType.TUTTO_SUBITO -> {
                        // A null carrier string gives an empty list.
                        val carrierList = viewIntent.shippingCarriersSelected?.splitPipes().orEmpty()
                        viewIntent.packageId?.let { packageSize ->
                            adInViewModel.shippingSelection.run {
                                userChoice = ShippingChoice.FullShipping(
                                    packageSize,
                                    carrierList
                                )
                                adInViewModel.setShippingSelection(
                                    this
                                )
                            }
                        }
                    }

                    // Private shipping keeps only the cost the user entered.
                    AccountType.PRIVATE -> {
                        viewIntent.shippingCost?.let { cost ->
                            adInViewModel.shippingSelection.run {
                                userChoice = ShippingChoice.LiteShipping(cost)
                                adInViewModel.setShippingSelection(
                                    this
                                )
                            }
                        }
                    }
                }

                // The SHIPPING_METHOD widget is rebuilt from effectiveChoice, not from userChoice,
                // so it shows whatever choice the selection resolves to after the update.
                viewState.widgets.map { widget ->
                    if (
                        widget is FormWidgetState.ShipmentMethodState &&
                        widget.formItemConfig.id == ListingFieldId.SHIPPING_METHOD.id
                    ) {
                        // Also copies carriers and options from the stored shipping configuration,
                        // so the widget needs that configuration to be set already.
                        val newWidget = buildShippingEntry(
                            widget,
                            adInViewModel.shippingSelection.effectiveChoice,
                            adInViewModel.shippingConfiguration
                        )
                        // The rebuilt widget is checked locally so a required-field error clears
                        // once a method is chosen.
                        validateFormWidgetStateUseCase.transform(
                            ValidateDescriptionUseCase.Input(
                                newWidget,
                                adInViewModel.category.id
                            )
                        ).state
                    } else widget
                }.also { widgets ->
                    updateWidgets(widgets = widgets, highlightErrors = false)
                }
            }

            QuasaRenTwoViewIntent.OnShipmentButtonClicked -> {
                // cost holds the price for private shipping and the package size for full
                // shipping; -1 is the value buildShippingEntry writes for the field that does not
                // apply.
                val effective = adInViewModel.shippingSelection.effectiveChoice
                val (accType, cost) = when (effective) {
                    is ShippingChoice.FullShipping -> AccountType.TUTTO_SUBITO to effective.packageSizeSelected
                    is ShippingChoice.LiteShipping -> AccountType.PRIVATE to effective.cost
                }
                val shippingConfiguration = adInViewModel.shippingConfiguration

                // Cancels the pending request, if any.
                job?.cancel()
                job = null
                // Example: LiteShipping with cost 5 opens the private edit flow with "5";
                // FullShipping with package size 2 opens the full-shipping edit flow with "2"; a
                // value of -1 in either case starts a new shipment flow.
                when {
                    accType == AccountType.PRIVATE && cost != -1 -> {
                        emitSideEffect(
                            QuasaRenTwoSideEffect.EditPrivateShipmentMethodFlow(
                                categoryId = adInViewModel.category.id,
                                configuration = shippingConfiguration,
                                shipmentCost = cost.toString()
                            )
                        )
                    }
                    accType == AccountType.TUTTO_SUBITO && cost != -1 -> {
                        // The cast holds because accType is TUTTO_SUBITO only for a FullShipping
                        // choice.
                        val carriers = (effective as ShippingChoice.FullShipping).carriersSelectedIds

                        emitSideEffect(
                            QuasaRenTwoSideEffect.EditTuttoSubitoShipmentMethodFlow(
                                categoryId = adInViewModel.category.id,
                                configuration = shippingConfiguration,
                                packageSizeId = cost.toString(),
                                shippingCarriersSelectedIds = carriers,
                            )
                        )
                    }
                    else -> {
                        emitSideEffect(
                            QuasaRenTwoSideEffect.StartShipmentMethodFlow(
                                categoryId = adInViewModel.category.id,
                                configuration = shippingConfiguration
                            )
                        )
                    }
                }
            }

            // Only required widgets are rechecked. Title and description pass their forbidden
            // words and current error message so a remote finding stays in force; every other
            // widget passes an empty list and null.
            QuasaRenTwoViewIntent.OnButtonContinueClicked -> {
                val widgets = viewState.widgets.map { s ->
                    if (s.formItemConfig.isRequired) {
                        val forbiddenWords = when (s) {
                            is FormWidgetState.TitleState -> s.forbiddenWords to s.error.errorMessage
                            is FormWidgetState.DescriptionState -> s.forbiddenWords to
                                    s.error.errorMessage
                            else -> emptyList<String>() to null
                        }
                        val forbiddenWordsResolved = forbiddenWords.first
                        val errorMessage = forbiddenWords.second
                        validateFormWidgetStateUseCase.transform(
                            ValidateDescriptionUseCase.Input(
                                s,
                                adInViewModel.category.id,
                                forbiddenWordsResolved,
                                errorMessage
                            )
                        ).state
                    } else s
                }
                // The first widget with an error decides whether the step can continue.
                val focusErrorField = widgets
                    .firstOrNull { it.error.isOnError }

                if (focusErrorField != null) {
                    // highlightErrors sets scrollToFirstOnError; OnErrorHighlighted then clears it
                    // so the scroll happens once.
                    updateWidgets(widgets, highlightErrors = true)
                } else {
                    // stepTwoInfo is read before the coroutine starts, so the shipping request
                    // uses the title as it was at the click.
                    val stepTwoInfo = adInViewModel.stepTwoInfo
                    emitViewState(
                        viewState.copy(
                            showLoader = true
                        )
                    )
                    // The rechecked widget list is only emitted on the error path; here the loader
                    // covers the shipping configuration request.
                    viewModelScope.launch {
                        val shippingResult = fetchShippingConfigurationUseCase.process(
                            ShippingConfigurationUseCase.Input(adInViewModel.category.id, stepTwoInfo.title)
                        )
                        // The loader is hidden before the result is checked, on success and on
                        // failure alike.
                        emitViewState(viewState.copy(showLoader = false))
                        // The shipping configuration is stored before navigating, so the next step
                        // and later shipment flows read the fetched value.
                        if (shippingResult is Either.Right) {
                            adInViewModel.setShippingConfiguration(shippingResult.value)
                            emitSideEffect(QuasaRenTwoSideEffect.NavigateToNextStep)
                        }
                        if (shippingResult is Either.Left) {
                            showError(AdInErrorType.GENERIC)
                        }
                    }
                }
                // Runs after either branch, but only for this category and only when a required
                // widget is in error, which is the case where the step did not continue.
                if (adInViewModel.category.id == Category2.ABBIGLIAMENTO_ACCESSORI.id) {
                    val errorWidgets = widgets.filter { state ->
                        state.error.isOnError
                    }.takeIf { states ->
                        states.isNotEmpty()
                    }
                    // Example: if the title and price widgets are in error, error_fields is their
                    // two ids joined by a comma, in widget order.
                    if (!errorWidgets.isNullOrEmpty()) {
                        houstonTracker.trackEvent(
                            "Error_Message_Abbigliamento_Accessori_AIF",
                            mapOf(
                                "error_fields" to errorWidgets.joinToString(separator = ",") {
                                    it.formItemConfig.id
                                }
                            )
                        )
                    }
                }
            }

            // Navigation back is left to the view; no step-two data is cleared here.
            QuasaRenTwoViewIntent.OnBackButtonClicked -> {
                emitSideEffect(QuasaRenTwoSideEffect.NavigateToPrevStep)
            }

            // A fling only closes the keyboard; scroll position does not change state here.
            QuasaRenTwoViewIntent.OnListFlinged -> {
                emitSideEffect(QuasaRenTwoSideEffect.CloseKeyboard)
            }

            // The guard skips the emit when the footer background is already set, so repeated
            // scroll events add no state updates.
            QuasaRenTwoViewIntent.OnListFullyScrolled -> {
                if (viewState.continueButtonBackground != COEFFICIENT_FOOTER) {
                    emitViewState(viewState.copy(continueButtonBackground = COEFFICIENT_FOOTER))
                }
            }

            is QuasaRenTwoViewIntent.OnListScrolled -> {
                // Any further scroll switches back to the header background, with the same guard.
                if (viewState.continueButtonBackground != COEFFICIENT_HEADER) {
                    emitViewState(viewState.copy(continueButtonBackground = COEFFICIENT_HEADER))
                }
            }

            // The footer shows again once the keyboard closes.
            QuasaRenTwoViewIntent.OnKeyboardClosed -> {
                if (!viewState.showFooterView) {
                    emitViewState(viewState.copy(showFooterView = true))
                }
            }

            // The footer is hidden while the keyboard is open.
            QuasaRenTwoViewIntent.OnKeyboardOpen -> {
                if (viewState.showFooterView) {
                    emitViewState(viewState.copy(showFooterView = false))
                }
            }
            // Re-emits the same widgets with scrollToFirstOnError off, after the view has scrolled
            // to the first error.
            QuasaRenTwoViewIntent.OnErrorHighlighted -> {
                updateWidgets(viewState.widgets, highlightErrors = false)
            }
        }
    }

    /**
     * Applies a remote description result to the DESCRIPTION widget. A Valid result writes the
     * text and runs the local check; an Invalid one keeps the widget's previous text and passes
     * the forbidden words and the remote message into the local check, which sets the error.
     */
    private fun onDescriptionValidated(
        validationResult: DescriptionValidator.ValidationResult,
        text: String
    ) {
        val descriptionId = ListingFieldId.DESCRIPTION.id
        val updateWidget = viewState.widgets.map { formWidgetState ->
            if (formWidgetState is FormWidgetState.DescriptionState &&
                formWidgetState.formItemConfig.id == descriptionId
            ) {
                var newWidget = formWidgetState
                if (validationResult is DescriptionValidator.ValidationResult.Valid) {
                    newWidget = newWidget.copy(currentText = text)
                }
                // null for Valid, so the local check then gets an empty list and no message.
                val invalidResult = validationResult as? DescriptionValidator.ValidationResult.Invalid
                validateFormWidgetStateUseCase.transform(
                    ValidateDescriptionUseCase.Input(
                        newWidget,
                        adInViewModel.category.id,
                        invalidResult?.forbiddenWords ?: emptyList(),
                        invalidResult?.remoteMessage
                    )
                ).state
            } else formWidgetState
        }
        // Replaces the widget list without scrolling to errors.
        updateWidgets(updateWidget, highlightErrors = false)
    }

    /**
     * Same flow as onDescriptionValidated, for the TITLE widget and the title validator's result.
     */
    private fun onTitleValidated(
        validationResult: ValidateTitleUseCase.ValidationResult,
        text: String
    ) {
        val titleId = ListingFieldId.TITLE.id
        val updateWidget = viewState.widgets.map { formWidgetState ->
            if (formWidgetState is FormWidgetState.TitleState &&
                formWidgetState.formItemConfig.id == titleId
            ) {
                var newWidget = formWidgetState
                // Only an accepted title is written into the widget; a rejected one leaves the
                // previous currentText in place.
                if (validationResult is ValidateTitleUseCase.ValidationResult.Valid) {
                    newWidget = newWidget.copy(currentText = text)
                }
                // For an Invalid result, its forbidden words and remote message flow into the
                // local check below.
                val invalidResult = validationResult as? ValidateTitleUseCase.ValidationResult.Invalid
                validateFormWidgetStateUseCase.transform(
                    ValidateDescriptionUseCase.Input(
                        newWidget,
                        adInViewModel.category.id,
                        invalidResult?.forbiddenWords ?: emptyList(),
                        invalidResult?.remoteMessage
                    )
                ).state
            } else formWidgetState
        }
        updateWidgets(updateWidget, highlightErrors = false)
    }

    /**
     * Every widget update also hides the loader and clears needsRefresh, so each caller that
     * finishes a loading state through here ends it.
     */
    private fun updateWidgets(
        widgets: List<FormWidgetState>,
        highlightErrors: Boolean
    ) {
        emitViewState(
            viewState = viewState.copy(
                widgets = widgets,
                showLoader = false,
                needsRefresh = null,
                scrollToFirstOnError = highlightErrors
            )
        )
    }

    /**
     * A network error gets its own message and icon pair; every other error type shares one
     * generic pair.
     */
    private fun showError(errorType: AdInErrorType) {
        val (errorMessage, errorIcon) = when (errorType) {
            AdInErrorType.NETWORK -> {
                resourcesProvider.getString(2132017327) to 2131231853
            }
            else -> resourcesProvider
                .getString(2132017332) to
                2131231957
        }
        emitSideEffect(
            QuasaRenTwoSideEffect.Error(errorMessage, errorIcon)
        )
    }

    /**
     * Copies a choice into the shipment widget, writing -1 for the field that does not apply:
     * package size for private shipping, cost for full shipping.
     */
    private fun buildShippingEntry(
        shipmentMethod: FormWidgetState.ShipmentMethodState,
        choice: ShippingChoice,
        shipping: ShippingConfiguration
    ): FormWidgetState.ShipmentMethodState {
        val type: AccountType
        val cost: Int
        val packageSize: Int
        val selectedIds: List<String>
        when (choice) {
            is ShippingChoice.LiteShipping -> {
                type = AccountType.PRIVATE
                cost = choice.cost
                packageSize = -1
                selectedIds = emptyList()
            }
            is ShippingChoice.FullShipping -> {
                type = AccountType.TUTTO_SUBITO
                packageSize = choice.packageSizeSelected
                selectedIds = choice.carriersSelectedIds
                cost = -1
            }
        }
        val shippingMethods = shipping.shippingCarriers
        val shippingOptions = shipping.shippingOptions
        // The default-price notice reads the stored selection rather than the choice parameter: it
        // shows only when there is no remote choice and the effective choice is private shipping.
        val shippingSelection = adInViewModel.shippingSelection
        return shipmentMethod.copy(
            currentShippingType = type,
            shippingOptions = shippingOptions,
            shippingCarriers = shippingMethods,
            shippingCarriersSelectedIds = selectedIds,
            packageSelected = packageSize,
            shippingCost = cost,
            defaultPriceNotificationVisible = shippingSelection.remoteChoice == null &&
                    shippingSelection.effectiveChoice is ShippingChoice.LiteShipping
        )
    }

    /**
     * Fetches the configuration for the given ad type and shipment availability, then rebuilds
     * the widgets and calls [onSuccessCallback], or calls [onFailureCallback] with the error.
     */
    private fun updateConfiguration(
        adType: ListingType,
        isShipmentAvailable: Boolean,
        onSuccessCallback: () -> Unit,
        invalidatingTypology: InvalidatingTypology?,
        onFailureCallback: (AdInErrorType) -> Unit,
    ) {
        // The loader is shown and the keyboard closed before the request, so the form cannot be
        // edited while the configuration reloads.
        emitViewState(viewState.copy(showLoader = true))
        emitSideEffect(QuasaRenTwoSideEffect.CloseKeyboard)
        viewModelScope.launch {
            // Every refetch from this screen sends isInvalidating true, with or without an
            // invalidating typology.
            val adTypeResult = fetchConfigUseCase.process(
                FetchConfigUseCase.FetchConfigInput(
                    configurationId = adInViewModel.category.id,
                    adType = adType,
                    isShipmentAvailable = isShipmentAvailable,
                    invalidatingTypology = invalidatingTypology,
                    isInvalidating = true
                )
            )

            if (adTypeResult is Either.Right) {
                // Only widgetsConfiguration is replaced; the rest of the stored configuration
                // stays as it was.
                adInViewModel.setConfiguration(
                    adInViewModel.configuration.copy(
                        widgetsConfiguration = adTypeResult.value.widgetsConfiguration
                    )
                )

                // Order matters: refreshWidgets has to run while stepTwoInfo still holds the old
                // ad type and shipment values, because onSuccessCallback is where callers write
                // the new ones.
                refreshWidgets(adType, isShipmentAvailable)
                onSuccessCallback()
            }

            if (adTypeResult is Either.Left) {
                // Network maps to NETWORK; NotLogged and Unknown both map to GENERIC and show the
                // same message.
                val errorType = when (adTypeResult.value) {
                    FetchConfigUseCase.FetchConfigError.Network -> AdInErrorType.NETWORK
                    FetchConfigUseCase.FetchConfigError.NotLogged,
                    FetchConfigUseCase.FetchConfigError.Unknown -> AdInErrorType.GENERIC
                }
                onFailureCallback(errorType)
            }
        }
    }

    /**
     * Returns the first selected feature whose field invalidates other fields, if any.
     */
    private fun findInvalidatingEntry(): InvalidatingTypology? {
        // Returns the first dependent feature in the map's iteration order, or null when none is
        // picked, in which case the fetch carries no typology.
        return adInViewModel.stepTwoInfo.adFeatures.entries.find { entry ->
            FieldGroupLookup.isDependentField(entry.key)
        }?.let { entry ->
            InvalidatingTypology(
                entry.value.id,
                entry.key,
            )
        }
    }

    /**
     * Each lifecycle callback is forwarded to the store unchanged.
     */
    override fun onPause() {
        store.onPause()
    }

    override fun onStart() {
        store.onStart()
    }

    override fun onResume() {
        store.onResume()
    }

    override fun onStop() {
        store.onStop()
    }
}
