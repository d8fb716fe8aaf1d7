/*
 * Lets the user edit a shop search's keyword and category and hands the result back to the caller.
 * The search arrives as bytes under the shop_search key, is decoded into filters and shown by
 * bindFilters. The category picker writes a new category into filters, and returnResult adds the
 * typed keyword, encodes the search again and finishes with RESULT_OK. filters is the one piece of
 * state kept across these steps, and it is also what onSaveInstanceState stores.
 */
package it.subito.shops.impl.detail

import logging2.AndroidInjection
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ads2.AdType
import app.category2.CategoryNames
import app.ui3.setVisibleOrGone
import it.subito.common.ui.MultiOptionsBottomSheetDialogFragment
import it.subito.common.ui.Option
import it.subito.shops.impl.R
import search3.AdSearch
import search3.Defaults
import search3.fromBytes
import search3.toBytes
import shops.viewbinding.CategoryFilterBinding

class ShopFiltersActivity : AppCompatActivity() {

    private var filters: AdSearch = Defaults.defaultConfig
    private lateinit var categories: List<String>

    private val binding: CategoryFilterBinding by lazy(LazyThreadSafetyMode.NONE) {
        CategoryFilterBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // The default strategy id is put before the given categories so the picker also offers it;
        // a missing extra yields an empty list.
        categories = intent.getStringArrayListExtra(PARAM_CATEGORIES)?.let {
            ArrayList<String>().apply {
                add(0, Defaults.defaultStrategy.id)
                addAll(it)
            }
        } ?: listOf()

        // The category row appears only with more than two entries: two given categories make
        // three entries and show it, while one makes two and hides it.
        binding.item.setVisibleOrGone(categories.size > 2, false)
        binding.item.setOnClickListener { showCategoryPicker() }
        binding.toolbar.setNavigationOnClickListener { returnResult() }

        // recovers data according to:
        // - first time created so filters are set from intent
        // - or have been recreated so filters must be restored from state
        val bytes = when {
            savedInstanceState == null -> intent.getByteArrayExtra(PARAM_CATEGORY_FILTERS)
            else -> savedInstanceState.getByteArray(PARAM_CATEGORY_FILTERS)
        }

        // Missing bytes fall back to the default configuration.
        val ass = bytes?.let { b ->
            b.fromBytes()
        } ?: Defaults.defaultConfig

        bindFilters(ass)

        binding.button.setOnClickListener { returnResult() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putByteArray(
            PARAM_CATEGORY_FILTERS,
            filters.toBytes()
        )
        super.onSaveInstanceState(outState)
    }

    private fun bindFilters(value: AdSearch) {
        filters = value

        binding.field.setText(value.keyword.orEmpty())

        val category: String? = value.firstCategory
        val name = CategoryNames.getCategoryName(category.orEmpty())
        binding.item.filterText.text = name.orEmpty()
    }

    /**
     * Both the toolbar navigation and the button end here, so leaving by either one still returns
     * RESULT_OK with the current filters and keyword.
     */
    private fun returnResult() {
        val keyword = binding.field.text.toString()
        val intent = Intent().apply {
            val filter = filters.copy(
                keyword = keyword
            )
            putExtra(PARAM_CATEGORY_FILTERS, filter.toBytes())
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun showCategoryPicker() {
        val options = categories.map {
            Option(
                id = it,
                title = CategoryNames.getCategoryName(it).orEmpty()
            )
        }
        val title = getString(R.string.shop_filters_category)
        val fragment = MultiOptionsBottomSheetDialogFragment.Factory
            .create(
                title = title,
                options = ArrayList(options)
            )
        // The picked option arrives as a fragment result; on API 33 and later the typed
        // getParcelable is used, while earlier versions cast the untyped result.
        supportFragmentManager.setFragmentResultListener(
            "MULTI_OPTIONS_REQUEST_KEY",
            this
        ) { key: String, bundle: Bundle ->
            when (key) {
                "MULTI_OPTIONS_REQUEST_KEY" -> {
                    val option = when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                            bundle.getParcelable("MULTI_OPTIONS_OPTION_SELECTED", Option::class.java)
                        }
                        else -> {
                            @Suppress("DEPRECATION")
                            bundle.getParcelable("MULTI_OPTIONS_OPTION_SELECTED") as? Option
                        }
                    }
                    // A pick replaces any categories with just the chosen id and sets the sell ad
                    // type, then rebinds so the shown category name follows.
                    option?.id?.let {
                        val filter = filters.copy(
                            categories = listOf(it),
                            adType = AdType.Sell.id
                        )
                        bindFilters(filter)
                    }
                }
            }
        }
        fragment.show(supportFragmentManager, null)
    }

    companion object {
        const val PARAM_CATEGORIES = "categories"

        const val PARAM_CATEGORY_FILTERS = "shop_search"
    }
}
