/*
 * Lets the user edit the shop search params: location, shop type and keyword. Params come from the
 * launching intent on first creation, or from saved state after recreation, and are shown in three
 * fields. The shop type picker and the location flow return through onActivityResult, and each
 * result rebuilds params with toBuilder and refreshes its label. Apply adds the keyword, returns
 * the params with RESULT_OK and finishes; the home button returns RESULT_CANCELED.
 */
package it.subito.shops.impl.directory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import logging2.AndroidInjection
import it.subito.common.ui.widget.CactusTextField
import it.subito.geoautocomplete.impl.GeoSuggestionPlaceholder
import it.subito.selvora.ui.widget.ListItem
import it.subito.networking.models.geo.Geo
import it.subito.networking.models.search.LocationRequestParams
import it.subito.shops.api.models.ShopType
import it.subito.shops.impl.R
import it.subito.shops.impl.directory.type.ShopTypeActivity
import it.subito.shops.impl.models.ShopRequestParams
import javax.inject.Inject
import app.items.LocationFormatter

open class ShopDirectoryFiltersActivity : AppCompatActivity() {

    private lateinit var params: ShopRequestParams
    private lateinit var locationItem: ListItem
    private lateinit var typeItem: ListItem
    private lateinit var keywordInput: CactusTextField

    @Inject lateinit var searchFormatter: LocationFormatter
    @Inject lateinit var autocomplete: GeoSuggestionPlaceholder

    override fun onCreate(bundle: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(bundle)
        setContentView(R.layout.shop_activity_filters)
        // The layout must contain these ids; each lookup is asserted non-null.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_config_nav_close_24)

        locationItem = findViewById<ListItem>(R.id.selvora_location_item)!!
        typeItem = findViewById<ListItem>(R.id.selvora_category_item)!!
        val applyButton = findViewById<Button>(R.id.selvora_apply_button)!!
        keywordInput = findViewById<CactusTextField>(R.id.selvora_keyword_item)!!

        locationItem.setOnClickListener(FiltersLocationClickListener(this))
        typeItem.setOnClickListener { openShopTypePicker(this) }
        applyButton.setOnClickListener { applyFilters(this) }
        // A saved bundle takes priority over the intent, so edits survive recreation; either
        // source must hold params.
        if (bundle == null) {
            params =
                intent.getParcelableExtra(KEY_PARAMS)!!
        } else {
            params = bundle.getParcelable(KEY_PARAMS)!!
        }

        locationItem.filterText.text = searchFormatter.formatLocation(
            params.geo,
            params.locationRequestParams
        )

        // Requires a non-null shopType in the incoming params.
        typeItem.filterText.text = searchFormatter.formatShopType(params.shopType!!)
        keywordInput.setText(params.query)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled results, or results with no data, change nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_SHOP_TYPE -> {
                    val shopType = data.getParcelableExtra<ShopType>(KEY_SHOP_TYPE)
                    var newValues = params.toBuilder()
                        .apply { setShopType(shopType) }
                        .build()
                    params = newValues
                    typeItem.filterText.text =
                        searchFormatter.formatShopType(params.shopType!!)
                }
                REQUEST_LOCATION -> {
                    val geo = data.getParcelableExtra<Geo>("geo_result")
                    val locationParams =
                        data.getParcelableExtra<LocationRequestParams>(
                            "location_result"
                        )
                    // Location params take precedence over geo. With both present, only the
                    // location params are applied; with neither, params stay as they are and the
                    // label is redrawn.
                    if (locationParams != null) {
                        params = params.toBuilder().apply { setLocationRequestParams(locationParams) }.build()
                    } else {
                        if (geo != null) {
                            params = params.toBuilder().apply { setGeo(geo) }.build()
                        }
                    }
                    locationItem.filterText.text = searchFormatter.formatLocation(
                        params.geo, params.locationRequestParams
                    )
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                // Marks the result as canceled before going back, so the caller makes no new
                // request.
                setResult(RESULT_CANCELED)
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onSaveInstanceState(bundle: Bundle) {
        bundle.putParcelable(KEY_PARAMS, params)
        super.onSaveInstanceState(bundle)
    }

    companion object {

        /**
         * Request code the directory screen uses when it launches this activity.
         */
        const val REQUEST_FILTERS = 0
        private const val REQUEST_SHOP_TYPE = 0
        const val REQUEST_LOCATION = 1
        private const val KEY_SHOP_TYPE = "selected_shop_type"
        internal const val KEY_PARAMS = "KEY_SHOP_PARAMS"

        /**
         * Sends the current type under KEY_SHOP_TYPE, the same key the picker's result is read
         * from.
         */
        private fun openShopTypePicker(activity: ShopDirectoryFiltersActivity) {
            val type = activity.params.shopType
            val intent = Intent(activity.applicationContext, ShopTypeActivity::class.java)
                .putExtra(KEY_SHOP_TYPE, type)
            activity.startActivityForResult(intent, REQUEST_SHOP_TYPE)
        }

        /**
         * Takes the keyword from the field, so a blank field gives an empty query, and marks the
         * query as subject-only. The result puts the params on this activity's own launching
         * intent under the key the directory screen reads.
         */
        private fun applyFilters(activity: ShopDirectoryFiltersActivity) {
            val keyword = activity.keywordInput.text.toString()
            activity.params = activity.params.toBuilder()
                .apply { setQuery(keyword) }
                .apply { setQuerySubjectOnly() }
                .build()
            activity.setResult(
                Activity.RESULT_OK,
                activity.intent.putExtra(ShopDirectoryActivity.KEY_PARAMS, activity.params)
            )
            activity.finish()
        }
    }
}
