/*
 * Shows paged search results in a RecyclerView and acts as the passive view of a presenter that is
 * injected when the fragment attaches. The presenter drives the screen through the ResultsView
 * callbacks (results, loader, empty stage, errors, pagination switches, dialogs). List actions
 * from the adapter go back to the presenter or to the tracker. Search params come in as
 * Parceler-wrapped arguments. When the fragment is recreated, onCreate rebuilds a State (params,
 * page, pending favorite action) from the saved bundle and hands it to the presenter before any
 * view exists. The view lifecycle pairs bind/unbind and resume/pause on the presenter.
 */
package it.subito.v2.search;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import dagger.android.support.AndroidSupportInjection;
import it.subito.R;
import it.subito.addetail.api.router.AdDetailRouter;
import it.subito.addetail.api.router.TrackingData;
import it.subito.common.ui.itemdecoration.CardSpaceItemDecoration;
import it.subito.compare.impl.DifferentBucketCategoryDialog;
import it.subito.compare.impl.FullBucketDialog;
import it.subito.dmp.api.DmpTracker;
import it.subito.domain.model.Advertisement;
import it.subito.favorites.api.AddFavoriteAction;
import it.subito.favorites.api.FavoriteUpdate;
import it.subito.favorites.api.PendingFavoriteAction;
import it.subito.favorites.api.RemoveFavoriteAction;
import it.subito.legacy.ad.ListingAd;
import it.subito.legacy.ad.mapper.AdMapper;
import it.subito.login.impl.LoginActivity;
import it.subito.networking.mapper.AdvertisementMapper;
import it.subito.networking.model.search.SearchRequestParams;
import it.subito.pagination.EndlessRecyclerOnScrollListener;
import it.subito.pagination.ScrollListenerHolder;
import it.subito.tracking.AddFavoriteEvent;
import it.subito.tracking.FavoriteAddEvent;
import app.tracking.event.Tracker2;
import it.subito.tracking.event.TrackingEventFactory;
import it.subito.tracking.user.UserIdProvider;
import it.subito.v2.common.searchmodel.SearchModelEvent;
import it.subito.v2.params.SearchParamsBundler;
import it.subito.v2.search.model.SearchResultItem;
import it.subito.v2.search.widget.ListingHeaderView;

import org.parceler.Parcels;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

