/*
 * Builds the related-ads block for an ad on the given activity. It holds the three loaders and the
 * router, tracker and vertical lookup, exposed as internal fields for RelatedAdsModelFactory. It
 * then binds the built view to an activity-scoped model through MviBinder.
 */
package it.subito.relatedads.impl.view

import ads2.Ad
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import it.subito.addetail.impl.router.AdDetailRouterImpl
import it.subito.addetail.impl.tracking.AdRecommendationTracker
import it.subito.relatedads.impl.composable.RelatedAdsComposeViewImpl
import app.mvi.MviBinder
import app.ads.related.AdDetailScreen
import app.ads.related.RelatedAdsLoader
import toggles.addetail.RelateAdsComposeEnabledToggle
import vertical.VerticalInteractor

class RelatedAdsViewFactory(
        private val activity: AppCompatActivity,
        internal val p10n: RelatedAdsLoader,
        internal val pri: RelatedAdsLoader,
        internal val pro: RelatedAdsLoader,
        internal val adDetailRouter: AdDetailRouterImpl,
        internal val relatedAdsTracker: AdRecommendationTracker,
        private val relatedAdsComposeToggle: RelateAdsComposeEnabledToggle,
        internal val verticalInteractor: VerticalInteractor
) {

    /**
     * The model is obtained before the view is built, and the two are bound at the end.
     */
    fun createView(ad: Ad, source: AdDetailScreen): ConstraintLayout {
        // ViewModelProvider keeps one instance per class for each activity. A second call on the
        // same activity therefore reuses the first model, and the factory's ad and source are used
        // only on first creation.
        val viewModel = ViewModelProvider(
                activity,
                RelatedAdsModelFactory(this, ad, source)
        ).get(RelatedAdsModelImpl::class.java)

        // The toggle is evaluated on every call, so it picks the Compose view or the classic
        // layout each time a block is built.
        val view = if (relatedAdsComposeToggle.evaluate()) {
            RelatedAdsComposeViewImpl(activity)
        } else {
            RelatedAdsViewImpl(activity)
        }
        MviBinder.bind(view, viewModel, activity)

        // Whichever view the toggle picked must be a ConstraintLayout for this cast to succeed.
        return view as ConstraintLayout
    }

}
