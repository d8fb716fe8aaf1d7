/*
 * Base fragment for a related-ads section that hands lifecycle, state and navigation to an
 * injected presenter. Subclasses supply initLayout and renderRelatedAds and push ad click indices
 * into the protected subject, which the presenter observes through getAdClicks. The loading flag
 * and the ad list are saved into the Bundle and passed back to the presenter in onViewCreated, and
 * the presenter then calls renderState to update the progress bar and container. Views are looked
 * up through a per-fragment cache that is cleared when the view is destroyed.
 */
package it.subito.v2.related;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import it.subito.R;
import it.subito.addetail.api.router.AdDetailRouter;
import it.subito.addetail.api.router.TrackingData;
import it.subito.common.ui.extensions.ViewVisibility;
import it.subito.legacy.ad.Ad;
import it.subito.legacy.ad.mapper.AdMapper;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.parceler.Parcels;

import java.util.HashMap;
import java.util.List;

public abstract class RelatedAdsFragment extends Fragment implements RelatedAdsContract.RelatedAdsView {

    private final String loadingStateKey = "state_key_loading";
    private final String relatedAdsStateKey = "state_key_related_ads";

    /**
     * Subclasses emit clicked ad positions here, and PublishSubject delivers them only to
     * observers subscribed at that moment.
     */
    private final PublishSubject<Integer> adClicksSubject;
    private final Observable<Integer> adClicks;

    protected final PublishSubject<Integer> getAdClicksSubject() {
        return this.adClicksSubject;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so presenter and adDetailRouter are set before any
        // lifecycle method uses them.
        AndroidSupportInjection.inject((Fragment) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_related_ads, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initLayout();
        // With a non-null Bundle, getBoolean returns false when the key is missing, so loading is
        // null only when there is no saved state at all.
        Boolean loading = savedInstanceState != null ? savedInstanceState.getBoolean(this.loadingStateKey, false) : null;
        List relatedAds = savedInstanceState != null ? (List) Parcels.unwrap(savedInstanceState.getParcelable(this.relatedAdsStateKey)) : null;
        // State is restored only when both saved values are present; otherwise restoreState
        // receives null.
        if (loading != null && relatedAds != null) {
            RelatedAdsContract.Presenter2 currentPresenter = this.presenter;

            currentPresenter.restoreState(new RelatedAdsContract.State(loading, relatedAds));
        } else {
            RelatedAdsContract.Presenter2 currentPresenter = this.presenter;

            currentPresenter.restoreState((RelatedAdsContract.State) null);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String key = this.loadingStateKey;
        RelatedAdsContract.Presenter2 currentPresenter = this.presenter;

        // Both saved values are read from the presenter's current state at save time.
        outState.putBoolean(key, currentPresenter.getState().getLoading());
        key = this.relatedAdsStateKey;
        currentPresenter = this.presenter;

        outState.putParcelable(key, Parcels.wrap(List.class, currentPresenter.getState().getRelatedAds()));
    }

    @Override
    public void onStart() {
        super.onStart();
        RelatedAdsContract.Presenter2 currentPresenter = this.presenter;

        currentPresenter.onStart();
    }

    @Override
    public void onStop() {
        RelatedAdsContract.Presenter2 currentPresenter = this.presenter;

        // The presenter is stopped before the fragment's own onStop runs, the reverse of the order
        // used in onStart.
        currentPresenter.onStop();
        super.onStop();
    }

    @Override
    public String provideAdId() {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            String adId = arguments.getString("ad_id");
            if (adId != null) {
                return adId;
            }
        }

        // Thrown when the arguments are missing or have no "ad_id" string.
        throw new RuntimeException("RelatedAdsFragment must be created with an adId argument");
    }

    @Override
    public int provideDepth() {
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            throw new RuntimeException("RelatedAdsFragment must be created with a depth argument");
        } else {
            // Only missing arguments throw; a Bundle without "depth" yields the getInt default of
            // 0.
            return arguments.getInt("depth");
        }
    }

    @Override
    public Observable<Integer> getAdClicks() {
        return this.adClicks;
    }

    @Override
    public void renderState(RelatedAdsContract.State state) {
        ProgressBar relatedAdsProgressBar = (ProgressBar) this.findCachedView(R.id.relatedAdsProgressBar);
        ViewVisibility.setVisible$default((View) relatedAdsProgressBar, state.getLoading(), false, 2, null);
        // Example: loading false with an empty list gives false and collapses the section, while
        // loading true with an empty list keeps it shown so the progress bar stays visible.
        boolean shouldShowAds = state.getLoading() || !state.getRelatedAds().isEmpty();
        LinearLayout container = (LinearLayout) this.findCachedView(R.id.relatedAdsContainerLinearLayout);
        ViewVisibility.setVisible((View) container, shouldShowAds, true);
        if (shouldShowAds) {
            this.renderRelatedAds(state.getRelatedAds());
        } else {
            container = (LinearLayout) this.findCachedView(R.id.relatedAdsContainerLinearLayout);
            LinearLayout sameContainer = (LinearLayout) this.findCachedView(R.id.relatedAdsContainerLinearLayout);
            // Both lookups return the same cached container; its height is set to 0 and the params
            // are reassigned so the layout picks up the collapsed height.
            sameContainer.getLayoutParams().height = 0;
            container.setLayoutParams(sameContainer.getLayoutParams());
        }

    }

    public abstract void renderRelatedAds(List<? extends Ad> relatedAds);

    @Override
    public void openAdDetail(Ad ad, TrackingData trackingData) {
        AdDetailRouter router = this.adDetailRouter;

        Context context = this.requireContext();
        router.openAdDetail(context, AdMapper.map(ad), trackingData);
    }

    public abstract void initLayout();

    public RelatedAdsFragment() {
        PublishSubject<Integer> subject = PublishSubject.create();
        this.adClicksSubject = subject;
        // The same subject is exposed typed as an Observable, so getAdClicks callers can subscribe
        // but cannot emit.
        this.adClicks = this.adClicksSubject;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache keeps views from the destroyed hierarchy from being returned once a
        // new view is created.
        this.clearViewCache();
    }

    private HashMap viewCache;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public RelatedAdsContract.Presenter2 presenter;
    public AdDetailRouter adDetailRouter;

    /**
     * Creates the cache on first use and returns null when the fragment has no view yet or any
     * more. A findViewById miss stores null, so that id is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Holds no members; only the marker constructor can create it, and it is called once, for the
     * static field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