public class ResultsFragment extends Fragment implements ResultsContract.ResultsView,
        ResultsAdapter.ListingActionListener {

    /**
     * Request code for the login screen, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_LOGIN = 1;

    /**
     * Saved-state keys. The page and the pending favorite action are stored for the presenter's
     * State, while the pending-result and animation flags belong to the fragment itself.
     */
    private static final String SAVE_FIRST_VISIBLE_ITEM = "pos";
    private static final String BUNDLE_PENDING_RESULT = "pending_result";
    private static final String BUNDLE_PENDING_FAV_ACTION = "pending_fav_ad";
    private static final String BUNDLE_PAGE = "last_page";
    private static final String BUNDLE_LIST_ANIMATED = "display_list_animated";

    /**
     * Dialog tags. The contact dialog goes through the child fragment manager and the other
     * dialogs through getFragmentManager.
     */
    private static final String TAG_DIALOG_QUOTA_ERROR = "quota_error_dialog";
    private static final String TAG_DIALOG_CONTACT_ADVERTISER = "contact";
    private static final String TAG_DIALOG_MAX_BUCKET_SIZE = "max_bucket_size";
    private static final String TAG_DIALOG_DIFFERENT_BUCKET_CATEGORY = "different_bucket_category";

    /**
     * Argument key written by putParams and read in loadInitialData on the first view creation.
     */
    private static final String EXTRA_PARAMS = "params";

    @Inject UserIdProvider userIdProvider;
    @Inject protected TrackingEventFactory trackingEventFactory;
    /**
     * A Provider, so each showQuotaError call asks it for a dialog instance instead of holding one
     * in a field.
     */
    @Inject Provider<DialogFragment> quotaErrorDialogProvider;
    @Inject protected AdDetailRouter adDetailRouter;
    @Inject protected DmpTracker dmpTracker;
    @Inject protected Tracker2 tracker;

    protected RecyclerView recyclerView;
    protected ResultsAdapter adapter;
    protected ScrollListenerHolder scrollListenerHolder;
    protected View loader;
    protected View emptyLayout;

    /**
     * First visible item, captured in onDestroyView or restored from saved state. showResults
     * scrolls to it once and then resets it to 0, so later result updates do not jump back.
     */
    protected int scrollPosition;

    /**
     * Persisted across recreation. When it is true on a restored view, loadInitialData only sets
     * restoringPendingResult and skips presenter.restoreResults.
     */
    protected boolean pendingResult = false;
    protected boolean restoringPendingResult = false;

    /**
     * Reset in onCreate and set in onDestroyView. loadInitialData uses it to tell a first view
     * creation (load from arguments) from a view rebuilt without saved state (refresh).
     */
    protected boolean viewDestroyed;
    /**
     * Makes the fade-in in setResultsVisible run only once. It is saved in the bundle so a
     * configuration change does not replay the animation.
     */
    protected boolean listAnimated = false;

    private SearchRequestParams searchParams;

    @Inject protected ResultsContract.ResultsPresenter presenter;

    protected void storeParams(final SearchRequestParams params) {
        searchParams = params;
    }

    protected SearchRequestParams getSearchParams() {
        return searchParams;
    }

    /**
     * Replaces any arguments already set with a new bundle holding only the wrapped params, so
     * call it before the fragment is added.
     */
    protected static void putParams(final ResultsFragment fragment, final SearchRequestParams params) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_PARAMS, Parcels.wrap(params));
        fragment.setArguments(bundle);
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the presenter and trackers exist by the time
        // onCreate calls presenter.restoreState.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewDestroyed = false;

        // Restoration goes to the presenter here, before the view exists. A missing page falls
        // back to 0, and a missing pending action becomes null because onSaveInstanceState writes
        // that key only when an action exists.
        if (savedInstanceState != null) {
            pendingResult = savedInstanceState.getBoolean(BUNDLE_PENDING_RESULT, false);
            scrollPosition = savedInstanceState.getInt(SAVE_FIRST_VISIBLE_ITEM, 0);
            listAnimated = savedInstanceState.getBoolean(BUNDLE_LIST_ANIMATED, false);
            storeParams(SearchParamsBundler.fromBundle(savedInstanceState));
            int page = savedInstanceState.getInt(BUNDLE_PAGE, 0);
            final PendingFavoriteAction pendingAction = savedInstanceState.containsKey(BUNDLE_PENDING_FAV_ACTION)
                    ? savedInstanceState.getParcelable(BUNDLE_PENDING_FAV_ACTION)
                    : null;
            presenter.restoreState(new State(searchParams, page, pendingAction));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the presenter decides in loadIfNeeded whether a fetch is
        // actually required.
        presenter.resume();
        presenter.loadIfNeeded();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views and adapter are set up before the presenter binds, so any callback fired during
        // bind or the first load finds recyclerView, adapter, loader and emptyLayout ready.
        bindViews(view);
        bindPresenter();
        loadInitialData(savedInstanceState);
    }

    protected void bindPresenter() {
        presenter.bind();
    }

    /**
     * Three paths. Saved state present: restore results, or wait if a result was pending. No saved
     * state and view never destroyed: read the params from the arguments and load with
     * VIEW_CREATED, throwing if the arguments are absent. No saved state but the view was
     * destroyed, such as a return from the back stack: refresh.
     */
    protected void loadInitialData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (pendingResult) {
                restoringPendingResult = true;
            } else {
                presenter.restoreResults();
            }

        } else if (!viewDestroyed) {
            if (getArguments() != null && getArguments().containsKey(EXTRA_PARAMS)) {
                storeParams(Parcels.unwrap(getArguments().getParcelable(EXTRA_PARAMS)));
                presenter.load(getSearchParams(), ResultsContract.LoadReason.VIEW_CREATED);
            } else {
                throw new IllegalStateException("SearchRequestParams not defined");
            }

        } else {
            presenter.refresh();
        }
    }

    /**
     * configureList must run before setupScrollListener, because the scroll listener is created
     * only when a LinearLayoutManager is already installed.
     */
    protected void bindViews(View root) {
        final Context context = root.getContext();

        loader = root.findViewById(R.id.search_results_loader);
        emptyLayout = root.findViewById(R.id.empty_layout);
        recyclerView = (RecyclerView) root.findViewById(R.id.search_results_list);
        configureList(context);
        setupAdapter();
        setupScrollListener();
    }

    public void configureList(Context context) {
        // Paging touch slop, a fixed-size list and disabled item prefetch are set on the list, and
        // CardSpaceItemDecoration adds the spacing between cards.
        recyclerView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING);
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.addItemDecoration(new CardSpaceItemDecoration(context));
        recyclerView.setLayoutManager(layoutManager);
    }

    protected void setupAdapter() {
        // The fragment passes itself as the ListingActionListener, so the favorite, click, chat,
        // phone and hide callbacks below receive the adapter's events.
        adapter = new ResultsAdapter(recyclerView, this);
        adapter.setListStyle(ListingHeaderView.ListStyle.SMALL_LIST);
        recyclerView.setAdapter(adapter);
    }

    protected void setupScrollListener() {
        // Removes the previous listener first so that refreshPagination replaces it rather than
        // stacking a second one. If the layout manager is not linear, the old holder is added back
        // unchanged.
        recyclerView.removeOnScrollListener(scrollListenerHolder);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            scrollListenerHolder = new EndlessRecyclerOnScrollListener((LinearLayoutManager) layoutManager) {
                @Override
                public void onLoadMore() {
                    // Scrolling near the end of the list asks the presenter for the next page.
                    // enablePagination and disablePagination switch this holder on and off.
                    presenter.loadNextPage();
                }
            };
        }
        recyclerView.addOnScrollListener(scrollListenerHolder);
    }

    @Override
    public void addFavorite(ListingAd adv) {
        // Tracks the favorite action with the current user id. The ad is then mapped to a domain
        // Advertisement to build the params of two analytics events, one from the DMP tracker and
        // one from the tracking event factory.
        tracker.track(new AddFavoriteAction(adv, userIdProvider.getUserId()));

        Advertisement advertisement = AdvertisementMapper.map(adv);
        tracker.track(new AddFavoriteEvent("add-favorite", dmpTracker.createParams(advertisement)));
        tracker.track(new FavoriteAddEvent("favorite_add", trackingEventFactory.createParams(advertisement)));
    }

    @Override
    public void removeFavorite(ListingAd adv) {
        // Removal sends only the action, with no analytics events as in addFavorite.
        tracker.track(new RemoveFavoriteAction(adv, userIdProvider.getUserId()));
    }

    @Override
    public void onAdClicked(ListingAd adv, View view, boolean isFavoriteSource) {
        // The clicked view is not passed on. Only the ad and whether the click came from the
        // favorite control reach the presenter.
        presenter.onAdClicked(adv, isFavoriteSource);
    }

    @Override
    public void onChatClicked(ListingAd adv) {
        presenter.onChatClicked(adv);
    }

    @Override
    public void onPhoneClicked(ListingAd adv) {
        presenter.onPhoneClicked(adv);
    }

    @Override
    public void onHideClicked(ListingAd adv) {
        presenter.onHideClicked(adv);
    }

    @Override
    public void onSearchModelEvent(SearchModelEvent<SearchResultItem> event) {
        // Nothing to do
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        final RecyclerView recycler = recyclerView;
        if (recycler != null) {
            final RecyclerView.LayoutManager layoutManager = recycler.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                final int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                outState.putInt(SAVE_FIRST_VISIBLE_ITEM, firstVisibleItem);
            }
        }

        final State state = presenter.getState();
        SearchParamsBundler.toBundle(outState, state.getSearchParams());
        outState.putInt(BUNDLE_PAGE, state.getPage());
        if (state.getPendingAction() != null) {
            outState.putParcelable(BUNDLE_PENDING_FAV_ACTION, state.getPendingAction());
        }
        outState.putBoolean(BUNDLE_PENDING_RESULT, pendingResult);
        outState.putBoolean(BUNDLE_LIST_ANIMATED, listAnimated);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // The adapter is released first. The first visible item is then kept in scrollPosition, so
        // a rebuilt view can scroll back through showResults.
        adapter.release();

        final RecyclerView recycler = recyclerView;
        if (recycler != null) {
            final RecyclerView.LayoutManager layoutManager = recycler.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                scrollPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            }
        }

        // Marks the view as gone so the next loadInitialData without saved state refreshes instead
        // of reloading from the arguments.
        viewDestroyed = true;
        presenter.unbind();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The presenter pauses before the framework's own pause handling runs.
        presenter.pause();
        super.onPause();
    }

    protected void showNoResultsStage() {
        // Passes an actionText of 0 and no listener, so the stage shows no button.
        showStage(R.string.ops, getString(R.string.no_results_subtitle),
                R.drawable.illustration_no_result, 0, null);
    }

    /**
     * Fills in the empty layout's title, subtitle and top icon but does not change its visibility,
     * which setEmptyVisible controls. The button is shown only when both a text resource and a
     * listener are given, and is hidden otherwise.
     */
    protected void showStage(int title, CharSequence subtitle, int icon, int actionText,
                             View.OnClickListener clickListener) {
        final TextView messageTitle = (TextView) emptyLayout.findViewById(R.id.text_stage_message_title);
        final TextView messageSubtitle = (TextView) emptyLayout.findViewById(R.id.text_stage_message_subtitle);
        final Button messageButton = (Button) emptyLayout.findViewById(R.id.stage_message_button);

        messageTitle.setText(title);
        messageSubtitle.setText(subtitle);
        messageTitle.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);

        if (actionText != 0 && clickListener != null) {
            messageButton.setVisibility(View.VISIBLE);
            messageButton.setText(actionText);
            messageButton.setOnClickListener(clickListener);
        } else {
            messageButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearResults() {
        adapter.clear();
    }

    @Override
    public void showResults(List<SearchResultItem> results) {
        // The field takes whatever withItems returns, so later addItems, footer and selection
        // calls reach the adapter on screen. swapAdapter is called with false, so existing views
        // are not forcibly recycled.
        adapter = adapter.withItems(results);
        recyclerView.swapAdapter(adapter, false);
        // Applies a pending scroll once. For example, scrollPosition 12 scrolls item 12 to the top
        // edge and then becomes 0. With a non-linear layout manager the value is kept.
        if (scrollPosition != 0) {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(scrollPosition, 0);
                scrollPosition = 0;
            }
        }
    }

    @Override
    public void addResults(List<SearchResultItem> results) {
        // Appends to the current adapter without swapping it, unlike showResults.
        adapter.addItems(results);
    }

    @Override
    public void setParams(SearchRequestParams params) {
        storeParams(params);
    }

    @Override
    public void setLoading(boolean loading) {
        loader.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setResultsVisible(boolean visible) {
        // The first time the list is shown, it starts at 60% alpha and 40 px lower, then animates
        // to full opacity and its resting place over 300 ms with deceleration. The start values
        // are set before it turns visible so no frame shows the final position first. Later calls
        // only toggle visibility.
        if (visible && !listAnimated) {
            recyclerView.setAlpha(.6f);
            recyclerView.setTranslationY(40);

            final PropertyValuesHolder pvhOffsetY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 40, 0);
            final PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, .6f, 1);
            final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(recyclerView, pvhOffsetY, pvhAlpha);
            animator.setDuration(300);
            animator.setInterpolator(new DecelerateInterpolator());

            recyclerView.setVisibility(View.VISIBLE);
            animator.start();
            listAnimated = true;
        } else {
            if (visible) {
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        emptyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoadingMore(boolean value) {
        // The loading footer is the adapter's progress row at the end of the list while the next
        // page loads.
        if (value) {
            adapter.showLoadingFooter();
        } else {
            adapter.hideLoadingFooter();
        }
    }

    @Override
    public void showNoResults() {
        showNoResultsStage();
    }

    @Override
    public void showError(int messageId, boolean retryEnabled) {
        // The retry button appears only when retryEnabled is true. Both branches show the same
        // title and error illustration.
        if (retryEnabled) {
            showStage(R.string.ops, getString(messageId), R.drawable.illustration_error,
                    R.string.retry, this::onRetryClicked);
        } else {
            showStage(R.string.ops, getString(messageId), R.drawable.illustration_error,
                    0, null);
        }
    }

    private void onRetryClicked(View view) {
        // Reloads with whatever params are current, including any update made through setParams
        // after the first load.
        presenter.load(getSearchParams(), ResultsContract.LoadReason.RETRY);
    }

    @Override
    public void showNetworkError(Throwable error) {
        // The throwable is not inspected, so every network error shows the same short snackbar.
        showSnackbar(R.string.error_no_network);
    }

    @Override
    public void showSnackbar(int resId) {
        // Anchored on the list, so it needs a bound view.
        Snackbar.make(recyclerView, resId, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void updateFavorite(FavoriteUpdate favoriteUpdate) {
        adapter.updateFavorite(favoriteUpdate);
    }

    @Override
    public void openAdDetail(ListingAd adv, boolean isFavoriteCallSource) {
        // A detached fragment has no activity, and then the call does nothing. The source flag
        // selects favorite or default tracking data for the detail screen.
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            final TrackingData source = isFavoriteCallSource ? TrackingData.favoriteSource() : TrackingData.defaultSource();

            adDetailRouter.openAdDetail(activity, AdMapper.map(adv), source);
        }
    }

    @Override
    public void enablePagination() {
        // Read into a local because the holder stays null when setupScrollListener never found a
        // LinearLayoutManager.
        final ScrollListenerHolder scrollListenerHolder = this.scrollListenerHolder;
        if (scrollListenerHolder != null) {
            scrollListenerHolder.enable();
        }
    }

    @Override
    public void disablePagination() {
        final ScrollListenerHolder scrollListenerHolder = this.scrollListenerHolder;
        if (scrollListenerHolder != null) {
            scrollListenerHolder.disable();
        }
    }

    @Override
    public void refreshPagination() {
        // Builds a new scroll listener and removes the old one, instead of re-enabling the
        // existing holder.
        setupScrollListener();
    }

    @Override
    public void openLogin() {
        // The result returns through onActivityResult under REQUEST_CODE_LOGIN.
        startActivityForResult(LoginActivity.createIntent(getContext()), REQUEST_CODE_LOGIN);
    }

    @Override
    public void showQuotaError() {
        // Each call takes a dialog from the provider and shows it on the fragment manager this
        // fragment belongs to.
        quotaErrorDialogProvider.get().show(getFragmentManager(), TAG_DIALOG_QUOTA_ERROR);
    }

    @Override
    public void showContactAdvertiser(ListingAd adv) {
        // Added to the child fragment manager with no container, as a dialog fragment, and
        // committed with commit rather than commitNow.
        final ContactAdvertiserDialog contactAdvertiserDialog = ContactAdvertiserDialog.newInstance(adv);
        getChildFragmentManager()
                .beginTransaction()
                .add(contactAdvertiserDialog, TAG_DIALOG_CONTACT_ADVERTISER)
                .commit();
    }

    @Override
    public void updateSelection(Set<String> bucketAds) {
        // Hands the set of bucket entries to the adapter, which decides which items appear
        // selected.
        adapter.setSelection(bucketAds);
    }

    @Override
    public void showMaxBucketSize() {
        FullBucketDialog.newInstance().show(getFragmentManager(), TAG_DIALOG_MAX_BUCKET_SIZE);
    }

    @Override
    public void showDifferentBucketCategory(ListingAd adv) {
        DifferentBucketCategoryDialog.newInstance(adv).show(getFragmentManager(), TAG_DIALOG_DIFFERENT_BUCKET_CATEGORY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful login with this request code reaches the presenter. A cancelled login
        // is ignored.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            presenter.onLoginSucceeded();
        }
    }
}
