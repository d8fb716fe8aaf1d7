/*
 * Shows the visible categories as a vertical list and reports the row the user taps. Each
 * constructor does the same setup: it calls bind, fills a CategoryAdapter from
 * VisibleCategoriesUseCase and installs the layout manager and adapter. A tap turns the row's
 * CategoryData into a CategorySearchValue plus an optional ad-type SingleSearchValue for the
 * listener. setSelectedValue highlights the row whose id equals the value and scrolls to it. The
 * adapter keeps a single selected item and redraws the old and new rows whenever it changes.
 */
package it.subito.search.impl.category

import app.pagination.ItemListAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.categories.CategoryData
import app.categories.VisibleCategoriesUseCase
import app.category2.CategoryNames
import app.category2.CategoryRegistry
import it.subito.common.ui.itemdecoration.LineItemDecoration
import it.subito.networking.models.search.CategorySearchValue
import it.subito.networking.models.search.SingleSearchValue
import javax.inject.Inject
import binding.bind
@StabilityInferred(parameters = 0)
class CategoryPickerView : RecyclerView {

    @Inject lateinit var categoriesUseCase: VisibleCategoriesUseCase

    private val categoryAdapter: CategoryAdapter
    private var categoryListener: ((CategorySearchValue, SingleSearchValue?) -> Unit)? = null
    private var pendingValue: SingleSearchValue? = null

    /**
     * All three constructors repeat this setup line for line, so a change to one has to be made in
     * each.
     */
    constructor(context: Context) : super(context) {
        bind(this)

        addItemDecoration(LineItemDecoration(this.context, LinearLayoutManager.HORIZONTAL))

        // categoriesUseCase is read a few lines below in this constructor, so it must already be
        // assigned by then; bind(this) is the only step before it.
        categoryAdapter = CategoryAdapter(this.context) { _, categoryData ->
            val category = CategoryRegistry.findCategoryOrMacro(categoryData.id)

            // The value carries a single id, so joinToString leaves it unchanged; for id "5" both
            // _value and categories hold just "5".
            val value = CategorySearchValue(
                qs = "c",
                _value = listOf(categoryData.id).joinToString(","),
                categories = listOf(categoryData.id)
            )
            // Null when the registry knows neither a category nor a macro with this id; the
            // listener then receives no ad type.
            val adType = category?.let {
                SingleSearchValue(
                    targetUri = "/type",
                    qs = "t",
                    _value = it.type
                )
            }

            categoryListener?.invoke(value, adType)
        }.apply {
            addAll(categoriesUseCase.transform(Unit))
        }

        pendingValue?.let {
            selectCategory(it)
            pendingValue = null
        }

        layoutManager = LinearLayoutManager(this.context)
        setHasFixedSize(true)
        adapter = categoryAdapter
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        bind(this)

        addItemDecoration(LineItemDecoration(this.context, LinearLayoutManager.HORIZONTAL))

        categoryAdapter = CategoryAdapter(this.context) { _, categoryData ->
            val category = CategoryRegistry.findCategoryOrMacro(categoryData.id)

            val value = CategorySearchValue(
                qs = "c",
                _value = listOf(categoryData.id).joinToString(","),
                categories = listOf(categoryData.id)
            )
            val adType = category?.let {
                SingleSearchValue(
                    targetUri = "/type",
                    qs = "t",
                    _value = it.type
                )
            }

            categoryListener?.invoke(value, adType)
        }.apply {
            addAll(categoriesUseCase.transform(Unit))
        }

        pendingValue?.let {
            selectCategory(it)
            pendingValue = null
        }

        layoutManager = LinearLayoutManager(this.context)
        setHasFixedSize(true)
        adapter = categoryAdapter
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        bind(this)

        addItemDecoration(LineItemDecoration(this.context, LinearLayoutManager.HORIZONTAL))

        categoryAdapter = CategoryAdapter(this.context) { _, categoryData ->
            val category = CategoryRegistry.findCategoryOrMacro(categoryData.id)

            val value = CategorySearchValue(
                qs = "c",
                _value = listOf(categoryData.id).joinToString(","),
                categories = listOf(categoryData.id)
            )
            val adType = category?.let {
                SingleSearchValue(
                    targetUri = "/type",
                    qs = "t",
                    _value = it.type
                )
            }

            categoryListener?.invoke(value, adType)
        }.apply {
            addAll(categoriesUseCase.transform(Unit))
        }

        pendingValue?.let {
            selectCategory(it)
            pendingValue = null
        }

        layoutManager = LinearLayoutManager(this.context)
        setHasFixedSize(true)
        adapter = categoryAdapter
    }

