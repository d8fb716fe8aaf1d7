/*
 * Runs the phone-number entry screen as an MVI ViewModel. View intents arrive through
 * viewIntentObserver, and handleIntent consumes each one. It then either replaces the immutable
 * view state with a copy or emits a one-shot side effect; both live in stateHolder and reach the
 * view through viewStateSource and sideEffectLiveData. Confirming sets the loading flag and starts
 * the OTP request in viewModelScope. Tapping the prefix fetches country codes, falling back to one
 * default entry, and asks the view to show a picker.
 */
package it.subito.phoneverificationwidget.impl.phonenumber

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Either
import app.event.OneShotValue
import app.livedata.ObservableLiveData
import app.lookup.ItemPredicate
import app.lookup.OtpRepository
import app.lookup.PhoneVerificationApi
import app.lookup.StringPredicate
import app.login.social.SocialLoginApi
import app.login.social.SocialNetwork
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.phoneverification.events.CloseFlowClickEvent
import app.phoneverification.events.InsertNumberViewEvent
import app.phoneverification.events.OtpRequestedConfirmationEvent
import app.providers6.StringPairSource
import app.tracking.event.Tracker2
import feature.toggles.FeatureFlags
import it.subito.login.api.AuthenticationSource
import it.subito.phoneverificationwidget.api.models.Challenge
import it.subito.phoneverificationwidget.impl.phonenumber.prefix.PrefixItemValue
import it.subito.phoneverificationwidget.impl.phonenumber.prefix.PrefixesListState2
import it.subito.phoneverificationwidget.impl.phonenumber.utils.SaveLastChallengeUseCase
import it.subito.toggles.PrefixPhoneVerificationToggle
import kotlinx.coroutines.launch
import phone.prefix.network.CountryCodesApi

/**
 * enablePrefix is a plain constructor parameter, so it is read only once, in init, to set
 * prefixEnabled, and is never checked again.
 */
