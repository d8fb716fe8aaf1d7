/*
 * Shows the signed-in user's ads as a paged RecyclerView list. loadAds asks the login controller
 * for the page described by requestParams. Each response goes to appendAds, which either stores
 * the first page and redraws everything through refreshViews, or merges the data and appends rows,
 * while failures go to restoreStage. Ads whose urn is in SeenAdsStore are kept out of the list and
 * subtracted from the count reported to the host's CountListener. Scrolling near the end advances
 * requestParams and loads again, a delete goes through a reasons dialog and comes back in
 * onActivityResult, and userAds, the pending delete and the request params are parceled across
 * recreation.
 */
package it.subito.v2.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import rx.schedulers.Schedulers;

import it.subito.R;
import it.subito.activities.SolraNorNg;
import it.subito.android.ActivityNavigator;
import it.subito.android.EndlessScrollListener;
import it.subito.networking.model.account.DeleteReason;
import it.subito.networking.model.account.UserAd;
import it.subito.networking.model.account.UserAds;
import it.subito.networking.model.account.UserAdsRequestParams;
import it.subito.v2.common.BaseFragment;
import it.subito.v2.detail.AdDetailActivity;
import it.subito.v2.promote.PromoteActivity;
import it.subito.v2.tracking.Analytics;
import it.subito.v2.ui.DashedLineItemDecoration;
import it.subito.v2.utils.AdUtils;
import it.subito.v2.utils.SeenAdsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.parceler.Parcels;

