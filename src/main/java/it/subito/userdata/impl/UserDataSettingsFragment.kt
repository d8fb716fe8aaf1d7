/*
 * Shows the account settings screen with Compose. The content observes view state from the
 * injected store, and its callbacks turn user actions into view intents that go out through the
 * MVI delegate. Injection in onAttach must run before the view is built, because both the content
 * and the binder read the lateinit model. The town picker uses a launcher registered at
 * construction, and its result comes back as a GeoSelected intent.
 */
package it.subito.userdata.impl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.OneShotValue
import injection.FragmentInjector
import it.subito.search.api.TownsAutocompleteRouter
import it.subito.networking.models.geo.Geo
import it.subito.thread.api.DispatcherProvider
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui.theme.CorporateTheme
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import app.compose.actions.rememberBlockAction
import app.compose.actions.rememberInputAction

class UserDataSettingsFragment : Fragment(),
    MviView2<UserDataSettingsViewState, Any, UserDataSettingsViewIntent> {
    private val mviDelegate = MviViewModel2<UserDataSettingsViewState, Any, UserDataSettingsViewIntent>()

    lateinit var threadProvider: DispatcherProvider

    lateinit var townsAutocompleteRouter: TownsAutocompleteRouter

    lateinit var model: UserDataSettingsStore

    /**
     * This is a property initializer, so registration happens before the fragment is created, as
     * the activity-result API requires. Results go to LocationResultCallback.
     */
    private val locationLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LocationResultCallback(this)
    )

    /**
     * These three members only forward to mviDelegate, which holds the intent LiveData and both
     * observers.
     */
    override val viewIntentLiveData: MutableLiveData<OneShotValue<UserDataSettingsViewIntent>>
        get() = mviDelegate.viewIntentLiveData
    override val sideEffectObserver: Observer<OneShotValue<Any>>
        get() = mviDelegate.sideEffectObserver
    override val viewStateObserver: Observer<UserDataSettingsViewState>
        get() = mviDelegate.viewStateObserver

    override fun dispatchViewIntent(viewIntent: UserDataSettingsViewIntent) {
        mviDelegate.dispatchViewIntent(viewIntent)
    }

    override fun onAttach(context: Context) {
        // Fills the lateinit fields. onCreateView and onViewCreated both read model, so if
        // injection were missing they would throw UninitializedPropertyAccessException.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = content {
        CorporateTheme {
            val view = this@UserDataSettingsFragment
            // Nothing is drawn until the model has a state.
            val state = model.viewStateSource.observeAsState().value ?: return@CorporateTheme
            // onLocationClick is kept across recompositions by remember, keyed on the fragment.
            // The action helpers build the other callbacks from the fragment, the model and either
            // a constructor object, for inputs that carry a value, or a fixed intent.
            UserDataSettingsContent(
                state = state,
                onNameChanged = rememberBlockAction(view, model, NameChangedConstructor),
                onSaveClick = rememberInputAction(view, model, UserDataSettingsViewIntent.OnSaveClick),
                onRetryClick = rememberInputAction(view, model, UserDataSettingsViewIntent.OnRetryClick),
                onPresenceClick = rememberInputAction(view, model, UserDataSettingsViewIntent.OnPresenceClick),
                onFavoritesSystemMessageClick =
                    rememberInputAction(view, model, UserDataSettingsViewIntent.OnFavoritesSystemMessageClick),
                onDateClicked = rememberInputAction(view, model, UserDataSettingsViewIntent.OnDateClick),
                onDatePicked = rememberBlockAction(view, model, OnDatePickConstructor),
                onDismissPicker = rememberInputAction(view, model, UserDataSettingsViewIntent.OnDismissPicker),
                onGenderChanged = rememberBlockAction(view, model, GenderChangedConstructor),
                onLocationClick = remember(view) { TownsAutocompleteOpener(view) },
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Connects the fragment to the model using the view's lifecycle owner rather than the
        // fragment's.
        MviBinder.bind(this, model, viewLifecycleOwner)

        // The toolbar belongs to the host activity. If there is no activity or no view with that
        // id, both calls do nothing.
        activity?.findViewById<Toolbar>(R.id.top_toolbar)?.setTitle(R.string.settings_account_label)
        activity?.findViewById<Toolbar>(R.id.top_toolbar)?.setSubtitle(null)
    }

    /**
     * Opens the town search with no preset location (Geo.EMPTY) and without refining the user's
     * geo. The chosen town comes back through LocationResultCallback.
     */
    fun openTownsAutocomplete() {
        val intent = townsAutocompleteRouter.createSettingsIntent(
            this,
            Geo.EMPTY,
            refineUserGeo = false,
        )
        locationLauncher.launch(intent)
    }
}
