package it.subito.signup.impl

import logging2.AndroidInjection
import accountverify.AccountVerifyNavigator
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import binder.UiBinder
import clicks.IndexedClickListener
import databinding.UserAccountVerifyBinding
import features.FeatureFlags
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import it.subito.login.api.LoginRouter
import it.subito.thread.api.DispatcherProvider as ContextProvider
import listeners.SharedClickListener
import navigation.MainRouter
import resources.ResourcesProvider as ResourceProvider
import session.AccountVerifySessionInteractor
import tracking.AdvCarouselTracker

class UserAccountVerifyActivity : AppCompatActivity() {

    /**
     * NONE is enough because the binding is only read from onCreate and from callbacks observed on
     * uiScheduler.
     */
    private val viewBinding: UserAccountVerifyBinding by lazy(LazyThreadSafetyMode.NONE) {
        UserAccountVerifyBinding.inflate(layoutInflater)
    }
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
    lateinit var featureFlags: FeatureFlags

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewBinding.primaryButton.setOnClickListener(SharedClickListener(this, 15))
        viewBinding.secondaryButton.setOnClickListener(IndexedClickListener(this, 21))

        val email = intent.getStringExtra("email")
        val accessCode = intent.getStringExtra("code")

        // Both extras are required. If either is null or empty, the screen finishes without
        // calling sessionInteractor.
        if (!email.isNullOrEmpty() && !accessCode.isNullOrEmpty()) {
            sessionInteractor.verifyAccount(email, accessCode)
                .doOnSubscribe {
                    with(viewBinding) {
                        secondaryButton.visibility = View.GONE
                        separator.visibility = View.GONE
                        primaryButton.visibility = View.GONE
                    }
                }
                .subscribeOn(backgroundScheduler)
                .observeOn(uiScheduler)
                .subscribe(
                    {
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

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // This disposes before super.onDestroy, so no pending callback touches the views during
        // teardown.
        disposables.dispose()
        super.onDestroy()
    }

    private fun showVerifyError(throwable: Throwable) {
        // A mapped code of 0 swaps both texts and shows the buttons and separator again. Any other
        // code swaps only the texts and leaves them hidden.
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
