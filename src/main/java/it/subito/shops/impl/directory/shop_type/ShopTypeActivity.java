/*
 * Shows a list of shop types and returns the one the user picks to the screen that started it. On
 * start it reads the current choice from saved state, or on first launch from the launching
 * intent, and fills a RecyclerView adapter with the types from ShopTypeDb. The adapter reaches
 * back through the two interfaces the activity implements. confirmSelection stores the pick, puts
 * it in the result intent under the same key and finishes. Back or the up arrow finish with
 * RESULT_CANCELED.
 */
package it.subito.shops.impl.directory.shop_type;

import presentation.ShopTypePresenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import it.subito.common.ui.itemdecoration.LineItemDecoration;
import it.subito.networking.model.shops.ShopType;
import it.subito.networking.model.shops.ShopTypeDb;
import it.subito.shops.impl.R;

import javax.inject.Inject;

import logging2.AndroidInjection;

public class ShopTypeActivity extends AppCompatActivity implements ShopTypeAdapter.ShopTypeListener,
        ShopTypeAdapter.ShopTypeCallbacks {

    /**
     * One name serves as the incoming intent extra, the saved-state entry and the result extra, so
     * caller and activity must use the same key.
     */
    private static final String KEY_SELECTED_SHOP_TYPE = "selected_shop_type";

    @Inject
    ShopTypePresenter presenter;

    /**
     * This default is overwritten in onCreate by the bundle or intent value, which is null if the
     * extra was never set.
     */
    private ShopType selectedShopType = ShopType.ALL_SHOP_TYPES;

    @Override
    public final void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Sets presenter before the adapter below is built with it.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_type);

        final RecyclerView shopsTypeRecyclerView = findViewById(R.id.shop_type_activity_recycler_view);

        if (savedInstanceState != null) {
            selectedShopType = savedInstanceState.getParcelable(KEY_SELECTED_SHOP_TYPE);
        } else {
            selectedShopType = getIntent().getParcelableExtra(KEY_SELECTED_SHOP_TYPE);
        }

        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_24);
        }

        shopsTypeRecyclerView.addItemDecoration(new LineItemDecoration(this));
        // The activity goes in twice, once as listener and once as callbacks, matching the two
        // adapter interfaces it implements.
        final ShopTypeAdapter adapter = new ShopTypeAdapter(this, this, presenter);
        adapter.setShopTypes(ShopTypeDb.getShopTypes());
        shopsTypeRecyclerView.setAdapter(adapter);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // The up arrow reuses the back path, so both end with RESULT_CANCELED and no
                // result intent.
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_SELECTED_SHOP_TYPE, selectedShopType);
    }

    public final ShopType getSelectedShopType() {
        return selectedShopType;
    }

    public final void confirmSelection(ShopType shopType) {
        selectedShopType = shopType;
        Intent intent = new Intent();
        intent.putExtra(KEY_SELECTED_SHOP_TYPE, selectedShopType);
        setResult(RESULT_OK, intent);
        finish();
    }
}