    fun setCategoryListener(listener: ((CategorySearchValue, SingleSearchValue?) -> Unit)?) {
        categoryListener = listener
    }

    /**
     * Matches rows by id; if ids repeat the last match wins, and a value matching no row clears
     * the selection.
     */
    private fun selectCategory(value: SingleSearchValue?) {
        value?.let {
            val id = it.value
            val categories = categoryAdapter.items
            val categoryData = categories.lastOrNull { item -> item.id == id }
            categoryAdapter.setSelectedItem(categoryData)
            scrollToPosition(categories.indexOf(categoryData))
        }
    }

    /**
     * While the adapter has no item list, the value is only stored in pendingValue instead of
     * being applied.
     */
    fun setSelectedValue(value: SingleSearchValue?) {
        when (categoryAdapter.items) {
            null -> pendingValue = value
            else -> selectCategory(value)
        }
    }

    @StabilityInferred(parameters = 0)
    open class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Every row layout must contain a view with this fixed id, because requireViewById throws
         * when the view is absent.
         */
        val label: TextView = androidx.core.view.ViewCompat.requireViewById(itemView, 2131364476)
    }

    /**
     * Only plain rows use this class; onBindViewHolder relies on that to light child rows of a
     * selected macro.
     */
    @StabilityInferred(parameters = 1)
    class ChildViewHolder(view: View) : CategoryViewHolder(view)

    @StabilityInferred(parameters = 1)
    class HeaderViewHolder(view: View) : CategoryViewHolder(view)

    @StabilityInferred(parameters = 0)
    class CategoryAdapter(
        context: Context,
        private val onCategoryPicked: (View, CategoryData) -> Unit,
    ) : ItemListAdapter<CategoryData, RecyclerView.ViewHolder>() {

        private val inflater = LayoutInflater.from(context)
        private var selectedItem: CategoryData? = null

        /**
         * The previous and the new selection are redrawn; a null item or one not in the list
         * notifies no row of its own.
         */
        fun setSelectedItem(item: CategoryData?) {
            val previous = selectedItem
            selectedItem = item
            refreshItem(previous)
            refreshItem(item)
        }

        private fun refreshItem(item: CategoryData?) {
            val index = items.indexOf(item)
            if (index != -1) {
                // A macro category also refreshes the rows of its children.
                if (item?.isMacro == true) {
                    // This assumes a macro's children sit right after it. For example, a macro at
                    // index 3 with 4 children refreshes rows 3 to 7.
                    notifyItemRangeChanged(index, item.childCount + 1)
                } else {
                    notifyItemChanged(index)
                }
            }
        }

        override fun getItemId(position: Int): Long {
            val cat = getItem(position)
            // The row id is the hash of the category id, so two ids with the same hash share a row
            // id; a missing item gives 0.
            return cat?.id?.hashCode()?.toLong() ?: 0L
        }

        // View types are resource ids of the header, macro and plain rows.
        override fun getItemViewType(position: Int): Int {
            val data = getItem(position)
            return when {
                // The all-categories check comes first, so an item flagged both ways is treated as
                // the header.
                data?.isAllCategories == true -> 2131363134
                data?.isMacro == true -> 2131363133
                else -> 2131362371
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                2131363134 ->
                    HeaderViewHolder(inflater.inflate(2131558824, parent, false))
                // Macro rows use the base holder, not ChildViewHolder, so they are never lit
                // through a parent macro.
                2131363133 ->
                    CategoryViewHolder(inflater.inflate(2131558834, parent, false))
                else ->
                    ChildViewHolder(inflater.inflate(2131558823, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            with(holder as CategoryViewHolder) {
                val category = getItem(position) as CategoryData
                val categoryName = CategoryNames.getCategoryName(category.id)

                // Holders are recycled, so the activated state is cleared before this row's own
                // state is set.
                label.isActivated = false

                when {
                    selectedItem?.id == category.id ->
                        label.isActivated = true
                    // A plain row is also lit when its macro is the selection, matching the range
                    // refresh in refreshItem.
                    holder is ChildViewHolder && selectedItem?.id == category.macroCategoryId ->
                        label.isActivated = true
                }

                label.text = categoryName
                label.setOnClickListener {
                    // Tapping the row that is already selected does nothing. Otherwise the
                    // callback runs before the selection moves to this row.
                    if (selectedItem != category) {
                        onCategoryPicked(label, category)
                        setSelectedItem(category)
                    }
                }
            }
        }
    }
}