internal class InsertNumberModelImpl(
    val userId: String,
    val initialNumber: String?,
    val source: SocialNetwork,
    val authenticationSource: AuthenticationSource,
    val phoneVerificationWidgetRepository: SocialLoginApi,
    val lastChallengeProvider: PhoneVerificationApi,
    val isValidLastChallengeUseCase: ItemPredicate,
    val saveLastChallengeUseCase: SaveLastChallengeUseCase,
    val invalidNumbersProvider: OtpRepository,
    val isNumberAlreadyInvalidUseCase: StringPredicate,
    val funnelIDProvider: StringPairSource,
    val tracker: Tracker2,
    enablePrefix: PrefixPhoneVerificationToggle,
    private val prefixesService: CountryCodesApi,
    private val prefixesMapper: PrefixesListState2,
) : ViewModel(), InsertNumberViewModel,
    MviViewModel<InsertNumberViewState, InsertNumberEffect, InsertNumberViewIntent> {
    /**
     * Must stay above the init block: property initializers and init run in textual order, and
     * init reads viewState through stateHolder, which would still be null if declared later.
     */
    private val stateHolder =
        MviModelImpl<InsertNumberViewState, InsertNumberEffect, InsertNumberViewIntent>(
            InsertNumberViewState(),
            false
        )

    /**
     * Single-item fallback that loadPrefixes returns when the service fails or sends no codes.
     */
    private val defaultPrefix = PrefixItemValue("Italia", "+39")

    override val viewIntentObserver: Observer<OneShotValue<InsertNumberViewIntent>> = Observer { handleIntent(it) }

    init {
        updateViewState(
            viewState.copy(
                prefixEnabled = FeatureFlags.isEnabled(enablePrefix),
            )
        )
    }

    val viewState: InsertNumberViewState
        get() = stateHolder.viewState

    override val viewStateSource: ObservableLiveData<InsertNumberViewState>
        get() = stateHolder.viewStateSource

    override val sideEffectLiveData: MutableLiveData<OneShotValue<InsertNumberEffect>>
        get() = stateHolder.sideEffectLiveData

    /**
     * Sends the screen-shown event with the same funnel id, authentication source and social
     * network that the close event uses.
     */
    fun trackScreenShown() {
        tracker.track(
            InsertNumberViewEvent(
                funnelId = funnelIDProvider.getTitle(),
                authenticationSource = authenticationSource,
                socialNetwork = source
            )
        )
    }

    private fun handleIntent(intent: OneShotValue<InsertNumberViewIntent>){
        when(val value = intent.consume()){
            is InsertNumberViewIntent.ConfirmClick -> {
                // Loading is set before the coroutine starts, so progress shows at once;
                // requestOtpBody runs in viewModelScope and is cancelled if the ViewModel is
                // cleared.
                updateViewState(viewState.copy(isLoading = true))
                viewModelScope.launch { requestOtpBody() }
            }
            is InsertNumberViewIntent.CloseClick -> {
                // The close is tracked with an empty prefix.
                emitSideEffect(InsertNumberEffect.ResumeWithClose)
                tracker.track(
                    CloseFlowClickEvent(
                        funnelId = funnelIDProvider.getTitle(),
                        authenticationSource = authenticationSource,
                        socialNetwork = source,
                        prefix = ""
                    )
                )
            }

            is InsertNumberViewIntent.PhoneNumberChanged -> {
                // Validity depends on length only, 6 to 15 characters inclusive: "12345" is
                // invalid, "123456" is valid and a 16-character string is invalid. Every edit also
                // clears the error flag.
                updateViewState(
                    viewState.copy(
                        phoneNumber = value.phoneNumber,
                        isPhoneNumberValid = value.phoneNumber.length in 6..15,
                        isPhoneInError = false
                    )
                )
            }
            is InsertNumberViewIntent.OnPrefixClick -> {
                viewModelScope.launch{
                    // Prefixes are fetched again on every click. The list is copied into an
                    // ArrayList because SideEffectObserver passes it to putParcelableArrayList,
                    // and viewState.prefix is read only after the fetch finishes.
                    val prefixList = loadPrefixes()
                    emitSideEffect(
                        InsertNumberEffect.ShowPrefixList(
                            ArrayList(prefixList),
                            viewState.prefix
                        )
                    )
                }
            }
            is InsertNumberViewIntent.OnValuePickerResult -> {
                // Stores the prefix chosen in the picker; PrefixResultListener sends an empty
                // string when the result bundle held none.
                updateViewState(
                    viewState.copy(
                    prefix = value.prefix
                )
                   )
            }
            // When consume returns null, the intent is ignored.
            null -> {}
        }
    }

    private suspend fun loadPrefixes(): List<PrefixItemValue> {
        return when (val result = prefixesService.fetchCountryCodes()) {
            is Either.Left -> {
                listOf(defaultPrefix)
            }
            is Either.Right -> {
                if(!result.value.countryCodes.isNullOrEmpty()) {
                    // Entries missing a name or a code are dropped: [(A,+1),(null,+2)] gives one
                    // item. If every entry is dropped, the result is an empty list rather than the
                    // default.
                    result.value.countryCodes.mapNotNull {
                        if(it.name != null && it.code != null) {
                            PrefixItemValue(it.name, it.code)
                        }else null

                    }
                }else{
                    listOf(defaultPrefix)
                }
            }
        }
    }
    // Lifecycle callbacks need no handling here
    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    /**
     * Side effects and state updates both go through stateHolder, the single holder of screen
     * state.
     */
    fun emitSideEffect(effect: InsertNumberEffect) {
        stateHolder.emitSideEffect(effect)
    }

    fun updateViewState(newState: InsertNumberViewState) {
        stateHolder.setViewState(newState)
    }

    fun trackPhoneNumber(prefix: String) {
        tracker.track(OtpRequestedConfirmationEvent(funnelIDProvider.getTitle(), authenticationSource, source, prefix))
    }
}
