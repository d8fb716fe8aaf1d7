/*
 * Hosts a shop page opened with either a full Shop or only a shop id, plus an optional category
 * and a source. With a Shop it shows ShopResultsFragment at once. With only an id it first adds
 * ShopLoaderFragment, which calls back onShopLoaded, and the results fragment then replaces the
 * loader in the same container. With neither, the problem is reported and the activity finishes.
 * The static starters write the same extra keys that onCreate reads.
 */
package it.subito.v2.shops.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import it.subito.R;
import it.subito.ad.api.ads.AdCategory;
import it.subito.common.ui.ActivityNavigator;
import it.subito.common.ui.BaseActivity;
import it.subito.log.reporting.Logger;
import it.subito.networking.model.shops.Shop;
import it.subito.v2.shops.ShopExtras;

public class ShopDetailActivity extends BaseActivity implements ShopLoaderFragment.ShopLoadListener {

    private Shop shop;
    /**
     * Defaults to SOURCE_DEFAULT when the intent carries no source, and is handed on to the
     * results fragment.
     */
    private SourceType source;
    /**
     * Taken from the intent extra; showResults fills it in when it is empty.
     */
    private String category;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_shop_detail);

        this.setupToolbar();

        shop = ShopExtras.getShop(getIntent());
        category = getIntent().getStringExtra("category");
        final String shopId = getIntent().getStringExtra("shop_id");
        source = (SourceType) getIntent().getSerializableExtra("source");
        if (source == null) {
            source = SourceType.SOURCE_DEFAULT;
        }

        // On recreation the fragment manager restores the fragment already in the container, so a
        // fragment is added only on first creation.
        if (savedInstanceState == null) {
            if (shop != null) {
                this.showResults(shop);
            } else if (shopId != null) {
                loadShop(shopId);
            } else {
            	Logger.report(new IllegalStateException("Trying to open ShopDetailActivity without shop or shop id"));
                finish();
            }
        }
    }

    private void loadShop(final String shopId) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.shop_fragment, ShopLoaderFragment.newInstance(shopId))
                .commit();
    }

    /**
     * A category given in the intent always wins; the defaulting below runs only for a null or
     * empty one.
     */
    private void showResults(final Shop shopData) {
        if (TextUtils.isEmpty(category)) {
            if (shopData.getActiveCategories().size() == 1) {
                // if the shops belongs to only one category never show "Tutte le categorie"
                category = shopData.getActiveCategories().get(0);
            } else {
                // shows "Tutte le categorie" by default
                category = AdCategory.TUTTE_LE_CATEGORIE.getId();
            }
        }
        // replace rather than add, so the loader fragment is removed when the loaded shop arrives.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.shop_fragment, ShopResultsFragment.newInstance(category, shopData, source))
                .commit();
    }

    private void setupToolbar() {
    	Toolbar toolbar = (Toolbar) findViewById(it.subito.adv.di.R.id.toolbar);
    	setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(this::onNavigateUp);
    }

    private void onNavigateUp(final View view) {
        ActivityNavigator.navigateUp(this);
    }

    /**
     * Called by ShopLoaderFragment once its request succeeds.
     */
    @Override
    public void onShopLoaded(final Shop shop) {
        this.showResults(shop);
    }

    /**
     * Marks the launch as coming from the directory; the other starters use SOURCE_DEFAULT.
     */
    public static void startFromDirectory(final Activity activity, final Shop shop) {
        final Intent intent = new Intent(activity, ShopDetailActivity.class);
        ShopExtras.putShop(intent, shop);
        intent.putExtra("source", SourceType.SOURCE_DIRECTORY);
        activity.startActivity(intent);
    }

    /**
     * Returns the intent without starting it; the activity then fetches the shop by id.
     */
    public static Intent createShopIntent(final Context context, final String shopId) {
        final Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("source", SourceType.SOURCE_DEFAULT);
        return intent;
    }

    public static void startWithCategory(final Activity activity, final Shop shop, final String category) {
        final Intent intent = new Intent(activity, ShopDetailActivity.class);
        ShopExtras.putShop(intent, shop);
        intent.putExtra("category", category);
        intent.putExtra("source", SourceType.SOURCE_DEFAULT);
        activity.startActivity(intent);
    }

	public enum SourceType {
        SOURCE_DEFAULT,
        SOURCE_DIRECTORY
    }
}
