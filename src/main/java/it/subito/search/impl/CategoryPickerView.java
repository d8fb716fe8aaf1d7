/*
 * Shows every category as one flat RecyclerView list and reports the row the user taps. init
 * builds the list once from the CategoryHelper data sources. Each data source becomes a macro row
 * followed directly by one row per child category, and the adapter relies on that order to refresh
 * a macro together with its children. A tap goes from CategoryAdapter to onItemPicked, which turns
 * the item into a category value plus ad type and passes them to the registered
 * OnCategoryPickListener. setSelectedCategory highlights the row whose key matches the given value
 * and scrolls to it, or stores the value until items exist.
 */
package it.subito.search.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;

import it.subito.ad.api.ads.AdCategory;
import it.subito.common.ui.adapter.BaseItemAdapter;
import it.subito.common.ui.itemdecoration.LineItemDecoration;
import it.subito.domain.categories.Category;
import it.subito.domain.categories.CategoryHelper;
import it.subito.domain.categories.DataSource;
import it.subito.domain.categories.names.CategoryNames;
import it.subito.networking.model.search.CategorySearchValue;
import it.subito.networking.model.search.SearchRequestParams;
import it.subito.networking.model.search.SingleSearchValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Subito categories widget.
 */
public class CategoryPickerView extends RecyclerView {

    private CategoryAdapter adapter;
    private CompositeDisposable disposables = new CompositeDisposable();
    private CategoryItem selectedItem;
    private OnCategoryPickListener pickListener;
    /**
     * Built once in init and shared with the adapter; selectCategory searches this same list.
     */
    private List<CategoryItem> items;
    /**
     * Holds a selection requested before items were built; init applies it and then clears it.
     */
    private SingleSearchValue pendingSelection;

    public CategoryPickerView(Context context) {
        super(context);
        init();
    }

    public CategoryPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CategoryPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addItemDecoration(new LineItemDecoration(getContext()));

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        adapter = new CategoryAdapter(getContext(), this::onItemPicked);

        // items is assigned here, and setSelectedCategory checks it for null to decide whether a
        // selection can be applied at once.
        items = buildItems(CategoryHelper.getDataSources());

        adapter.setItems(items);
        if (pendingSelection != null) {
            selectCategory(pendingSelection);
            pendingSelection = null;
        }

