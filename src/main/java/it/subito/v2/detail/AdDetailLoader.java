/*
 * Shows a loading screen that fetches one ad, by urn or by list id taken from the launching
 * intent, then replaces itself with AdDetailActivity. Three ObservableBoolean fields are bound
 * into the layout, so setting loading, fromFavorites or showError updates the views without
 * further calls. The static start methods put the extras that onCreate requires, and onCreate
 * throws when neither id is present. The removeFavorite button passes the same id to
 * removeFromFavorites, which finishes this screen once the removal flow ends.
 */
package it.subito.v2.detail;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.MenuItem;
import android.view.View;

import it.subito.R;
import it.subito.Subito;
import it.subito.databinding.ActivityDetailLoaderBinding;
import it.subito.networking.model.listing.ListingAd;
import it.subito.v2.common.BaseActivity;
import it.subito.v2.favorites.ads.model.FavoriteAd;
import it.subito.v2.favorites.ads.model.FavoritesAdsRepository;
import it.subito.v2.services.AdLoadingService;
import it.subito.v2.tracking.Analytics;

import org.jetbrains.annotations.Nullable;

public class AdDetailLoader extends BaseActivity {

    private ActivityDetailLoaderBinding binding;
    /**
     * Starts true so the layout shows progress before any result arrives; only hideLoading clears
     * it.
     */
    private ObservableBoolean loading = new ObservableBoolean(true);
    private ObservableBoolean fromFavorites = new ObservableBoolean(false);
    /**
     * Set only by the load error callback, so a load that yields a null ad stops the progress
     * without showing the error state.
     */
    private ObservableBoolean showError = new ObservableBoolean(false);
    /**
     * Set when the removal snackbar is shown, so the last removal callback leaves finish() to the
     * snackbar's dismissal.
     */
    private boolean removalConfirmationShown;

    /**
     * Read only after the inject call in onCreate, which runs before the loading chain and the
     * click handler use them.
     */
    rx.Scheduler subscribeScheduler;
    AdLoadingService adLoadingService;
    FavoritesAdsRepository favoritesAdsRepository;

    /**
     * Defaults fromFavorites to false.
     */
    public static void startWithListId(Activity activity, String listId) {
        startWithListId(activity, listId, false);
    }

    public static void startWithListId(Activity activity, String listId, boolean fromFavorites) {
        Intent intent = new Intent(activity, AdDetailLoader.class);
        intent.putExtra("listId", listId);
        intent.putExtra("from_favorites", fromFavorites);
        activity.startActivity(intent);
    }

    /**
     * onCreate checks urn before listId, so an intent carrying both is loaded by urn.
     */
    public static void startWithUrn(Activity activity, String urn, boolean fromFavorites) {
        Intent intent = new Intent(activity, AdDetailLoader.class);
        intent.putExtra("urn", urn);
        intent.putExtra("from_favorites", fromFavorites);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the reads of adLoadingService and subscribeScheduler below.
        Subito.get(this).getComponent().inject(this);

        Intent intent = getIntent();
        boolean fromFavorites = intent.getBooleanExtra("from_favorites", false);
        this.fromFavorites.set(fromFavorites);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_loader);
        binding.setLoading(loading);
        binding.setFromFavorites(this.fromFavorites);
        binding.setShowError(showError);

        // Final so the click listener below can capture the same id that was used for loading.
        final String adId;
        rx.Observable<ListingAd> observable;
        // urn takes priority over listId; with neither extra there is nothing to load and the
        // activity throws.
        if (intent.hasExtra("urn")) {
            adId = intent.getStringExtra("urn");
            observable = adLoadingService.loadByUrn(adId);
        } else if (intent.hasExtra("listId")) {
            adId = intent.getStringExtra("listId");
            observable = adLoadingService.loadByListId(adId);
        } else {
            throw new IllegalArgumentException("You need to supply the ad urn or listId");
        }

        binding.removeFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeFromFavorites(adId);
            }
        });
        observable.b(subscribeScheduler)
                  .a(rx.android.schedulers.AndroidSchedulers.mainThread())
                  .a(bindToLifecycle())

                  .a(new rx.functions.Action1<ListingAd>() {
                      @Override
                      public void call(ListingAd ad) {
                          // A non-null ad opens the detail screen and closes this loader; null
                          // only hides the progress, with showError left false.
                          if (ad != null) {
                              AdDetailActivity.start(AdDetailLoader.this, ad);
                              finish();
                          } else {
                              hideLoading();
                          }
                      }
                  }, new rx.functions.Action1<Throwable>() {
                      @Override
                      public void call(Throwable throwable) {
                          // Both flags change so the layout swaps the progress for the error
                          // state.
                          showError.set(true);
                          hideLoading();
                      }
                  });

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate behaves like back; the item is still passed to super
        // and its result returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    private void hideLoading() {
        loading.set(false);
    }

    /**
     * Looks up the favorite by the loaded id, tracks the removal, then removes it by the
     * favorite's own id. The snackbar shows only when removal returns true. Errors are only
     * logged, and finish() runs from the last callback, or when the snackbar is dismissed if one
     * was shown, so a failed removal leaves this screen open.
     */
    private void removeFromFavorites(String adId) {
        favoritesAdsRepository
                .getAd(adId)
                .b(rx.schedulers.Schedulers.io())
                .a(rx.android.schedulers.AndroidSchedulers.mainThread())
                .a(bindToLifecycle())
                .a(new rx.functions.Func1<FavoriteAd, rx.Observable<Boolean>>() {
                    @Override
                    public rx.Observable<Boolean> a(FavoriteAd favoriteAd) {
                        // Tracking happens before the removal is requested, so it is recorded even
                        // when removal later fails or returns false.
                        Analytics.trackFavoriteRemoved(favoriteAd.getAd());
                        return favoritesAdsRepository.removeAd(favoriteAd.getId());
                    }
                })
                .a(new rx.functions.Action1<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        if (success) {
                            // Set before the snackbar appears so the completion callback, which
                            // follows this one, already sees it.
                            removalConfirmationShown = true;
                            // Any dismissal event, whether timeout or swipe, finishes the
                            // activity, since the event argument is not checked.
                            Snackbar.make(binding.container, R.string.favorite_ad_delete_confirm,
                                    Snackbar.LENGTH_SHORT).setCallback(new Snackbar.Callback() {
                                @Override
                                public void onDismissed(Snackbar snackbar, int event) {
                                    finish();
                                }
                            }).show();
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        timber.log.Timber.d(e);
                    }
                }, new rx.functions.Action0() {
                    @Override
                    public void a() {
                        if (!removalConfirmationShown) {
                            finish();
                        }
                    }
                });
    }
}
