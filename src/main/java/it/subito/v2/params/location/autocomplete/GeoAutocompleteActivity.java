/*
 * Lets the user pick a location by typing a query, choosing a suggestion and possibly a search
 * radius, then returns the chosen Geo or LocationRequestParams to the caller as an activity
 * result. The activity is a passive view for a presenter: it exposes query, suggestion,
 * delete-recent and radius click streams, and the presenter drives it back through show, request
 * and close methods, each run on the UI thread. One RecyclerView switches between a suggestion
 * adapter and a radius adapter, and which one is attached is saved and restored across recreation.
 * Location permission and location enabling both use request code 0 and report their outcome to
 * the presenter.
 */
package it.subito.v2.params.location.autocomplete;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView;

import dagger.android.AndroidInjection;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import it.subito.R;
import it.subito.common.ui.BaseActivity;
import it.subito.common.ui.view.ViewVisibility;
import it.subito.intent.api.ExternalIntents;
import it.subito.networking.models.geo.Geo;
import it.subito.legacy.ad.search.ParametersMapper;
import it.subito.log.core.Logger;
import it.subito.networking.model.search.LocationRequestParams;
import it.subito.networking.parcel.LocationRequestParamsParcels;
import it.subito.permissions.api.PermissionManager;
import it.subito.search.impl.SubitoSearchView;
import it.subito.v2.params.location.LocationPermissionRationaleDialog;
import it.subito.v2.params.location.LocationService;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class GeoAutocompleteActivity extends BaseActivity implements GeoAutocompleteContract.View, LocationPermissionRationaleDialog.LocationPermissionRationaleDialogListener {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * The presenter, locationService and permissionManager fields are never assigned in this
     * class; they must be set before onCreate calls presenter.start().
     */
    public GeoAutocompleteContract.Presenter presenter;
    public LocationService locationService;
    public PermissionManager permissionManager;
    private HashMap _$_findViewCache;
    private final GeoAutocompleteAdapter geoAutocompleteAdapter = new GeoAutocompleteAdapter();
    private final RadiusAdapter radiusAdapter = new RadiusAdapter();
    /**
     * Holds search text for the presenter; as a BehaviorSubject it replays the latest query to a
     * new subscriber, so a value pushed before the presenter subscribes is not lost.
     */
    private final BehaviorSubject<String> queryChanges;
    /**
     * Holds the subscriptions from onResume and activateGps; onPause clears it, which disposes
     * both kinds.
     */
    private final CompositeDisposable compositeDisposable;
    private boolean showCurrentLocation;

    public GeoAutocompleteActivity() {
        BehaviorSubject<String> create = BehaviorSubject.create();
        this.queryChanges = create;
        this.compositeDisposable = new CompositeDisposable();
    }

    public final GeoAutocompleteContract.Presenter getPresenter$app_prodRelease() {
        return this.presenter;
    }

    public final LocationService getLocationService$app_prodRelease() {
        return this.locationService;
    }

    public final PermissionManager getPermissionManager$app_prodRelease() {
        return this.permissionManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection has to happen before super.onCreate and before presenter.start(), which would
        // otherwise run on an unset field.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geo_autocomplete);
        ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).setHasFixedSize(true);
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.toolbar));
        ((Toolbar) _$_findCachedViewById(R.id.toolbar)).setNavigationIcon(R.drawable.ic_back);
        ((Toolbar) _$_findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(view -> onBackPressed());
        // On recreation the saved lists and the attached adapter are restored instead of reading
        // the launch extra, and no empty query is pushed.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            this.showCurrentLocation = getIntent().getBooleanExtra("show_current_location", false);
            // Seeding an empty query before presenter.start() lets the presenter receive "" as its
            // first value and load the initial list without any typing.
            this.queryChanges.onNext("");
        }
        this.presenter.start();
    }

    /**
     * Reads the launch extra directly from the intent, not from the showCurrentLocation field, so
     * it returns the same value whether or not the activity was recreated.
     */
    public final boolean exposeShowCurrentLocationForDaggerInjection$app_prodRelease() {
        return getIntent().getBooleanExtra("show_current_location", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // skipInitialValue stops each resume from re-sending the text already in the search view,
        // which the subject still holds from before.
        Observable<String> searchViewChanges = RxSearchView.queryTextChanges((SubitoSearchView) _$_findCachedViewById(R.id.searchView)).skipInitialValue().map(text -> text.toString());
        // Forwards the search view's text changes into queryChanges; completion needs no handling.
        DisposableKt.addTo(SubscribersKt.subscribeBy(searchViewChanges, error -> {
            // An error terminates the BehaviorSubject, so the presenter's query stream ends and
            // later text changes are dropped.
            this.queryChanges.onError(error);
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, query -> {
            this.queryChanges.onNext(query);
            return Unit.INSTANCE;
        }), this.compositeDisposable);
    }

    @Override
    protected void onPause() {
        // clear() rather than dispose() keeps the container reusable, so the next onResume can add
        // a fresh subscription.
        this.compositeDisposable.clear();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        this.presenter.stop();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // The XOR with true means the result array is non-empty, and grantResults[0] == 0 is
            // PackageManager.PERMISSION_GRANTED.
            if ((grantResults.length == 0) ^ true) {
                if (grantResults[0] == 0) {
                    this.presenter.onLocationPermissionGranted();
                    return;
                }
            }
            // When denied, the dialog appears only when the platform says no rationale should be
            // shown. After a denial this usually means the system will not prompt again, so the
            // dialog's positive button sends the user to location settings instead.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
                LocationPermissionRationaleDialog.newInstance().show(getSupportFragmentManager(), "rationale");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 matches the code passed to promptUserToEnableLocation in activateGps, and -1 is
        // Activity.RESULT_OK; a cancelled prompt is ignored.
        if (requestCode == 0 && resultCode == -1) {
            this.presenter.onLocationEnabled();
        }
    }

    @Override
    public void onBackPressed() {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        // While radii are shown, back returns to the suggestion list instead of finishing the
        // activity.
        if (recyclerView.getAdapter() == this.radiusAdapter) {
            setupAutocomplete();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These three keys are read back by restoreState; the boolean records which adapter was
        // attached so the same mode comes back.
        outState.putParcelableArrayList("radii", LocationRequestParamsParcels.toParcelableList(this.radiusAdapter.getItems()));
        outState.putParcelableArrayList("suggestions", new ArrayList(this.geoAutocompleteAdapter.getItems()));
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        outState.putBoolean("radius_adapter_visible", recyclerView.getAdapter() == this.radiusAdapter);
    }

    @Override
    public void onPermissionRationaleDialogPositiveButtonClick() {
        Intent intent = ExternalIntents.locationSettings(this);
        try {
            // Starting an intent that nothing can handle would throw, so it is launched only when
            // an activity resolves it; any other exception is logged.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
            Logger.Companion.logException(e);
        }
    }

    @Override
    public void onPermissionRationaleDialogDismiss() {
    }

    @Override
    public Observable<String> queryChanges() {
        return this.queryChanges;
    }

    @Override
    public Observable<Suggestion> suggestionsClicks() {
        return this.geoAutocompleteAdapter.suggestionClicks();
    }

    @Override
    public Observable<RecentSuggestion> deleteRecentClicks() {
        return this.geoAutocompleteAdapter.deleteRecentClicks();
    }

    @Override
    public Observable<LocationRequestParams> radiusClicks() {
        return this.radiusAdapter.clicks();
    }

    @Override
    public void showSuggestions(List<? extends Suggestion> items) {
        // The presenter may call view methods from a background thread, so each adapter or view
        // change is wrapped in runOnUiThread.
        runOnUiThread(() -> {
            this.geoAutocompleteAdapter.setItems(items);
            setupAutocomplete();
        });
    }

    @Override
    public void showRadii(List<? extends LocationRequestParams> radii) {
        runOnUiThread(() -> {
            // Clearing before addAll replaces the radius list rather than appending to the
            // previous one.
            this.radiusAdapter.clear();
            this.radiusAdapter.addAll(radii);
            setupRalveDor();
        });
    }

    @Override
    public void requestLocationPermissions() {
        runOnUiThread(() -> {
            // If permission is already held the presenter is told right away; otherwise the answer
            // arrives later through onRequestPermissionsResult with code 0.
            if (getPermissionManager$app_prodRelease().hasLocationPermission()) {
                getPresenter$app_prodRelease().onLocationPermissionGranted();
            } else {
                getPermissionManager$app_prodRelease().requestPermission(this, 0, "android.permission.ACCESS_FINE_LOCATION");
            }
        });
    }

    @Override
    public void activateGps() {
        runOnUiThread(() -> {
            // Only completion is forwarded to the presenter. An error is logged and nothing else
            // happens, so the presenter keeps waiting.
            Completable enableLocation = getLocationService$app_prodRelease().promptUserToEnableLocation(this, 0).b(Schedulers.io()).a(AndroidSchedulers.mainThread());
            DisposableKt.addTo(SubscribersKt.subscribeBy(enableLocation, error -> {
                Logger.Companion.logError(error);
                return Unit.INSTANCE;
            }, () -> {
                getPresenter$app_prodRelease().onLocationEnabled();
                return Unit.INSTANCE;
            }), this.compositeDisposable);
        });
    }

    @Override
    public void showCurrentLocationProgress() {
        runOnUiThread(() -> this.geoAutocompleteAdapter.setProgressVisible(true));
    }

    @Override
    public void hideCurrentLocationProgress() {
        runOnUiThread(() -> this.geoAutocompleteAdapter.setProgressVisible(false));
    }

    @Override
    public void showLocationTimerError() {
        runOnUiThread(() -> Snackbar.make(_$_findCachedViewById(R.id.recyclerView), R.string.error_fetching_current_location, Snackbar.LENGTH_LONG).show());
    }

    @Override
    public void showGenericError() {
        runOnUiThread(() -> Snackbar.make(_$_findCachedViewById(R.id.recyclerView), R.string.unknown_error, Snackbar.LENGTH_LONG).show());
    }

    @Override
    public void close(ParametersMapper parametersMapper) {
        runOnUiThread(() -> {
            // A Geo result goes under "geo_result" and radius params under "location_result". For
            // any other type no result is set and the caller receives RESULT_CANCELED with no
            // data.
            if (parametersMapper instanceof Geo) {
                setResult(-1, new Intent().putExtra("geo_result", Parcels.wrap(Geo.class, parametersMapper)));
            } else if (parametersMapper instanceof LocationRequestParams) {
                setResult(-1, new Intent().putExtra("location_result", Parcels.wrap(LocationRequestParams.class, parametersMapper)));
            }
            finish();
        });
    }

    @Override
    public void showProgressIndicator(boolean show) {
        runOnUiThread(() -> {
            ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.progressBar);
            ViewVisibility.setVisible(progressBar, show, false);
        });
    }

    /**
     * Each list is restored only when its key was present. For example, a bundle holding radii and
     * radius_adapter_visible=true refills the radius adapter and reattaches it, leaving
     * suggestions empty.
     */
    private final void restoreState(Bundle state) {
        boolean radiusViewVisible = state.getBoolean("radius_adapter_visible", false);
        List<LocationRequestParams> radii = LocationRequestParamsParcels.fromParcelableList(state.getParcelableArrayList("radii"));
        ArrayList suggestions = state.getParcelableArrayList("suggestions");
        if (radii != null) {
            this.radiusAdapter.clear();
            this.radiusAdapter.addAll(radii);
        }
        if (suggestions != null) {
            this.geoAutocompleteAdapter.setItems(suggestions);
            // The restored suggestion list is static, so the current-location progress row is
            // hidden in case it was visible when the state was saved.
            this.geoAutocompleteAdapter.setProgressVisible(false);
        }
        if (radiusViewVisible) {
            setupRalveDor();
        } else {
            setupAutocomplete();
        }
    }

    private final void setupRalveDor() {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        // The adapter is set only when it differs from the one attached, since setAdapter would
        // rebind the list and lose its scroll position.
        if (recyclerView.getAdapter() != this.radiusAdapter) {
            RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
            recyclerView2.setAdapter(this.radiusAdapter);
        }
        // In radius mode the current-location label is shown and the search box hidden;
        // setupAutocomplete does the reverse.
        TextView textView = (TextView) _$_findCachedViewById(R.id.currentLocationLabel);
        ViewVisibility.show(textView, false);
        SubitoSearchView subitoSearchView = (SubitoSearchView) _$_findCachedViewById(R.id.searchView);
        ViewVisibility.hide(subitoSearchView, false);
    }

    private final void setupAutocomplete() {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        if (recyclerView.getAdapter() != this.geoAutocompleteAdapter) {
            RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
            recyclerView2.setAdapter(this.geoAutocompleteAdapter);
        }
        TextView textView = (TextView) _$_findCachedViewById(R.id.currentLocationLabel);
        ViewVisibility.hide(textView, false);
        SubitoSearchView subitoSearchView = (SubitoSearchView) _$_findCachedViewById(R.id.searchView);
        ViewVisibility.show(subitoSearchView, false);
    }

    public static final Intent launchIntent(Activity activity, boolean showCurrentLocation) {
        return Companion.launchIntent(activity, showCurrentLocation);
    }

    public static final void launch(Activity activity, int requestCode) {
        // The mask of 4 marks showCurrentLocation as omitted, so this overload launches with true,
        // although onCreate defaults a missing extra to false. For example, launch(a, 5) starts
        // the activity for result 5 with show_current_location=true.
        Companion.launch$default(Companion, activity, requestCode, false, 4, null);
    }

    public static final void launch(Activity activity, int requestCode, boolean showCurrentLocation) {
        Companion.launch(activity, requestCode, showCurrentLocation);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Mask bit 4 means showCurrentLocation was omitted and defaults to true.
        public static void launch$default(Companion companion, Activity activity, int requestCode, boolean showCurrentLocation, int mask, Object unused) {
            if ((mask & 4) != 0) {
                showCurrentLocation = true;
            }
            companion.launch(activity, requestCode, showCurrentLocation);
        }

        public final void launch(Activity activity, int requestCode, boolean showCurrentLocation) {
            // Results come back to the calling activity's onActivityResult under requestCode,
            // carrying the extras set in close.
            activity.startActivityForResult(this.launchIntent(activity, showCurrentLocation), requestCode);
        }

        public final Intent launchIntent(Activity activity, boolean showCurrentLocation) {
            Intent intent = new Intent(activity, GeoAutocompleteActivity.class).putExtra("show_current_location", showCurrentLocation);
            return intent;
        }
    }

    /**
     * Views are found lazily and cached by id. A null lookup is stored as null, and a stored null
     * is treated as a miss, so a missing id triggers findViewById on every call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            view = findViewById;
        }
        return view;
    }
}