        setLayoutManager(layoutManager);
        setHasFixedSize(true);
        setAdapter(adapter);
    }

    /**
     * Macro rows report their own key with the default ad type. Child rows look the category up by
     * key and, if it is found, report an ad type value under "/type" with name "t" holding the
     * category's value; otherwise the ad type is null.
     */
    private void onItemPicked(View view, CategoryItem item) {
        if (item.isMacro()) {
            notifyPicked(
                    CategorySearchValue.newInstance(item.getKey()),
                    SearchRequestParams.DEFAULT_AD_TYPE
            );
        } else {
            //noinspection ConstantConditions
            final Category category = CategoryHelper.findCategory(item.getKey());
            notifyPicked(
                    CategorySearchValue.newInstance(item.getKey()),
                    category != null ? new SingleSearchValue("/type", "t", category.getValue()) : null
            );
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        disposables.dispose();
        super.onDetachedFromWindow();
    }

    /**
     * Picks made before a listener is set are dropped.
     */
    private void notifyPicked(CategorySearchValue categorySearchValue, SingleSearchValue adTypeSearchValue) {
        if (pickListener != null) {
            pickListener.onCategoryPicked(categorySearchValue, adTypeSearchValue);
        }
    }

    /**
     * Example: data source A with children a1 and a2, then B with child b1, gives [A, a1, a2, B,
     * b1]. A gets childCount 2, so refreshItem(A) updates positions 0 to 2.
     */
    private List<CategoryItem> buildItems(List<DataSource> dataSources) {
        final List<CategoryItem> items = new ArrayList<>();

        for (DataSource dataSource : dataSources) {
            // Add category
            items.add(CategoryItem.ofMacro(dataSource));

            for (Category category : dataSource.getCategories()) {
                items.add(CategoryItem.ofChild(category, dataSource));
            }
        }

        return items;
    }

    public void setOnCategoryPickListener(OnCategoryPickListener listener) {
        pickListener = listener;
    }

    /**
     * Applies the selection at once when the list exists, otherwise stores it for init; a null
     * value leaves the current selection unchanged.
     */
    public void setSelectedCategory(@Nullable SingleSearchValue pendingSelection) {
        if (this.items != null) {
            selectCategory(pendingSelection);
        } else {
            this.pendingSelection = pendingSelection;
        }
    }

    /**
     * Scans all items and keeps the last one whose key equals the value. The adapter is then told
     * about the new selection and the list scrolls to that item's index. A null value returns
     * without changing anything.
     */
    private void selectCategory(@Nullable SingleSearchValue pendingSelection) {
        if (pendingSelection == null) {
            return;
        }

        String value = pendingSelection.getValue();
        CategoryItem item = null;

        for (CategoryItem i : items) {
            if (Objects.equals(i.getKey(), value)) {
                item = i;
            }
        }

        selectedItem = item;
        adapter.setSelected(selectedItem);
        scrollToPosition(items.indexOf(selectedItem));
    }

    /**
     * Narrow category status view.
     */
    static class CategoryViewHolder extends RecyclerView.ViewHolder {

        /**
         * Every layout the adapter inflates must contain a TextView with id textview, because all
         * three holder types read it here.
         */
        private TextView titleView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.textview);
        }
    }

    /**
     * Marker subclass that onBindViewHolder uses to keep macro rows from being highlighted as
     * children of the selected item.
     */
    static class MacrocategoryViewHolder extends CategoryViewHolder {

        public MacrocategoryViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Marker subclass for the all-categories layout; binding treats it like a child row.
     */
    static class AllCategoryViewHolder extends CategoryViewHolder {

        public AllCategoryViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnCategoryPickListener {
        void onCategoryPicked(CategorySearchValue category, SingleSearchValue adType);
    }

    /**
     * Maps the three item kinds to their layouts and holds the selected item that decides which
     * rows are shown as activated.
     */
    static class CategoryAdapter extends BaseItemAdapter<CategoryItem, CategoryViewHolder> {

        private final LayoutInflater inflater;
        private final CategoryClickListener listener;
        private CategoryItem selected;

        public CategoryAdapter(@NonNull Context context, CategoryClickListener listener) {
            this.inflater = LayoutInflater.from(context);
            this.listener = listener;
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View types are resource ids returned by getItemViewType, so each id checked here
            // must match one returned there.
            if (viewType == R.id.macrocategory_all) {
                View v = inflater.inflate(R.layout.item_category_all, parent, false);
                return new AllCategoryViewHolder(v);
            }
            if (viewType == R.id.macrocategory) {
                View v = inflater.inflate(R.layout.item_macrocategory, parent, false);
                return new MacrocategoryViewHolder(v);
            }
            View v = inflater.inflate(R.layout.item_category, parent, false);
            return new CategoryViewHolder(v);
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, int position) {
            final CategoryItem item = getItem(position);
            final String title = CategoryNames.getName(item.getKey());

            TextView view = holder.titleView;

            // Holders are recycled, so the activated state is cleared first and set again only on
            // matching rows.
            ViewCompat.setActivated(view, false);

            if (selected != null) {
                // Check if I'm selected
                boolean isSameKey = Objects.equals(selected.getKey(), item.getKey());
                // Check if I belong to selected
                boolean isChild = !(holder instanceof MacrocategoryViewHolder) &&
                        Objects.equals(selected.getKey(), item.getParentKey());
                // A row is highlighted when it is the selected item or a child of it. For example,
                // with macro A selected, rows A, a1 and a2 are activated and B is not.
                if (isSameKey || isChild) {
                    ViewCompat.setActivated(view, true);
                }
            }

            view.setText(title);
            // The lambda captures the item bound at this moment; each rebind replaces the
            // listener.
            view.setOnClickListener(v -> onItemClick(item, view, v));
        }

        /**
         * Items are compared by reference, so tapping the already selected item does nothing. The
         * listener runs before selected is updated.
         */
        private void onItemClick(CategoryItem item, TextView view, View v) {
            if (selected != item) {
                listener.onCategoryPicked(view, item);
                selected = item;
            }
        }

        /**
         * Only the new selection's rows are refreshed here.
         */
        public void setSelected(CategoryItem selected) {
            this.selected = selected;
            refreshItem(selected);
        }

        /**
         * For a macro, the range covers the macro row plus its childCount children, which follow
         * it directly in the list from buildItems. An item that is not in the list is ignored.
         */
        private void refreshItem(CategoryItem item) {
            final List<CategoryItem> items = getItems();
            final int index = items.indexOf(item);
            if (index != -1) {
                if (item.isMacro()) {
                    notifyItemRangeChanged(index, item.getChildCount() + 1);
                } else {
                    notifyItemChanged(index);
                }
            }
        }

        @Override
        public long getItemId(int position) {
            // Each id is the key's hashCode, so two keys with equal hashes would share an id.
            return getItem(position).getKey().hashCode();
        }

        @Override
        public int getItemViewType(int position) {
            // isAll is checked before isMacro, so an all-categories item gets its own layout even
            // when it is also a macro.
            final CategoryItem item = getItem(position);
            if (item.isAll()) {
                return R.id.macrocategory_all;
            }
            if (item.isMacro()) {
                return R.id.macrocategory;
            }
            return R.id.category;
        }

        public interface CategoryClickListener {
            void onCategoryPicked(View view, CategoryItem item);
        }
    }

    /**
     * Immutable row model. Macro rows have no parent key and count their children, while child
     * rows carry their parent's key and a count of zero.
     */
    static class CategoryItem {
        private final boolean macro;
        @NonNull private final String key;
        @Nullable private final String parentKey;
        private final int childCount;

        public CategoryItem(boolean macro, @NonNull String key,
                            @Nullable String parentKey, int childCount) {
            this.macro = macro;
            this.key = key;
            this.parentKey = parentKey;
            this.childCount = childCount;
        }

        public static CategoryItem ofMacro(DataSource dataSource) {
            return new CategoryItem(true, dataSource.getKey(), null, dataSource.getCategories().size());
        }

        public static CategoryItem ofChild(Category category, DataSource dataSource) {
            return new CategoryItem(false, category.getKey(), dataSource.getKey(), 0);
        }

        public boolean isMacro() {
            return macro;
        }

        public boolean isAll() {
            return AdCategory.TUTTE_LE_CATEGORIE.equals(key) ||
                    AdCategory.TUTTE_LE_CATEGORIE.equals(parentKey);
        }

        @NonNull
        public String getKey() {
            return key;
        }

        @Nullable
        public String getParentKey() {
            return parentKey;
        }

        public int getChildCount() {
            return childCount;
        }
    }
}