public class UserAdsFragment extends BaseFragment
        implements UserAdsAdapter.AdActionListener {

    public UserAdsFragment() {
        super(R.layout.fragment_user_ads_ng);
    }

    /**
     * Starts at the first page and is replaced in onLoadMore only when nextPage yields a non-null
     * value, so it always describes the last page requested; a retry or a reload after recreation
     * asks for this same page.
     */
    @NonNull
    private UserAdsRequestParams requestParams = UserAdsRequestParams.firstPage();
    /**
     * Null until the first successful response; restoreStage uses null to choose the full error
     * screen over a snackbar, and onActivityCreated uses it to decide whether to reload.
     */
    @Nullable
    private UserAds userAds;
    /**
     * Assigned in onViewCreated, so any method that reads it needs the view to exist already.
     */
    @NonNull
    private RecyclerView adsList;
    /**
     * Built in onViewCreated around the same LinearLayoutManager that is given to adsList.
     */
    @NonNull
    private EndlessScrollListener endlessScrollListener;
    /**
     * Set in onDeleteClick and held across the reasons dialog, and across recreation through the
     * saved bundle, until onActivityResult consumes and clears it.
     */
    @Nullable
    private UserAd pendingDeleteAd;
    /**
     * Never null: a no-op listener stands in when the host does not implement CountListener and
     * after detach, so reportRemainingCount can call it without checks.
     */
    @NonNull
    private CountListener countListener = new NoOpCountListener();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CountListener) {
            this.countListener = (CountListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Swapped back so that counts reported after detach do not reach the old activity.
        this.countListener = new NoOpCountListener();
    }

    /**
     * Failure handler for loadAds. With nothing loaded yet, the whole fragment shows the error
     * illustration; with ads already on screen they stay visible, the loading row is hidden, the
     * scroll listener is released, and the snackbar's retry shows the loading row again and
     * repeats loadAds with the unchanged requestParams.
     */
    private void restoreStage() {
        if (userAds == null) {
            showError(R.string.ops, R.string.error_unable_to_load_user_ads, R.drawable.illustration_error);
        } else {
            final UserAdsAdapter adapter = (UserAdsAdapter) adsList.getAdapter();
            adapter.hideLoading();

            endlessScrollListener.setLoaded();
            Snackbar
                    .make(getView(), R.string.user_ads_request_error, Snackbar.LENGTH_LONG)
                    .setActionTextColor(ContextCompat.getColor(getActivity(), R.color.greenband))
                    .setAction(R.string.button_retry, new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            adapter.showLoading();
                            loadAds();
                        }
                    }).show();
        }
    }

    /**
     * For the first page, userAds is null, so the response is stored and refreshViews reports the
     * count, rebuilds the list and handles an empty result. For later pages, the full response is
     * merged into userAds, hidden ads included, so nextPage and the counts see all data, but only
     * visible ads become rows. Example: after hideLoading the adapter holds 10 items and the page
     * brings 10 ads, 2 of them in SeenAdsStore; 8 rows are inserted, starting at position 10.
     */
    private void appendAds(@NonNull UserAds responseAds) {
        final UserAds userAds = this.userAds;
        if (userAds != null) {
            List<UserAd> newAds = filterHiddenAds(responseAds);
            this.userAds = userAds.merge(responseAds);
            UserAdsAdapter adapter = (UserAdsAdapter) adsList.getAdapter();
            adapter.hideLoading();
            int totalSize = adapter.getItemCount();
            adapter.addAds(newAds);
            adapter.notifyItemRangeInserted(totalSize, newAds.size());
            endlessScrollListener.setLoaded();
        } else {
            this.userAds = responseAds;
            refreshViews();
        }
    }

    /**
     * Rebuilds the adapter from the whole of userAds minus hidden ads, doing nothing when either
     * the adapter or userAds is missing. Zero visible ads replace the list with an empty view
     * whose button opens SolraNorNg; in landscape the illustration is dropped by passing 0.
     */
    private void updateList() {
        final UserAdsAdapter adapter = (UserAdsAdapter) adsList.getAdapter();
        final UserAds userAds = this.userAds;
        if (adapter != null
                && userAds != null) {
            List<UserAd> ads = filterHiddenAds(userAds);
            int adsCount = ads.size();
            if (adsCount == 0) {
                final Intent solraNorIntent = new Intent(getActivity(), SolraNorNg.class);
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityNavigator.start(UserAdsFragment.this.getActivity(), solraNorIntent, view);
                    }
                };

                String title = getString(R.string.home_button_insert_ad);
                if (getActivity().getResources().getBoolean(R.bool.landscape)) {
                    showEmptyView(getString(R.string.user_ads_empty_list_message), null, 0,
                            title, listener);
                } else {
                    showEmptyView(getString(R.string.user_ads_empty_list_message), null, R.drawable.illustration_no_ad,
                            title, listener);
                }
            } else {
                adapter.clear();
                adapter.addAds(ads);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Subtracts the size of the whole SeenAdsStore set from the server's total. Example: total 12
     * with 3 stored urns reports 9.
     */
    private void reportRemainingCount() {
        final UserAds localAds = this.userAds;
        if (localAds != null) {
            Set<String> seenAds = SeenAdsStore.getInstance().getUrns();
            countListener.onCountChanged(localAds.getTotalCount() - seenAds.size());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On recreation the saved ads are shown as they were; when none were saved, the saved
        // page is requested again.
        if (savedInstanceState != null) {
            // Read before the ads, so a dialog result delivered after recreation still finds the
            // ad it refers to.
            if (savedInstanceState.containsKey("pending_delete_ad1")) {
                pendingDeleteAd = Parcels.unwrap(savedInstanceState.getParcelable("pending_delete_ad1"));
            }
            if (savedInstanceState.containsKey("key")) {
                userAds = Parcels.unwrap(savedInstanceState.getParcelable("key"));
                // Safe to call here only because onViewCreated, which sets adsList, runs before
                // onActivityCreated.
                refreshViews();
            }
            if (savedInstanceState.containsKey("request_params")) {
                // Restored after the ads, so the reload below and later onLoadMore calls continue
                // from the saved page rather than the first.
                requestParams = Parcels.unwrap(savedInstanceState.getParcelable("request_params"));
            }
            if (userAds == null) {
                loadAds();
            }
        } else {
            // The view is tracked only on a fresh start, not on recreation.
            Analytics.trackUserAdsView();
            loadAds();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.useradsfragment, menu);

        final MenuItem item = menu.findItem(R.id.action_search);
        if (userAds != null && countVisibleAds(userAds) > 2 && userAds.getTotalCount() <= userAds.getLines()) {
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
            setupSearch(item, searchView);
        } else {
            item.setVisible(false);
        }
    }

    /**
     * Invalidating the menu last makes onCreateOptionsMenu re-check the search condition against
     * the newly stored userAds.
     */
    private void refreshViews() {
        reportRemainingCount();
        this.showContent();
        this.updateList();
        this.getAppCompatActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onAdClick(View adView, UserAd ad) {
        View header = adView.findViewById(R.id.userad_header);
        if (isHeaderVisible(adsList, header)) {
            View view = adView.findViewById(R.id.ad_image);
            String transitionName = ViewCompat.getTransitionName(view);
            AdDetailActivity.start(getActivity(), ad, new Pair<>(view, transitionName));
        } else {
            AdDetailActivity.start(getActivity(), ad);
        }

    }

    @Override
    public void onDeleteClick(View view, UserAd ad) {
        // Stored before the dialog opens; request code 1 ties the dialog's result back to
        // onActivityResult.
        this.pendingDeleteAd = ad;

        Analytics.trackDeleteAdClick();
        final DeleteReasonsDialogFragment dialog = new DeleteReasonsDialogFragment();
        dialog.setTargetFragment(this, 1);
        dialog.show(getFragmentManager(), "dialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled dialog, leaves pendingDeleteAd in place.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            final UserAd removedAd = pendingDeleteAd;
            if (removedAd != null) {
                // The reason is optional: no result intent or no delete_reason extra gives null.
                final DeleteReason deleteReason = (data == null || !data.hasExtra("delete_reason")) ?
                        null : Parcels.<DeleteReason>unwrap(data.getParcelableExtra("delete_reason"));

                // Both callbacks of the delete request are empty, so the local removal below
                // neither waits for nor depends on the server's answer.
                getLoginController()
                        .deleteAd(removedAd, deleteReason)
                        .b(Schedulers.io())
                        .a(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .a(bindToLifecycle())
                        .a(logoutOnUnauthorized(new BaseFragment.ActivityLoginManager(getActivity())))
                        .a(new rx.functions.Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // No-op.
                            }
                        }, new rx.functions.Action1<Throwable>() {
                            @Override
                            public void call(Throwable error) {
                                // Errors are ignored.
                            }
                        });

                // Cleared at once so a second OK result cannot remove the same ad again.
                this.pendingDeleteAd = null;

                final UserAdsAdapter adapter = (UserAdsAdapter) this.adsList.getAdapter();
                if (adapter != null) {
                    int positionOfRemoved = adapter.indexOf(removedAd);
                    adapter.remove(positionOfRemoved);
                    adapter.notifyItemRemoved(positionOfRemoved);

                    // When the last row goes, a plain empty message is shown, without the
                    // insert-ad button that updateList offers.
                    if (adapter.getItemCount() == 0) {
                        showEmptyMessage(getString(R.string.user_ads_empty_list_message));
                    }

                    // Recording the urn hides the ad from every later filterHiddenAds pass and
                    // lowers the reported count by one, e.g. 9 becomes 8.
                    SeenAdsStore.getInstance().add(removedAd.getUrn());
                    reportRemainingCount();
                }
            }
        }
    }


    @Override
    public void onPromoteClick(View adView, UserAd ad) {
        Analytics.trackPromoteClick();
        View header = adView.findViewById(R.id.userad_header);
        // Promote gets the same header check as onAdClick, with the transition pairs supplied by
        // UserAdsAdapter.
        if (isHeaderVisible(adsList, header)) {

            @SuppressWarnings("unchecked")
            Pair<View, String>[] transitionPairs = UserAdsAdapter.getTransitionPairs(adView);
            PromoteActivity.start(getActivity(), ad, transitionPairs);
        } else {
            startActivity(PromoteActivity.createIntent(getActivity(), ad));
        }
    }

    /**
     * Both comparisons are strict, so a header touching an edge counts as hidden. Example: a list
     * rect from 0 to 800 and a header at y 0 with height 100 gives false, since 0 is not greater
     * than 0.
     */
    private boolean isHeaderVisible(View list, View header) {
        final Rect listRect = new Rect();
        list.getDrawingRect(listRect);
        final float top = header.getY();
        final float bottom = top + header.getHeight();
        return listRect.top < top && listRect.bottom > bottom;
    }

    @Override
    public void onEditClick(View view, UserAd ad) {
        // Editing starts only when AdUtils gives a urn; SolraNorNg receives it along with scene
        // options built from the tapped view.
        String urn = AdUtils.getUrn(ad);
        if (urn != null) {
            Intent intent = SolraNorNg.createIntent(getActivity(), urn);
            ActivityOptionsCompat options = ActivityNavigator.createOptions(view);
            ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Context context = view.getContext();

        adsList = (RecyclerView) view.findViewById(R.id.user_ads_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        final UserAdsAdapter adapterView = createAdapter();
        adsList.addItemDecoration(new DashedLineItemDecoration(context));
        adsList.setAdapter(adapterView);
        // setLoading is paired with the setLoaded calls in appendAds and restoreStage. When
        // nextPage returns null, no request is made and neither the loading row nor requestParams
        // changes.
        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                setLoading();
                // This local shadows the field, which is overwritten only once a next page exists.
                final UserAdsRequestParams requestParams = UserAdsFragment.this.requestParams.nextPage(userAds);
                if (requestParams != null) {
                    adapterView.showLoading();
                    UserAdsFragment.this.requestParams = requestParams;
                    loadAds();
                }
            }
        };
        adsList.addOnScrollListener(endlessScrollListener);
        adsList.setLayoutManager(layoutManager);
    }

    private UserAdsAdapter createAdapter() {
        final UserAdsAdapter adapter = new UserAdsAdapter(getActivity());
        adapter.setListener(this);
        return adapter;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // userAds is saved only once loaded, while request_params is always saved, so a restore
        // can reload the right page.
        if (userAds != null) {
            outState.putParcelable("key", Parcels.wrap(userAds));
        }
        if (pendingDeleteAd != null) {
            outState.putParcelable("pending_delete_ad1", Parcels.wrap(pendingDeleteAd));
        }
        outState.putParcelable("request_params", Parcels.wrap(requestParams));
        super.onSaveInstanceState(outState);
    }

    /**
     * Reads requestParams at call time, so callers must update the field first, as onLoadMore
     * does. The chain is given Schedulers.io() and the Android main-thread scheduler, bound to the
     * fragment lifecycle and to logout on unauthorized responses; each UserAds goes to appendAds
     * and any Throwable to restoreStage.
     */
    private void loadAds() {
        getLoginController()
                .loadUserAds(requestParams)
                .b(Schedulers.io())
                .a(rx.android.schedulers.AndroidSchedulers.mainThread())
                .a(bindToLifecycle())
                .a(BaseFragment.logoutOnUnauthorized(new BaseFragment.ActivityLoginManager(getActivity())))
                .a(new rx.functions.Action1<UserAds>() {
                    @Override
                    public void call(UserAds newUserAds) {
                        appendAds(newUserAds);
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        restoreStage();
                    }
                });
    }

    /**
     * Returns a new list in server order, dropping ads whose urn is in SeenAdsStore; the store is
     * read on each call, so recent deletions count.
     */
    private List<UserAd> filterHiddenAds(UserAds userAds) {
        SeenAdsStore store = SeenAdsStore.getInstance();
        Set<String> hiddenAds = store.getUrns();

        ArrayList<UserAd> visible = new ArrayList<>();
        for (UserAd userAd : userAds.getAds()) {
            if (!hiddenAds.contains(userAd.getUrn())) {
                visible.add(userAd);
            }
        }

        return visible;
    }

    private int countVisibleAds(UserAds userAds) {
        return filterHiddenAds(userAds).size();
    }

    /**
     * Both submitting and every keystroke filter the adapter; expanding is always allowed, and
     * collapsing the action view clears the filter so all loaded rows return.
     */
    private void setupSearch(MenuItem item, SearchView searchView) {
        searchView.setQueryHint(getString(R.string.user_ads_search_hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                filterAds(s);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                filterAds(s);
                return true;
            }
        });
        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                clearSearch();
                return true;
            }
        });
    }

    private void filterAds(String searchTerms) {
        UserAdsAdapter adapter = (UserAdsAdapter) adsList.getAdapter();
        adapter.filter(searchTerms);
    }

    private void clearSearch() {
        UserAdsAdapter adapter = (UserAdsAdapter) adsList.getAdapter();
        adapter.clearFilter();
    }

    /**
     * Implemented by the host activity to receive the total minus the SeenAdsStore size after each
     * first load and each delete.
     */
    interface CountListener {
        void onCountChanged(int remainingCount);
    }

    private static class NoOpCountListener implements CountListener {

        @Override
        public void onCountChanged(int remainingCount) {
            // No operation.
        }
    }
}
