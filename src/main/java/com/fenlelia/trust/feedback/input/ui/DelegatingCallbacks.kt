/*
 * Adapts one wrapped object to six callback interfaces: an image loader factory, a string mapper,
 * a boolean filter, a fragment result listener, a map info window click and a task continuation.
 * Each override casts the delegate to the type its callback needs, so an instance only serves the
 * callbacks that match its delegate's type; any other call throws ClassCastException.
 */
package com.fenlelia.trust.feedback.input.ui

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.criteo.publisher.m0_2
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.squareup.picasso.Picasso
import addetail.blocks.GeoSuggestionLambda
import functions.Consumer2
import functions.ResultFilter
import it.subito.geoautocomplete.impl.GeoAutocompleteActivity
import it.subito.home.impl.HomeFragmentImpl
import it.subito.home.impl.HomeViewIntent

/**
 * Implements several unrelated callback interfaces in a single class,
 * each one forwarding to the wrapped delegate.
 */
internal class DelegatingCallbacks<out T : Any>(
    @JvmField val delegate: T
) : m0_2.a_2, Continuation<Any?, Any?>, GoogleMap.OnInfoWindowClickListener,
    Consumer2, FragmentResultListener, ResultFilter {
    /**
     * Builds a new Picasso instance on every call; nothing is cached between calls.
     */
    override fun a(): Picasso = Picasso.Builder((delegate as m0_2).m()).build()
    /**
     * The let receiver is unused; the result is the delegate's return value cast to String, which
     * throws if it is not one.
     */
    override fun apply(p0: Any): String = GeoAutocompleteActivity.DEFAULT_RESULT.let {
        (delegate as GeoSuggestionLambda).invoke(p0) as String
    }

    /**
     * Dispatches the ACCEPTED closing intent whatever the request key or bundle holds, then clears
     * any stored result under "positive_button_request".
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) = HomeFragmentImpl.Companion.run {
        (delegate as HomeFragmentImpl).dispatch(HomeViewIntent.BehaviourToSDialogClosed(HomeViewIntent.BehaviourToSDialogClosed.DialogResult.ACCEPTED))
        delegate.childFragmentManager.clearFragmentResult("positive_button_request")
    }

    override fun onInfoWindowClick(p1: Marker) {
        DefaultClusterRenderer.d(delegate as DefaultClusterRenderer<*>, p1)
    }

    /**
     * Same delegate call as apply, but its result is cast to Boolean, so any other return type
     * throws.
     */
    override fun test(p0: Any): Boolean = p0.let {
        (delegate as GeoSuggestionLambda).invoke(it) as Boolean
    }

    override fun then(p1: Task<Any?>): Any? = SessionReportingCoordinator.b(delegate as SessionReportingCoordinator, p1)
}
