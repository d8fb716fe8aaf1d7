/*
 * Launch activity that shows the system splash screen, binds itself as the MVI view of the
 * injected launch model, and sends the launching intent to it as one Start view intent. Intents
 * dispatched here go through the delegate's view-intent LiveData to the model, and navigation
 * states come back through the view-state observer. The splash screen stays visible until the
 * activity begins finishing, so the model's navigation output decides when it goes away.
 */
package it.subito.launch.impl

import logging2.AndroidInjection
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.OneShotValue
import it.subito.assistant.impl.ChangeObserver
import it.subito.launch.impl.view.LaunchNavigation
import it.subito.launch.impl.view.LaunchView
import it.subito.launch.impl.view.LaunchViewIntent
import app.mvi.MviBinder
import app.mvi.MviView
import app.mvi.MviViewModel2
import app.mvi.MviIntentDispatcher

class LaunchActivity : AppCompatActivity(), MviView<LaunchNavigation, Any, LaunchViewIntent>,
    MviIntentDispatcher<LaunchViewIntent> {

    /**
     * Must be set before onCreate reaches MviBinder.bind, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var launchModel: LaunchView
    private val viewModelDelegate = MviViewModel2<LaunchNavigation, Any, LaunchViewIntent>()
    private val intentObserver: Observer<LaunchNavigation> = ChangeObserver(this, 2)

    override val viewIntentLiveData: MutableLiveData<OneShotValue<LaunchViewIntent>> get() = viewModelDelegate.viewIntentLiveData

    override val viewStateObserver: Observer<LaunchNavigation> get() = intentObserver

    override val sideEffectObserver: Observer<OneShotValue<Any>> get() = viewModelDelegate.sideEffectObserver

    override fun dispatchViewIntent(viewIntent: LaunchViewIntent) {
        viewModelDelegate.dispatchViewIntent(viewIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        // installSplashScreen is called before super.onCreate, as the splash screen API requires.
        val splashScreen = installSplashScreen()
		super.onCreate(savedInstanceState)

        MviBinder.bind(this, launchModel, this)

        splashScreen.setKeepOnScreenCondition { !isFinishing }

        // !isTaskRoot becomes appAlreadyRunning: it is true when this activity opened on top of an
        // existing task.
        viewModelDelegate.dispatchViewIntent(LaunchViewIntent.Start(intent, !isTaskRoot))
	}

    companion object {
        const val INITIAL_STATE = 0
    }
}
