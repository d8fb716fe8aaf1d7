/*
 * Shows the selected ads side by side as columns: a horizontal header list and a horizontal
 * features list, taken from CompareAdsView and given the same item width. Acts as the view of
 * CompareAdsContract. The presenter is started in onStart and stopped in onStop. It pushes ads,
 * the selection and favorite updates through the show methods and reads click streams from
 * headerAdapter. Login runs as an activity for result with request code 0, and the outcome goes
 * back to the presenter. verticalFeature is attached to the presenter in onCreate and serves its
 * stream and refresh calls.
 */
package it.subito.compare.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.google.android.material.snackbar.Snackbar;

import io.reactivex.Observable;

import dagger.android.AndroidInjection;

import it.subito.addetail.api.router.AdDetailRouter;
import it.subito.addetail.api.router.TrackingData;
import it.subito.common.ui.BaseActivity;
import it.subito.common.ui.DensityUtils;
import it.subito.compare.impl.model.BucketItem;
import it.subito.favorites.api.FavoriteUpdate;
import it.subito.legacy.ad.ListingAd;
import it.subito.legacy.ad.mapper.AdMapper;
import it.subito.login.api.LoginNavigator;
import it.subito.login.api.LoginSource;
import it.subito.vertical.api.Vertical;
import it.subito.vertical.api.VerticalFeature;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class CompareAdsActivity extends BaseActivity implements CompareAdsContract.View {

    /**
     * Filled by AndroidInjection.inject at the top of onCreate.
     */
    @Inject
    CompareAdsContract.Presenter presenter;

    @Inject
    AdDetailRouter adDetailNavigator;

    @Inject
    LoginNavigator loginNavigator;

    private HeaderAdapter headerAdapter;
    private FeaturesAdapter featuresAdapter;

    private RecyclerView headerList;
    private RecyclerView featuresList;
    private Toolbar toolbar;
    private ViewGroup container;
    private TextView addItemsTitle;
    private TextView addItemsSubtitle;

    //Feature verticali
    private final VerticalFeature verticalFeature = new VerticalFeature();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the fields are set before anything else in the
        // activity uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_ads);

        // Attached here, before onStart calls presenter.start().
        verticalFeature.attach(this.presenter);

        CompareAdsView compareView = findViewById(R.id.compare_ads_view);

        toolbar = findViewById(R.id.toolbar);
        container = findViewById(R.id.container);
        addItemsTitle = findViewById(R.id.add_items_title);
        addItemsSubtitle = findViewById(R.id.add_items_subtitle);

        // CompareAdsView takes all touches and scrolls these two lists together, so they must keep
        // identical column widths.
        this.headerList = compareView.getHeader();
        this.featuresList = compareView.getFeatures();

        // The adapters are created here, so they exist before onStart lets the presenter call
        // showAds or subscribe to click streams.
        setupRecyclers();
        setupToolbar();
        updateItemWidths();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }

    private void setupRecyclers() {
        headerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        featuresList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        headerList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        featuresList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));

        // Both adapters get the same width so the header and feature columns line up.
        int width = computeItemWidth();
        this.headerAdapter = new HeaderAdapter(isLandscape(), width);
        headerList.setAdapter(headerAdapter);

        this.featuresAdapter = new FeaturesAdapter(width);
        featuresList.setAdapter(featuresAdapter);
    }

    private void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_close);
        setSupportActionBar(toolbar);
    }

    /**
     * Needs a non-empty list: get(0) throws on an empty one. The title uses the first ad's
     * category.
     */
    private void updateTitle(List<ListingAd> ads) {
        String category = ads.get(0).getCategory().getValue();
        toolbar.setTitle(getString(R.string.compare_ads_activity_title_format, category));
    }

    /**
     * The add-items texts get the column width so they line up with a column.
     */
    private void updateItemWidths() {
        int width = computeItemWidth();
        setViewWidth(addItemsTitle, width);
        setViewWidth(addItemsSubtitle, width);
    }

    private void setViewWidth(View view, int width) {
        // Relies on the view already having layout params from inflation.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        view.setLayoutParams(lp);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the toolbar's close icon, handled as back; super still runs and its
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showAds(List<ListingAd> ads) {
        updateTitle(ads);
        headerAdapter.setAds(ads);
        featuresAdapter.setAds(ads);
    }

    @Override
    public void setLoading(boolean loading) {
        // Each call posts its own 200 ms delayed update, so quick calls apply in the order made.
        // Content shows when loading is false.
        new Handler(Looper.getMainLooper())
                .postDelayed(() -> setContentVisible(!loading), 200);
    }

    /**
     * Only the two add-items texts toggle; the lists are left as they are.
     */
    private void setContentVisible(boolean visible) {
        TransitionManager.beginDelayedTransition(container);
        addItemsTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        addItemsSubtitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSelection(Set<BucketItem> ads) {
        featuresAdapter.setSelection(ads);
    }

    @Override
    public void showFavorite(FavoriteUpdate event) {
        headerAdapter.update(event);
    }

    /**
     * The stream comes straight from headerAdapter, which setupRecyclers creates in onCreate.
     */
    @Override
    public Observable<ListingAd> onItemClicks() {
        return headerAdapter.itemClicks();
    }

    @Override
    public Observable<ListingAd> onFavoriteClicks() {
        return headerAdapter.favoriteClicks();
    }

    @Override
    public Observable<ListingAd> onCompareClicks() {
        return headerAdapter.compareClicks();
    }

    @Override
    public void openAdDetail(ListingAd listingAd) {
        // Converts the listing ad with AdMapper and passes fresh tracking data.
        Intent intent = adDetailNavigator.open(this, AdMapper.map(listingAd), TrackingData.create());
        startActivity(intent);
    }

    @Override
    public void showSnackbar(int stringRes) {
        Snackbar.make(container, stringRes, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void openLogin() {
        Intent intent = loginNavigator.createIntent(this, LoginSource.FAVORITES);
        // Request code 0 is matched in onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, including a cancel, counts as a login failure.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.onLoginSuccess();
            } else {
                presenter.onLoginFailure();
            }
        }
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private boolean isTablet() {
        // A smallest width of 600 dp or more counts as a tablet.
        return getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Multiplying before dividing keeps integer precision: a 1080 px phone gives 1080 * 45 / 100 =
     * 486 px per column, and a 2000 px tablet gives 600 px.
     */
    private int computeItemWidth() {
        int widthPercent = isTablet() ? 30 : 45;
        return DensityUtils.getScreenWidthPx((Context) this) * widthPercent / 100;
    }

    //Feature verticali
    @Override
    public Observable<Vertical> verticalStream() {
        // Delegates to verticalFeature, which was attached to the presenter in onCreate.
        return verticalFeature.stream();
    }

    @Override
    public void refreshVertical() {
        verticalFeature.refresh();
    }
}
