/*
 * Shows the user's saved favorite ads in a list, optionally filtered by one category, and lets
 * them change the filter or delete the favorites shown. Every load, delete and category query runs
 * on the repository off the main thread, comes back on the main thread, and is bound to the
 * fragment lifecycle. The current filter lives in the category field; it is saved and restored
 * with the instance state and reapplied on each resume. The picker dialog is opened with this
 * fragment as its target and request code 1, and the chosen position comes back through
 * onActivityResult, which maps it to a category and reloads.
 */
package it.subito.v2.favorites.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.trello.rxlifecycle.components.support.RxFragment;

import javax.inject.Inject;

import logging.core.api.Logger;
import it.subito.R;
import it.subito.Subito;
import it.subito.confs.ErrorReporter;
import it.subito.v2.detail.AdDetailLoader;
import it.subito.v2.favorites.ads.dialog.FavoritePickerDialogFragment;
import it.subito.v2.favorites.ads.model.FavoriteAd;
import it.subito.v2.favorites.ads.model.FavoritesAdsRepository;
import it.subito.v2.tracking.Analytics;
import it.subito.v2.ui.CategoryNameFormatter;
import it.subito.v2.ui.DashedLineItemDecoration;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.List;

public class FavoriteAdsFragment extends RxFragment {

    /**
     * Filled by the injection in onCreate, so it must not be used before then.
     */
    @Inject
    FavoritesAdsRepository repository;
    /**
     * Set in onAttach and cleared in onDetach; onCreateView reads it, which relies on attach
     * happening before the view is created.
     */
    private Activity activity;
    private RecyclerView recyclerView;
    /**
     * Null means no filter; otherwise the category id as a string, as used by the repository and
     * the picker list.
     */
    private String category;
    /**
     * Category ids from the last time the picker was built, with "0" at index 0; null until the
     * picker has been opened once.
     */
    private List<String> categories;
    private View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Subito.get(getActivity()).getComponent().inject(this);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // The cast assumes the host is an AppCompatActivity; a missing action bar is tolerated.
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.activity_title_favorite);
        }

        return inflater.inflate(R.layout.fragment_favorites_ad, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView =
                (RecyclerView) view.findViewById(R.id.favorites_list);
        Context context = view.getContext();
        recyclerView.addItemDecoration(new DashedLineItemDecoration(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        this.emptyView = view.findViewById(R.id.empty_view);

        // Reset first so a view recreated without saved state starts unfiltered, even if this
        // instance kept an older value.
        this.category = null;
        if (savedInstanceState != null) {
            category = savedInstanceState.getString("category");
        }

        // Only on first creation, so rotations and restores are not counted as new screen views.
        if (savedInstanceState == null) {
            Analytics.trackScreenView();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also picks up favorites changed elsewhere, such as from the ad
        // detail screen.
        loadFavorites(category);
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.favorites_ad, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True reports the two handled items as consumed; others fall through to the default
        // handling.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.filter_favorites_ad:
                showCategoryPicker();
                break;

            case R.id.delete_favorites_ad:
                deleteFavorites();
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Removes the favorites of the current filter, where null is passed unchanged, then reloads
     * the whole list and clears the filter. A false result does nothing.
     */
    private void deleteFavorites() {
        repository.removeByCategory(category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(
                        new Action1<Boolean>() {
                            @Override
                            public void call(Boolean success) {
                                if (success) {
                                    // "0" is the entry that clears the filter, so an unfiltered
                                    // delete is named with that label in the message.
                                    if (category == null) {
                                        category = "0";
                                    }

                                    String message = getResources().getString(
                                            R.string.favorite_ads_delete_confirm,
                                            CategoryNameFormatter.
                                                    format(getContext(), category)
                                    );

                                    // The argument is null, so the reload shows every remaining
                                    // favorite.
                                    loadFavorites(null);
                                    category = null;

                                    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable err) {
                                Logger.error(err);
                            }
                        }
                );
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("category", category);
        super.onSaveInstanceState(outState);
    }

    private void showCategoryPicker() {
        repository.getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(
                        new Action1<List<String>>() {
                            @Override
                            public void call(List<String> categories) {
                                // With no categories there is nothing to pick, and no dialog is
                                // shown.
                                if (!categories.isEmpty()) {
                                    FavoritePickerDialogFragment dialog =
                                            FavoritePickerDialogFragment.newInstance(
                                                    buildCategoryLabels(categories),
                                                    category != null ? indexOfCategory(Integer.parseInt(category)) : 0
                                            );
                                    // Request code 1 is the one onActivityResult checks.
                                    dialog.setTargetFragment(FavoriteAdsFragment.this, 1);
                                    dialog.show(getFragmentManager(), "dialog");
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable err) {
                                Logger.error(err);
                            }
                        }
                );
    }

    /**
     * Finds the position of a category id in the picker list, so the dialog opens with the current
     * filter checked. An id not in the list gives 0, the clear-filter entry.
     */
    private int indexOfCategory(int category) {
        String value = String.valueOf(category);

        for (String cat : this.categories) {
            if (cat.equals(value)) {
                return this.categories.indexOf(cat);
            }

        }

        return 0;
    }

    /**
     * Keeps and changes the caller's list: after the insert, ["2", "5"] becomes ["0", "2", "5"],
     * and labels are formatted in that order.
     */
    private CharSequence[] buildCategoryLabels(List<String> categories) {
        this.categories = categories;
        // the leading "0" entry clears the filter
        this.categories.add(0, "0");

        CharSequence[] labels = new CharSequence[this.categories.size()];

        for (int i = 0; i < labels.length; i ++) {
            labels[i] = CategoryNameFormatter.format(getContext(), categories.get(i));
        }

        return labels;
    }

    /**
     * Each result builds a fresh adapter and swaps it in. On failure the previous list stays, and
     * a snackbar plus a log and error report are made.
     */
    private void loadFavorites(String category) {
        repository.getFavorites(category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(
                        new Action1<List<FavoriteAd>>() {
                            @Override
                            public void call(List<FavoriteAd> favorites) {
                                FavoriteAdsAdapter adapter = createAdapter(favorites);
                                // Passing false keeps the existing item views for reuse rather
                                // than removing and recycling them first.
                                recyclerView.swapAdapter(adapter, false);
                                // Must run after the swap, since it reads the item count from the
                                // new adapter.
                                updateEmptyState();
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable err) {
                                Snackbar.make(recyclerView,
                                        R.string.favorites_ads_load_error, Snackbar.LENGTH_SHORT).show();
                                Logger.error(err);

                                ErrorReporter.getInstance().report(err);
                            }
                        }
                );
    }

    @NonNull
    private FavoriteAdsAdapter createAdapter(List<FavoriteAd> favorites) {
        FavoriteAdsAdapter adapter = new FavoriteAdsAdapter(recyclerView.getContext(), favorites);
        adapter.itemClicks().subscribe(new Action1<FavoriteAd>() {
            @Override
            public void call(FavoriteAd favoriteAd) {
                // Legacy favorites are opened by list id, others by URN, from the same id value.
                if (favoriteAd.isLegacy()) {
                    AdDetailLoader.startWithListId(getActivity(), favoriteAd.getId(), true);
                } else {
                    AdDetailLoader.startWithUrn(getActivity(), favoriteAd.getId(), true);
                }
            }
        });
        return adapter;
    }

    /**
     * Shows the empty view in place of the list when the current adapter has no items; it assumes
     * an adapter has already been set.
     */
    public void updateEmptyState() {
        boolean isEmpty = recyclerView.getAdapter().getItemCount() == 0;
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else  {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the category picker are handled; a cancelled dialog delivers no
        // result, so the filter stays as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            int result = data.getIntExtra("CATEGORY_SELECTED", 0);
            // Position 0 is the "0" entry and clears the filter; with categories still null the
            // position cannot be mapped, so the filter is cleared too.
            if (result != 0 && this.categories != null) {
                // With categories ["0", "2", "5"], picking position 2 sets the filter to "5".
                this.category = String.valueOf(this.categories.get(result));
                loadFavorites(this.category);
            } else {
                this.category = null;
                loadFavorites(this.category);
            }
        }
    }
}
