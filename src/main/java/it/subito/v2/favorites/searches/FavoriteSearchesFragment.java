/*
 * Shows the saved searches in a list and swaps in an empty view when there are none. onCreate
 * injects the repository, onAttach captures the host activity and, if it implements
 * OnSearchSelectedListener, the listener; onCreateView then sets the action bar title from that
 * activity. onViewCreated builds the adapter, wires its delete and item click streams, attaches it
 * and loads the searches from the repository into it. Deletes update the adapter and empty view at
 * once and hand removal to the repository, while item clicks go to the listener.
 */
package it.subito.v2.favorites.searches;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle.components.support.RxFragment;

import rx.functions.Func1;
import rx.schedulers.Schedulers;

import it.subito.R;
import it.subito.Subito;
import it.subito.networking.model.search.SearchRequestParams;
import it.subito.v2.favorites.searches.model.FavoriteSearchesRepository;
import it.subito.v2.tracking.Analytics;
import it.subito.v2.ui.DashedLineItemDecoration;

import java.util.List;

import javax.inject.Inject;

/**
 * Display the list of saved searches.
 *
 */
public class FavoriteSearchesFragment extends RxFragment {

    private RecyclerView recyclerView;
    private View emptyView;
    private FavoriteSearchesAdapter adapter;
    /**
     * Set in onAttach and cleared in onDetach; onCreateView casts it to AppCompatActivity, so a
     * host of another type fails there with a ClassCastException.
     */
    private Activity activity;

    /**
     * Stays null when the host does not implement OnSearchSelectedListener, and item clicks are
     * then ignored.
     */
    private OnSearchSelectedListener listener;

    @Inject
    FavoriteSearchesRepository repository;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run here, before onViewCreated, because loadSavedSearches and the delete handler
        // both use the injected repository.
        Subito.get(getActivity()).favoritesComponent().inject(this);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ActionBar actionbar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionbar != null) {
            actionbar.setTitle(R.string.title_activity_saved_search);
        }

        return inflater.inflate(R.layout.fragment_favorites_searches, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.favorites_list);

        Context context = view.getContext();
        recyclerView.addItemDecoration(new DashedLineItemDecoration(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        emptyView = view.findViewById(R.id.empty_view);

        adapter = new FavoriteSearchesAdapter();

        // For each delete click the search is tracked, removed from the adapter and the empty view
        // refreshed before the repository call is returned, so the list changes even if the
        // database delete later fails or matches no row.
        adapter.getDeleteClicks().c(new Func1<SearchRequestParams, rx.Observable<Boolean>>() {
            @Override
            public rx.Observable<Boolean> a(SearchRequestParams searchRequestParams) {
                Analytics.trackSearchDeleted(searchRequestParams);
                adapter.removeItem(searchRequestParams);
                updateEmptyView();
                return repository.removeSearch(searchRequestParams).b(
                        Schedulers.io());
            }
        }).a(rx.android.schedulers.AndroidSchedulers.mainThread()).i();

        // Clicked items arrive as Object and are cast to SearchRequestParams, so the adapter must
        // emit only that type on this stream.
        adapter.getItemClicks().b(new rx.functions.Action1<Object>() {

            @Override
            public void call(Object o) {
                notifySelection((SearchRequestParams) o);
            }

            public void notifySelection(SearchRequestParams o) {
                if (listener != null) {
                    listener.onSearchSelected(o);
                }
            }
        });

        // The adapter must be attached before loadSavedSearches or any delete runs, because
        // updateEmptyView reads the item count through recyclerView.getAdapter().
        recyclerView.setAdapter(adapter);

        loadSavedSearches();

        // A null state means a first creation, so the view is tracked once and not again when the
        // fragment is recreated from saved state.
        if (savedInstanceState == null) {
            Analytics.trackSavedSearchesView();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        if (activity instanceof OnSearchSelectedListener) {
            this.listener = (OnSearchSelectedListener) activity;
        }
    }

    @Override
    public void onDetach() {
        // Dropping both references keeps the fragment from holding the activity once it is
        // detached.
        activity = null;
        listener = null;
        super.onDetach();
    }

    private void loadSavedSearches() {
        repository.getSavedSearches()
                .b(Schedulers.io())
                .a(rx.android.schedulers.AndroidSchedulers.mainThread())
                .a(this.<List<SearchRequestParams>>a())
                .b(
                        new rx.functions.Action1<List<SearchRequestParams>>() {
                            @Override
                            public void call(List<SearchRequestParams> searchRequestParamses) {
                                applyLoadedSearches(searchRequestParamses);
                            }

                            public void applyLoadedSearches(List<SearchRequestParams> searchRequestParamses) {
                                // Clearing first makes a load replace the list rather than append
                                // to it, so a reload never shows a search twice.
                                adapter.clear();
                                adapter.addAll(searchRequestParamses);
                                updateEmptyView();
                            }
                        });
    }

    /**
     * Called after every load and every delete; zero items shows only emptyView, and any other
     * count shows only the list.
     */
    public void updateEmptyView() {
        if (recyclerView.getAdapter().getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Interface used to notify that the user has selected one of the favorite searches.
     */
    public interface OnSearchSelectedListener {
        void onSearchSelected(SearchRequestParams requestParams);
    }
}
