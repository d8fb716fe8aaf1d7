/*
 * Builds a CertyViewImpl wired to a CertyModelImpl that is kept by the activity's
 * ViewModelProvider, so the same model is reused when the view is recreated. The anonymous factory
 * runs only when the provider holds no model yet. The view's lateinit model and routers are
 * assigned before the view is returned.
 */
package it.subito.addetail.impl.ui.blocks.certy

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ads2.Ad
import ads2.ListingAd
import it.subito.addetail.impl.networking.CertyRepositoryImpl
import it.subito.zalroren.impl.messaging.ZalroRenMessagingHook
import it.subito.login.impl.LoginRouterImpl
import app.mvi.bindMvi
import session.credentials.SessionState
import ad.toggles.CertyConfigToggle
import app.tracking.event.Tracker2

class CertyViewFactory(
    private val activity: AppCompatActivity,
    private val certyConfigToggle: CertyConfigToggle,
    private val certyRepository: CertyRepositoryImpl,
    private val ad: Ad,
    private val zalroRenRouter: ZalroRenMessagingHook,
    private val loginRouter: LoginRouterImpl,
    private val tracker: Tracker2,
    private val sessionStatusProvider: SessionState
) {
    fun createCertyView(): CertyViewImpl {
        val factory = object : ViewModelProvider.Factory {
            // The ad must be a ListingAd, otherwise this cast throws when the model is first
            // created.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                CertyModelImpl(
                    certyConfigToggle = certyConfigToggle,
                    certyRepository = certyRepository,
                    ad = ad as ListingAd,
                    tracker = tracker,
                    sessionStatusProvider = sessionStatusProvider
                ) as T
        }
        val model = ViewModelProvider(activity, factory)[
            CertyModelImpl::class.java
        ]
        return CertyViewImpl(activity).apply {
            bindMvi(this, model, activity)
            // The view's own code reads these three fields only when an effect or a Certy result
            // arrives, so a view created any other way must have them set before then.
            this.model = model
            this.zalroRenRouter = this@CertyViewFactory.zalroRenRouter
            this.loginRouter = this@CertyViewFactory.loginRouter
        }
    }
}
