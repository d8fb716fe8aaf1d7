/*
 * Full-screen picker that lists every shop type and returns the one the user taps to the activity
 * that launched it. The caller passes the current selection under the "selected_shop_type" key.
 * The same key is used for the saved instance state and for the result intent, always as a
 * Parceler-wrapped ShopType. ShopTypeAdapter reads the selection through getSelectedShopType and
 * reports a tap through setSelectedShopType, which closes the screen with RESULT_OK. Back and the
 * toolbar arrow both close it with RESULT_CANCELED.
 */
package it.subito.v2.shops.directory.shop_type;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import it.subito.R;
import it.subito.common.ui.BaseActivity;
import it.subito.common.ui.itemdecoration.LineItemDecoration;
import it.subito.networking.model.shops.ShopType;
import it.subito.networking.model.shops.ShopTypeDb;

import org.parceler.Parcels;

public class ShopTypeActivity
        extends BaseActivity
        implements ShopTypeAdapter.ShopTypeSelection, ShopTypeAdapter.ShopTypeListener
{
    /**
     * Default used only until onCreate overwrites it from the saved state or the launch intent.
     */
    private ShopType selectedShopType = ShopType.ALL_SHOP_TYPES;

    public static Intent createIntent(Context context, ShopType selectedShopType) {
        // The application context is used so the intent does not keep the caller's context.
        Intent intent = new Intent(context.getApplicationContext(), ShopTypeActivity.class);
        intent.putExtra("selected_shop_type", Parcels.wrap(selectedShopType));

        return intent;
    }

    /**
     * The caller receives the chosen type in onActivityResult under requestCode, wrapped under
     * "selected_shop_type".
     */
    public static void startForResult(Activity activity, ShopType selectedShopType, int requestCode) {
        activity.startActivityForResult(createIntent(activity, selectedShopType), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_type);

        RecyclerView recyclerView = (RecyclerView) findViewById(it.subito.legacy.R.id.recyclerView);

        // Saved state wins over the launch extra, so after recreation the screen restores the
        // value it saved instead of the caller's original value.
        if (savedInstanceState != null) {
            selectedShopType = Parcels.unwrap(savedInstanceState.getParcelable("selected_shop_type"));
        }
        else {
            selectedShopType = Parcels.unwrap(getIntent().getParcelableExtra("selected_shop_type"));
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }

        recyclerView.addItemDecoration(new LineItemDecoration(this));

        // The activity is passed twice because it implements both the selection and the listener
        // interfaces the adapter expects.
        ShopTypeAdapter shopTypeAdapter = new ShopTypeAdapter(this, this);
        // The full list comes from ShopTypeDb on every creation and is not saved in the instance
        // state.
        shopTypeAdapter.setShopTypes(new ShopTypeDb().getAll());
        recyclerView.setAdapter(shopTypeAdapter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("selected_shop_type", Parcels.wrap(selectedShopType));
    }

    @Override
    public void onBackPressed() {
        // The result is marked as cancelled so the caller can tell that leaving without a tap is
        // not a selection.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so it also returns RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public ShopType getSelectedShopType() {
        return selectedShopType;
    }

    /**
     * Called by the adapter on a tap: the choice is stored, wrapped into the result intent under
     * the shared key, and the screen finishes at once, so no second tap is handled.
     */
    @Override
    public void setSelectedShopType(ShopType shopType) {
        selectedShopType = shopType;

        Intent intent = new Intent();
        intent.putExtra("selected_shop_type", Parcels.wrap(selectedShopType));
        setResult(Activity.RESULT_OK, intent);

        finish();
    }
}
