/*
 * Hosts the Compose disclaimer screen and sends its Continue button and the system back press to
 * the injected model as view intents. State observation and intent dispatch go through an MVI
 * delegate, but side effects are handled here: any consumed effect sets RESULT_OK and closes the
 * screen. Injection must run before anything reads model, and the window setup needs setContent to
 * have run first.
 */
package it.subito.tos.impl.disclaimer

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.OneShotValue
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviView2
import app.mvi.MviViewModel2
import app.ui.navigation2.StatusBarColorObserver
import app.ui.theme.CorporateTheme
import javax.inject.Inject
import logging2.AndroidInjection

class ToSDisclaimerActivity : AppCompatActivity(),
    MviView2<ToSDisclaimerState, ToSDisclaimerEffect, ToSDisclaimerViewIntents> {

    @Inject
    lateinit var model: ToSDisclaimerViewModel

    /**
     * Supplies the intent LiveData, the state observer and the dispatch used by this view; side
     * effects do not go through it.
     */
    private val mviDelegate = MviViewModel2<ToSDisclaimerState, ToSDisclaimerEffect, ToSDisclaimerViewIntents>()

    /**
     * The model's one effect closes the disclaimer; the result is set before finish so that the
     * launching screen receives RESULT_OK.
     */
    private val sideEffectObserverImpl = Observer<OneShotValue<ToSDisclaimerEffect>> { value ->
        if (value.consume() != null) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override val viewIntentLiveData: MutableLiveData<OneShotValue<ToSDisclaimerViewIntents>> get() = mviDelegate.viewIntentLiveData

    override val sideEffectObserver: Observer<OneShotValue<ToSDisclaimerEffect>> get() = sideEffectObserverImpl

    override val viewStateObserver: Observer<ToSDisclaimerState> get() = mviDelegate.viewStateObserver

    override fun dispatchViewIntent(viewIntent: ToSDisclaimerViewIntents) {
        mviDelegate.dispatchViewIntent(viewIntent)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back does not finish directly. In ToSDisclaimerModelImpl it is tracked like Continue and
        // answered with the effect that closes the screen.
        dispatchViewIntent(ToSDisclaimerViewIntents.BackButtonClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs first so the lateinit model is set before the binder reads it; reading it earlier
        // would throw.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, and the observer keeps the status bar transparent
        // for this lifecycle.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        lifecycle.addObserver(StatusBarColorObserver(this, Color.TRANSPARENT))
        setContent {
            CorporateTheme {
                ToSDisclaimer(
                    onContinue = { dispatchViewIntent(ToSDisclaimerViewIntents.ContinueButtonClick) }
                )
            }
        }
        // Connects this view to the injected model, which must already be set here.
        MviBinder.bind(this, model, this)
        // The content root has a first child only after setContent. Returning the insets untouched
        // replaces that view's default inset handling, so it adds no system bar padding. The !!
        // throws if the content view is missing.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView.findViewById<ViewGroup>(android.R.id.content)!!
            .getChildAt(0)
        ) { _, insets -> insets }
    }
}
