/*
 * Adapts one object to five unrelated callback interfaces, each of which casts target to the type
 * it expects and forwards the call. The interface an instance is registered under decides what
 * target must be. A mismatched pairing throws ClassCastException when the callback fires.
 */
package app.menu.support

import android.graphics.Canvas
import androidx.preference.Preference
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.pubmatic.sdk.openwrap.core.POBBid
import com.pubmatic.sdk.openwrap.eventhandler.dfp.GAMConfigListener
import io.reactivex.SingleEmitter
import it.subito.adv.impl.banners.openwrap.multiformat.OpenWrapAdvMultiFormat
import it.subito.credits.impl.CreditsPrivacyFragment

class DelegatingListener(@JvmField val target: Any) : Preference.OnPreferenceClickListener,
    CanvasCompat.CanvasOperation, BreadcrumbSource, GAMConfigListener, OnCompleteListener<LocationSettingsResponse> {

    override fun configure(builder: AdManagerAdRequest.Builder, bid: POBBid) {
        OpenWrapAdvMultiFormat.applyTargeting(target as OpenWrapAdvMultiFormat, builder)
    }

    /**
     * getResult(ApiException::class.java) rethrows a failure of that type, which is passed to the
     * emitter's onError. Other failures raise a runtime exception here and never reach the
     * emitter.
     */
    override fun onComplete(task: Task<LocationSettingsResponse>) {
        (target as SingleEmitter<LocationSettingsResponse>).apply {
            try {
                onSuccess(task.getResult(ApiException::class.java))
            } catch (exception: ApiException) {
                onError(exception)
            }
        }
    }

    /**
     * Tracks the event before opening the privacy link from infoLinksToggle, using the fragment's
     * context.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        (target as CreditsPrivacyFragment).apply {
            tracker.track(PrivacyCookiesMenuEvent())
            tabsLauncher.open(
                requireContext(),
                infoLinksToggle.evaluate().privacy
            )
        }

        // Returning true tells the preference framework that the click has been handled.
        return true
    }

    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler) {
        AnalyticsDeferredProxy.c(target as AnalyticsDeferredProxy, handler)
    }

    override fun run(canvas: Canvas) {
        NavigationView.a(target as NavigationView, canvas)
    }
}
