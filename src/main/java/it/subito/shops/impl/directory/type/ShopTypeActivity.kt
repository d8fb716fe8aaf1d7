/*
 * Lets the user pick a shop type from a list and keeps the current choice across recreation.
 * onCreate injects dependencies, takes the selection from saved state or else from the launch
 * intent, falls back to ALL_CATEGORIES, and fills the list with every type from ShopTypes. Back
 * and the toolbar's up arrow both finish with the cancelled result.
 */
package it.subito.shops.impl.directory.type

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.items.LocationFormatter
import it.subito.common.ui.itemdecoration.LineItemDecoration
import it.subito.shops.api.models.ShopType
import it.subito.shops.impl.R
import javax.inject.Inject
import logging2.AndroidInjection
import shops.directory.adapter.ShopTypeAdapter
import shops.directory.types.ShopTypes
import shops.viewbinding.RecyclerListBinding

class ShopTypeActivity : AppCompatActivity() {

    /**
     * Inflated on first use, which is setContentView in onCreate, so the view tree exists before
     * the RecyclerView is set up.
     */
    private val binding by lazy { RecyclerListBinding.inflate(layoutInflater) }
    @Inject lateinit var searchFormatter: LocationFormatter

    lateinit var selectedShopType: ShopType

    override fun onBackPressed() {
        // The result is set before super so it is in place before the activity finishes; it is
        // always RESULT_CANCELED here.
        setResult(DEFAULT_RESULT_CODE)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so searchFormatter is set before anything that may
        // read it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Restored state wins over the launching intent
        val restoredShopType = if (savedInstanceState != null) {
            // From API 33 the typed getParcelable overload returns a ShopType directly; older
            // platforms use the untyped call and a safe cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable("selected_shop_type", ShopType::class.java)
            } else {
                savedInstanceState.getParcelable<Parcelable>("selected_shop_type") as? ShopType
            }
        } else {
            intent.getParcelableExtra<Parcelable>("selected_shop_type") as? ShopType
        }
        // A missing or wrongly typed parcelable gives null, so the selection is never left
        // uninitialised.
        selectedShopType = restoredShopType ?: ShopType.ALL_CATEGORIES

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_btn_arrow_back)
        }

        with(binding.recyclerView) {
            addItemDecoration(LineItemDecoration(context, 0))
            adapter = ShopTypeAdapter(this@ShopTypeActivity, this@ShopTypeActivity, searchFormatter).apply {
                submitList(ShopTypes.all())
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up goes through onBackPressed, so it sets the same cancelled result as the
                // system back button.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same key that onCreate reads, so the selection survives rotation and process
        // recreation.
        outState.putParcelable("selected_shop_type", selectedShopType)
        super.onSaveInstanceState(outState)
    }

    companion object {
        const val DEFAULT_RESULT_CODE = Activity.RESULT_CANCELED
    }
}
