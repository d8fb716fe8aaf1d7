/*
 * User actions become FavoriteDeletedViewIntent values. sendIntent wraps each one in a
 * OneShotValue and posts it to a LiveData, which MviBinder.bind hooks to the injected model
 * through the MviView members. The model's states come back to renderViewState, which toggles the
 * loading and error views and refills the adapter. Its one-shot actions go to handleSideEffect,
 * which closes the page, opens an ad, shows an error or launches login. The login result goes back
 * to the model as one more intent.
 */
package it.subito.calredor.impl

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.OneShotValue
import app.mvi.MviBinder
import app.mvi.MviView
import com.google.android.material.snackbar.Snackbar
import it.subito.R
import it.subito.addetail.impl.router.AdDetailRouterImpl
import it.subito.common.ui.widget.SnackbarFactory
import it.subito.favorites.impl.dialog.FavoriteThresholdDialogFragment
import it.subito.login.api.AuthenticationSource
import it.subito.login.impl.LoginRouterImpl
import logging2.AndroidInjection

/**
 * Shows the ads related to a favourite that was deleted (opened from its notification or deep link):
 * the model loads them, and the user can open one, add it to the favourites or close the page.
 */
class FavoriteDeletedActivity : AppCompatActivity(),
    MviView<FavoriteDeletedViewState, DeletedPageAction, FavoriteDeletedViewIntent> {

    /**
     * These must be set before onCreate reaches MviBinder.bind and before handleSideEffect runs;
     * reading a lateinit property earlier throws UninitializedPropertyAccessException.
     */
    lateinit var model: FavoriteDeletedView
    lateinit var adDetailRouter: AdDetailRouterImpl
    lateinit var loginRouter: LoginRouterImpl
    lateinit var snackbarProxy: SnackbarFactory

    /**
     * Each intent is wrapped in a OneShotValue so the receiver can consume it once, even if the
     * LiveData hands its latest value again to a new observer.
     */
    private val viewIntents = MutableLiveData<OneShotValue<FavoriteDeletedViewIntent>>()
    // The cases of FavoriteDeletedFactory, FavoriteDeletedObserver, FavoriteDeletedEventObserver and the click helpers
    // that the minifier merged with other screens' (still out) run here in place.
    private val adapter by lazy {
        FavoriteDeletedAdapter(
            onAdClick = { sendIntent(FavoriteDeletedViewIntent.AdClick(it)) },
            onFavoriteAdClick = { sendIntent(FavoriteDeletedViewIntent.FavoriteAdClick(it)) }
        )
    }

    /**
     * Registered in a property initializer because registerForActivityResult must run before the
     * activity is started. RESULT_OK gives LoginResult(true); a cancel or any other code gives
     * false.
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            sendIntent(FavoriteDeletedViewIntent.LoginResult(result.resultCode == Activity.RESULT_OK))
        }

    override val viewIntentLiveData: LiveData<OneShotValue<FavoriteDeletedViewIntent>> = viewIntents
    override val viewStateObserver: Observer<FavoriteDeletedViewState> = Observer { renderViewState(it) }
    override val sideEffectObserver: Observer<OneShotValue<DeletedPageAction>> = Observer { handleSideEffect(it) }

    override fun dispatchViewIntent(viewIntent: FavoriteDeletedViewIntent) {
        viewIntents.value = OneShotValue(viewIntent)
    }

    internal fun sendIntent(viewIntent: FavoriteDeletedViewIntent) = dispatchViewIntent(viewIntent)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the injected fields are in place before any restored
        // fragment or later step uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorite_deleted)
        findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener {
            sendIntent(FavoriteDeletedViewIntent.CloseClick)
        }
        findViewById<RecyclerView>(R.id.related_ads)!!.apply {
            layoutManager = LinearLayoutManager(this@FavoriteDeletedActivity)
            this.adapter = this@FavoriteDeletedActivity.adapter as FavoriteDeletedAdapter
        }
        findViewById<Button>(R.id.retry_button)!!.setOnClickListener { sendIntent(FavoriteDeletedViewIntent.RetryClick) }
        // Bound only after the toolbar, list and retry button are set up, so the first state the
        // model delivers has views to render into.
        MviBinder.bind(this, model, this)
        // savedInstanceState is null only on the first creation, so a rotation or restore does not
        // track the deep link again.
        if (savedInstanceState == null) {
            model.trackDeepLinkOpened()
        }
    }

    /**
     * The header is always the first row. With two related ads the list holds three items and the
     * header's flag is true; with none, it holds only the header with false.
     */
    fun renderViewState(state: FavoriteDeletedViewState) {
        findViewById<View>(R.id.loading)!!.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        findViewById<View>(R.id.error)!!.visibility = if (state.isError) View.VISIBLE else View.GONE
        // The header tells why the page opened; its message shows once there are ads to offer.
        (adapter as FavoriteDeletedAdapter).setItems(
            listOf(FavoriteDeletedAdapter.Item.Header(state.adTitle, state.adCategory, state.relatedAds.isNotEmpty())) +
                state.relatedAds.map { (ad, favoriteState) -> FavoriteDeletedAdapter.Item.AdCell(ad, favoriteState) }
        )
    }

    fun handleSideEffect(value: OneShotValue<*>) {
        // When consume yields null, as for a value already taken, the null branch runs nothing, so
        // a redelivered action is not carried out twice.
        when (val action = value.consume() as DeletedPageAction?) {
            DeletedPageAction.ClosePage -> finish()
            is DeletedPageAction.OpenAdDetail ->
                startActivity(adDetailRouter.createTrackedIntent(action.adToOpen, action.trackingData))
            DeletedPageAction.FavoritesOverThresholdError ->
                FavoriteThresholdDialogFragment().show(supportFragmentManager, "quota_error_dialog")
            DeletedPageAction.ShowGenericError ->
                snackbarProxy.makeSnackbar(findViewById<View>(R.id.related_ads)!!, R.string.error_generic, Snackbar.LENGTH_SHORT).show()
            DeletedPageAction.OpenLogin ->
                loginLauncher.launch(loginRouter.createIntent(AuthenticationSource.FAVORITES_ADD, true, null))
            null -> Unit
        }
    }
}
