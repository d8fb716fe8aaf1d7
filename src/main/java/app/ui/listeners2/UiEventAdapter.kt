/*
 * Routes several listener callbacks to one untyped target object, casting it per callback to the
 * type that callback expects, so an instance serves only the callbacks whose type matches its
 * target. Some callbacks call a static helper on the target's type, and others act on the target
 * directly. The privacy settings click starts the account deletion screen, pull to refresh becomes
 * a home view intent, and the RxJava Function forwards to a navigation lambda.
 */
package app.ui.listeners2

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.preference.Preference
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.functions.Function
import com.fenlelia.messaging.core.location.ui.LocationActivity
import com.fenlelia.trust.feedback.input.ui.I_2
import com.criteo.publisher.advancednative.RendererHelper
import com.criteo.publisher.m0_2
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.material.internal.ViewUtils
import com.google.android.material.search.SearchView
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import addetail.blocks.NavArgLambda
import it.subito.home.impl.HomeFragmentImpl
import it.subito.home.impl.HomeViewIntent
import it.subito.settings.core.impl.privacy.PrivacySettingsFragment

class UiEventAdapter(val target: Any) :
    Preference.OnPreferenceClickListener,
    GoogleMap.OnCameraMoveStartedListener,
    I_2,
    m0_2.a_2,
    ViewUtils.OnApplyWindowInsetsListener,
    GoogleMap.OnInfoWindowLongClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    Function<Any, Any> {

    /**
     * Launches the intent built by deletionRouter and returns true to mark the click as handled.
     */
    override fun onPreferenceClick(p0: Preference): Boolean = with(target as PrivacySettingsFragment) {
        startActivity(deletionRouter.createEmptyIntent())
        true
    }

    /**
     * Passes the camera move reason code through unchanged.
     */
    override fun onCameraMoveStarted(p0: Int) = LocationActivity.x(target as LocationActivity, p0)

    /**
     * Builds a RendererHelper from two values read off the target.
     */
    override fun a() = with(target as m0_2) {
        RendererHelper(o(), x())
    }

    /**
     * Delegates the RxJava mapping to the lambda, so the result is whatever invoke returns.
     */
    override fun apply(p0: Any): Any = with(target as NavArgLambda) {
        invoke(p0)
    }

    /**
     * This is the three argument ViewUtils variant that also passes the view's relative padding.
     */
    override fun onApplyWindowInsets(
        p0: View?,
        p1: WindowInsetsCompat?,
        p2: ViewUtils.RelativePadding?
    ): WindowInsetsCompat = SearchView.g(target as SearchView, p0, p1, p2)

    override fun onInfoWindowLongClick(p0: Marker) = DefaultClusterRenderer.c(target as DefaultClusterRenderer<*>, p0)

    /**
     * Turns the swipe gesture into a PullToRefresh intent for the home fragment.
     */
    override fun onRefresh() {
        with(target as HomeFragmentImpl) { dispatchIntent(HomeViewIntent.PullToRefresh) }
    }
}
