package it.subito.userprofile.impl

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.OneShotValue
import app.favorites.provider.FavoriteThresholdDialogProvider
import app.mvi.MviBinder
import app.mvi.MviViewModel2
import app.mvi.MviView
import app.mvi.MviView2
import app.ui.theme.CorporateTheme
import it.subito.addetail.impl.router.AdDetailRouterImpl
import it.subito.calredor.impl.FavoriteDeletedObserver
import it.subito.login.impl.LoginRouterImpl
import it.subito.publishedadsbottomsheet.impl.AdvertiserBottomSheetLauncher
import it.subito.textualreview.impl.router.TextualReviewsRouterImpl
import it.subito.transactions.impl.common.routers.TransactionsRouterImpl
import javax.inject.Inject
import logging2.AndroidInjection
import navigation.UserProfileNavigator

class UserProfileActivity : AppCompatActivity(), MviView<UserProfileViewState, UserProfileViewIntent>,
    MviView2<UserProfileViewState, UserProfileViewIntent, UserProfileEffect> {

    @Inject lateinit var model: UserProfileViewModel
    @Inject lateinit var adDetailRouter: AdDetailRouterImpl
    @Inject lateinit var loginRouter: LoginRouterImpl
    @Inject lateinit var textualReviewsRouter: TextualReviewsRouterImpl
    @Inject lateinit var transactionsRouter: TransactionsRouterImpl
    @Inject lateinit var favoriteThresholdDialogProvider: FavoriteThresholdDialogProvider
    @Inject lateinit var advertiserBottomSheetLauncher: AdvertiserBottomSheetLauncher
    @Inject lateinit var userProfileNavigator: UserProfileNavigator

    private val presenter = MviViewModel2<UserProfileViewState, UserProfileEffect, UserProfileViewIntent>()
    private val observer = FavoriteDeletedObserver<UserProfileViewState, UserProfileEffect, UserProfileViewIntent>(this, 4)

    override fun dispatchViewIntent(viewIntent: UserProfileViewIntent) {
        presenter.dispatchViewIntent(viewIntent)
    }

    override fun getEffectObserver(): Observer<OneShotValue<UserProfileEffect>> = observer

    override val viewStateObserver: Observer<UserProfileViewState?> get() = presenter.viewStateObserver

    override fun getEventsLiveData(): MutableLiveData<UserProfileViewIntent> = presenter.viewIntentLiveData

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result with request code 0 and RESULT_OK becomes LoginSucceed. A cancelled result
        // or any other request code dispatches nothing.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            presenter.dispatchViewIntent(UserProfileViewIntent.LoginSucceed)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate so the lateinit fields are set before anything
        // restored there can reach them. Reading one earlier throws
        // UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContent {
            CorporateTheme {
                UserProfileContent(this@UserProfileActivity)
            }
        }
        // Binding reads the injected model, so it must stay after AndroidInjection.inject. Intents
        // from the UI and from onActivityResult both go through the same presenter.
        MviBinder.bind(this, model, this)
    }
}
