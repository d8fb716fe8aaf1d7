/*
 * Activity that turns a list id from its launch intent into an ad and then hands off to the ad
 * detail screen. onCreate injects dependencies, shows the layout, checks the "listId" extra, then
 * fetches the ad on the background scheduler and observes the result on the UI scheduler. On
 * success it starts the router's intent with deep-link tracking data and finishes itself. On
 * failure it swaps the loading view for the error view. The one subscription is held in a
 * CompositeDisposable that is cleared in onDestroy.
 */
package it.subito.addetail.impl.ui

import I2.ListId
import X.ActivityInitializer
import X2.AdDetailRouter
import Y8.AppLog
import Z2.ActivityAdDetailBinding
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ib.SearchDataSource
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import it.subito.addetail.api.router.TrackingData
import it.subito.addetail.impl.R
import it.subito.search.api.search.AdNotFoundException
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class AdDetailLoader : AppCompatActivity() {

    @set:Inject
    lateinit var searchDataSource: SearchDataSource

    @set:Inject
    lateinit var backgroundScheduler: Scheduler

    @set:Inject
    lateinit var uiScheduler: Scheduler

    @set:Inject
    lateinit var adDetailRouter: AdDetailRouter

    private val binding: ActivityAdDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAdDetailBinding.inflate(layoutInflater)
    }

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, and every injected lateinit field is read later in
        // this method; reading one before injection would throw.
        ActivityInitializer.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Without a list id there is nothing to load, so the error is only logged and the activity
        // closes without showing the error view.
        if (!intent.hasExtra("listId")) {
            AppLog.error(IllegalArgumentException("You need to supply the list id."))
            finish()
            return
        }

        val adId = ListId(intent.getStringExtra("listId")!!)
        // The !! makes deepLinkUrl a required extra, which throws if it is absent, while
        // originDeepLinkUrl may be null.
        val deepLinkUrl = intent.getStringExtra("deepLinkUrl")!!
        val originDeepLinkUrl = intent.getStringExtra("originDeepLinkUrl")

        // AdNotFoundException gets the not-found message; any other error is treated as generic
        // and gets the deep-link message.
        searchDataSource.getAd(adId)
            .subscribeOn(backgroundScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = { t ->
                    showErrorState()
                    setErrorText(t !is AdNotFoundException)
                },
                onSuccess = { ad ->
                    val trackingData = TrackingData(
                        source = TrackingData.Source.DEEP_LINK.value,
                        deepLinkUrl = deepLinkUrl,
                        originDeepLinkUrl = originDeepLinkUrl,
                    )
                    startActivity(adDetailRouter.createIntent(ad, trackingData))
                    finish()
                }
            ).addTo(disposables)
    }

    override fun onDestroy() {
        // Clearing disposes the pending request, so its callbacks cannot reach the views after
        // destruction.
        disposables.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow behaves like Back, and the super result is still returned.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    private fun setErrorText(isGenericError: Boolean) {
        if (isGenericError) {
            binding.errorTextView.setText(getString(R.string.message_error_open_deep_link))
        } else {
            binding.errorTextView.setText(getString(R.string.message_error_ad_not_found))
        }
    }

    private fun showErrorState() {
        binding.loadingView.setVisibility(View.GONE)
        binding.errorView.setVisibility(View.VISIBLE)
    }
}
