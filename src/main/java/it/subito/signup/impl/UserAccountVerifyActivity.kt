/*
 * Verifies an account from the email and code passed as extras, then shows the outcome. When both
 * extras are present, verifyAccount runs on the background scheduler and its result comes back on
 * the UI scheduler. Success swaps the title and description texts, and a failure goes to
 * showVerifyError. Missing or empty extras close the screen at once. The primary and secondary
 * buttons start the intents from loginProvider and accountVerifyRouter and finish this activity.
 * The subscription is kept in disposables and disposed in onDestroy.
 */
package it.subito.signup.impl

import logging2.AndroidInjection
import app.analytics.LoginIntentFactory as LoginRouter
import app.launch.IntentFactory as MainRouter
import app.login.intent.AuthenticationIntentFactory as AccountVerifyNavigator
import app.tracking.event.Tracker2 as AdvCarouselTracker
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import binding.ViewBinder as UiBinder
import databinding.UserAccountVerifyBinding
import feature.toggles.FeatureFlags
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import it.subito.login.api.AuthenticationSource
import it.subito.thread.api.DispatcherProvider as ContextProvider
import resources.ResourcesProvider as ResourceProvider
import session.AccountVerifySessionInteractor

class UserAccountVerifyActivity : AppCompatActivity() {

    /**
     * The binding is inflated on first access. NONE skips synchronization, so it must only be
     * touched from one thread.
     */
    private val viewBinding: UserAccountVerifyBinding by lazy(LazyThreadSafetyMode.NONE) {
        UserAccountVerifyBinding.inflate(layoutInflater)
    }
    /**
     * Holds the verify subscription so onDestroy can cancel it and no result lands on views of a
     * destroyed activity.
     */
    private val disposables = CompositeDisposable()

    lateinit var sessionInteractor: AccountVerifySessionInteractor
    lateinit var uiBinder: UiBinder
    lateinit var backgroundScheduler: Scheduler
    lateinit var uiScheduler: Scheduler
    lateinit var navigator: AdvCarouselTracker
    lateinit var accountVerifyRouter: AccountVerifyNavigator
    lateinit var analyticsTracker: MainRouter
    lateinit var loginProvider: LoginRouter
    lateinit var threadProvider: ContextProvider
    lateinit var resourceProvider: ResourceProvider
    lateinit var featureFlags: FeatureFlags<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // the choices of a refused code: log in, or sign up
        viewBinding.primaryButton.setOnClickListener {
            startActivity(loginProvider.createIntent(AuthenticationSource.DEFAULT, false, null))
            // Finishing removes this screen from the back stack, so back from the opened flow does
            // not return here.
            finish()
        }
        viewBinding.secondaryButton.setOnClickListener {
            startActivity(accountVerifyRouter.createIntent(AuthenticationSource.DEFAULT))
            finish()
        }

        val email = intent.getStringExtra("email")
        val accessCode = intent.getStringExtra("code")

        // Both extras must be non-null and non-empty; an empty code counts the same as a missing
        // one and just finishes.
        if (!email.isNullOrEmpty() && !accessCode.isNullOrEmpty()) {
            sessionInteractor.verifyAccount(email, accessCode)
                .subscribeOn(backgroundScheduler)
                .doOnSubscribe {
                    with(viewBinding) {
                        secondaryButton.visibility = View.GONE
                        separator.visibility = View.GONE
                        primaryButton.visibility = View.GONE
                    }
                }
                .observeOn(uiScheduler)
                .subscribe(
                    {
                        // The buttons stay hidden from doOnSubscribe; only the texts change and
                        // the separator stays gone.
                        with(viewBinding) {
                            description.setText(2132018944)
                            title.setText(2132019489)
                            separator.setVisibility(View.GONE)
                        }
                    },
                    { showVerifyError(it) }
                )
                .let { disposables.add(it) }
        } else {
            finish()
        }
    }

    /**
     * The up arrow enabled in onCreate acts like back; returning true marks the item as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops a late result or error from updating views.
        disposables.dispose()
        super.onDestroy()
    }

    private fun showVerifyError(throwable: Throwable) {
        // A mapped code of 0 brings back the choices hidden at subscribe time, along with new
        // texts. Any other code changes only the texts, so the buttons stay hidden.
        if (VerifyErrorMapper().map(throwable).code() == 0) {
            with(viewBinding) {
                title.setText(2132019214)
                description.setText(2132019683)
                secondaryButton.visibility = View.VISIBLE
                separator.visibility = View.VISIBLE
                primaryButton.visibility = View.VISIBLE
            }
        } else {
            with(viewBinding) {
                title.setText(2132018953)
                description.setText(2132018291)
            }
        }
    }
}
