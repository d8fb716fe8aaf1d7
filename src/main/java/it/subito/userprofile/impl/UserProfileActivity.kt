/*
 * Runs the user profile screen: a Compose tree renders the state from the injected view model, and
 * user actions in it become view intents. Effects arrive through sideEffectObserver and each one
 * becomes an activity launch, a dialog, a tooltip or a bottom sheet. The presenter field backs the
 * intent, state and effect plumbing that the MviView2 members expose. onCreate has to inject
 * first, then set the content, then bind the activity to the model. A successful login comes back
 * through onActivityResult and is sent on as a LoginSucceed intent.
 */
package it.subito.userprofile.impl

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.compose.actions.rememberBlockAction
import app.compose.actions.rememberInputAction
import app.event.OneShotValue
import app.favorites.provider.FavoriteThresholdDialogProvider
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui.navigation2.AppNavigation
import app.ui.theme.CorporateTheme
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.router.AdDetailRouterImpl
import it.subito.favorites.impl.dialog.FavoriteThresholdDialogFragment
import it.subito.login.api.AuthenticationSource
import it.subito.login.impl.LoginRouterImpl
import it.subito.publishedadsbottomsheet.impl.AdvertiserBottomSheetLauncher
import it.subito.textualreview.impl.router.TextualReviewsRouterImpl
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.transactions.api.common.domain.RetailType
import it.subito.transactions.impl.common.routers.TransactionsRouterImpl
import it.subito.userprofile.impl.ui.UserProfileContent
import javax.inject.Inject
import logging2.AndroidInjection
import navigation.UserProfileNavigator
import share.createShareIntent

class UserProfileActivity : AppCompatActivity(),
    MviView<UserProfileViewState, UserProfileEffect, UserProfileViewIntent>,
    MviView2<UserProfileViewState, UserProfileEffect, UserProfileViewIntent> {

    @Inject lateinit var model: UserProfileViewModel
    @Inject lateinit var adDetailRouter: AdDetailRouterImpl
    @Inject lateinit var loginRouter: LoginRouterImpl
    @Inject lateinit var textualReviewsRouter: TextualReviewsRouterImpl
    @Inject lateinit var transactionsRouter: TransactionsRouterImpl
    @Inject lateinit var favoriteThresholdDialogProvider: FavoriteThresholdDialogProvider
    @Inject lateinit var advertiserBottomSheetLauncher: AdvertiserBottomSheetLauncher
    @Inject lateinit var userProfileNavigator: UserProfileNavigator

    /**
     * The presenter is built with the activity and shared by dispatchViewIntent, viewStateObserver
     * and viewIntentLiveData, so intents from all of these paths go through this one instance.
     */
    private val presenter = MviViewModel2<UserProfileViewState, UserProfileEffect, UserProfileViewIntent>()

    /**
     * Intents go to the presenter, not straight to the model.
     */
    override fun dispatchViewIntent(viewIntent: UserProfileViewIntent) {
        presenter.dispatchViewIntent(viewIntent)
    }

    override val viewStateObserver: Observer<UserProfileViewState> get() = presenter.viewStateObserver

    override val viewIntentLiveData: MutableLiveData<OneShotValue<UserProfileViewIntent>> get() = presenter.viewIntentLiveData

    /**
     * The effects, each consumed once. DisplayLogin starts the login for a result with request code 0, which
     * onActivityResult checks.
     */
    override val sideEffectObserver = Observer<OneShotValue<UserProfileEffect>> { event ->
        when (val sideEffect = event.consume()) {
            // The tooltip is shown by the navigator on this activity's fragment manager, so it
            // needs no data from the effect.
            UserProfileEffect.ShowTooltip -> userProfileNavigator.show(supportFragmentManager)
            is UserProfileEffect.OpenTextualReviewsPage -> startActivity(textualReviewsRouter.createIntent(sideEffect.userId))
            is UserProfileEffect.ShareProfile -> startActivity(createShareIntent(sideEffect.shareMessage))
            UserProfileEffect.DisplayLogin -> startActivityForResult(
                loginRouter.createIntent(AuthenticationSource.AD_MANAGE, true, null),
                0
            )
            is UserProfileEffect.OpenAdDetail -> startActivity(
                adDetailRouter.createTrackedIntent(sideEffect.ad, TrackingData(TrackingData.Source.SOCIALIZATION.value))
            )
            // The dialog is a new instance, tagged so it can be found in the fragment manager.
            UserProfileEffect.ShowThresholdError -> FavoriteThresholdDialogFragment().show(supportFragmentManager, "quota_error_dialog")
            // Every argument here is a constant (protection modal, outside-messaging entry point,
            // C2C), so this effect carries no data.
            UserProfileEffect.ShowBrameLin -> startActivity(
                transactionsRouter.createActionIntent(
                    IntegrationAction.PROTECTION_MODAL, IntegrationEntryPoint.OUTSIDE_MESSAGING, RetailType.C2C
                )
            )
            is UserProfileEffect.ShowCategoriesBottomSheet -> advertiserBottomSheetLauncher.show(
                supportFragmentManager,
                sideEffect.categoriesApproved,
                sideEffect.totalApprovedAds
            )
            // A null from consume does nothing, and this branch keeps the when exhaustive over the
            // sealed class plus null.
            null -> Unit
        }
    }

    /**
     * Only request code 0 together with RESULT_OK dispatches LoginSucceed. A cancelled login or
     * any other request only reaches the superclass, and the profile state is left as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && resultCode == RESULT_OK) {
            presenter.dispatchViewIntent(UserProfileViewIntent.LoginSucceed)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so every injected field is set before setContent
        // and MviBinder.bind use it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContent {
            CorporateTheme {
                // Until the model's state arrives the default state is shown. Each click becomes its intent.
                val viewState by model.viewStateSource.observeAsState(UserProfileViewState())
                // UserProfileContent takes its actions by position, so reordering these arguments
                // would wire a click to the wrong intent. Navigating up is the only action that
                // does not go through the model.
                UserProfileContent(
                    viewState,
                    rememberBlockAction(this, model, AdClickFactory),
                    rememberInputAction(this, model, UserProfileViewIntent.TextualReviewClick),
                    rememberBlockAction(this, model, FavoriteAdClickFactory),
                    rememberInputAction(this, model, UserProfileViewIntent.OnCyleRenClick),
                    rememberInputAction(this, model, UserProfileViewIntent.OnBrameLinClick),
                    rememberInputAction(this, model, UserProfileViewIntent.NumberOfReviewsClick),
                    rememberInputAction(this, model, UserProfileViewIntent.OnDealsCounterClick),
                    rememberInputAction(this, model, UserProfileViewIntent.OnShareClick),
                    { AppNavigation.navigateUp(this) },
                    rememberInputAction(this, model, UserProfileViewIntent.LoadMoreAds),
                )
            }
        }
        // Binding runs after setContent, so the activity is connected to the model as its view
        // only once the UI is declared.
        MviBinder.bind(this, model, this)
    }
}
