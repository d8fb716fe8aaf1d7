/*
 * A RecyclerView that loads macro categories from CategoryService and shows them as a flat list,
 * each macro followed by its subcategories, with one row highlighted as selected. A selection
 * requested before the list has loaded is held in pendingCategory and applied once items arrive.
 * Clicking a macro reports it at once with no template type. Clicking a subcategory first loads
 * that category, then reports it with a template type built from the category's default ad type.
 * Subscriptions are gathered in one CompositeSubscription and cleared when the view leaves the
 * window.
 */
package it.subito.v2.params.category;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import rx.Subscription;

import it.subito.R;
import it.subito.Subito;
import it.subito.networking.model.search.Category;
import it.subito.networking.model.search.CategorySearchValue;
import it.subito.networking.model.search.MacroCategory;
import it.subito.networking.model.search.SingleSearchValue;
import it.subito.v2.services.CategoryService;
import it.subito.v2.ui.BaseRecyclerAdapter;
import it.subito.v2.ui.CategoryNameFormatter;
import it.subito.v2.ui.LineItemDecoration;
import it.subito.v2.utils.IdGenerator;

import java.util.ArrayList;
import java.util.List;

/**
 * It shows all available Categories to be chosen. It supports selection and scrolling to the
 * selected category.
 */
public class CategoryPickerView extends RecyclerView {

    /**
     * Injected at the start of setUp, before any call on it.
     */
    CategoryService categoryService;

    private CategoryPickListener pickListener;
    /**
     * Holds a selection that arrived while items was still null. The load callback consumes it and
     * resets it to null.
     */
    private SingleSearchValue pendingCategory;

    private CategoryAdapter adapter;

    /**
     * Null until macro categories load, which is how setSelectedCategory decides between
     * highlighting now and deferring.
     */
    private List<CategoryItem> items;
    private CategoryItem selectedItem;
    /**
     * Collects the categories load and every subcategory lookup, so that onDetachedFromWindow can
     * end them together.
     */
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public CategoryPickerView(Context context) {
        super(context);
        setUp();
    }

    public CategoryPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public CategoryPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    /**
     * Shared by all three constructors. It injects, starts loading categories, and wires the
     * adapter, so each view instance issues its own categories request.
     */
    private void setUp() {
        Subito.get(getContext()).categoryComponent().inject(this);

        final Subscription categoriesSubscription = categoryService.getMacroCategories()
                .a(rx.android.schedulers.AndroidSchedulers.mainThread())
                .b(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        onCategoriesLoaded((List) o);
                    }

                    public void onCategoriesLoaded(List<MacroCategory> macroCategories) {
                        // When items arrive, the list is dimmed to 20% alpha and then faded back
                        // to full opacity over 400 ms.
                        ViewCompat.setAlpha(CategoryPickerView.this, .2f);
                        items = buildItems(macroCategories);
                        adapter.setItems(items);

                        // Highlights pending item
                        if (pendingCategory != null) {
                            highlightSelected(pendingCategory);
                            pendingCategory = null;
                        }

                        ViewCompat.animate(CategoryPickerView.this).alpha(1.f).setDuration(400).start();
                    }
                });

        addItemDecoration(new LineItemDecoration(getContext(), R.drawable.divider_line));
        subscriptions.add(categoriesSubscription);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        adapter = new CategoryAdapter(getContext(), new CategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategoryClick(View v, final CategoryItem item) {
                // Macro rows carry no template type, so the listener receives null for it.
                if (item.isMacro()) {
                    final CategorySearchValue categorySearch = new CategorySearchValue(item.getCategoryId());
                    notifyPick(categorySearch, null);

                } else {
                    // when selecting a category, get it and set the properly AdType
                    final Subscription categorySubscription = categoryService.getCategory(item.getCategoryId())
                            .b(rx.schedulers.Schedulers.io())
                            .a(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .b(new rx.functions.Action1() {
                                @Override
                                public void call(Object o) {
                                    onCategoryLoaded((Pair) o);
                                }
                                public void onCategoryLoaded(Pair<String, Category> categoryPair) {
                                    final Category category = categoryPair.second;

                                    final CategorySearchValue categorySearch = new CategorySearchValue(item.getCategoryId());
                                    // If the lookup yields no Category, the pick is still
                                    // reported, but with a null template type. Otherwise the
                                    // template type is a single value built from the category's
                                    // default ad type.
                                    SingleSearchValue templateType = category != null? new SingleSearchValue("/type", "t",
                                            category.getDefaultAdType()) : null;
                                    notifyPick(categorySearch, templateType);
                                }
                            });
                    // Each subcategory click adds one more subscription, and they accumulate until
                    // the view is detached.
                    subscriptions.add(categorySubscription);
                }
            }
        });

        setLayoutManager(layoutManager);
        setHasFixedSize(true);
        setAdapter(adapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends pending loads so their callbacks no longer reach this view or the listener after it
        // leaves the window.
        subscriptions.clear();
        super.onDetachedFromWindow();
    }

    private void notifyPick(CategorySearchValue categorySearch, SingleSearchValue templateType) {
        if (pickListener != null) {
            pickListener.onCategoryPicked(categorySearch, templateType);
        }
    }

    /**
     * Flattens the tree into display order. Macros A (with a1 and a2) and B (with b1) give A, a1,
     * a2, B, b1. This layout, with each macro directly followed by its children, is what
     * refreshItem relies on to update a macro and its subcategories as one range.
     */
    private List<CategoryItem> buildItems(List<MacroCategory> macroCategories) {
        List<CategoryItem> items = new ArrayList<>();
        for (MacroCategory macro : macroCategories) {
            items.add(CategoryItem.ofMacro(macro));
            for (Category category : macro.getCategories()) {
                items.add(CategoryItem.ofCategory(category, macro));
            }
        }
        return items;
    }

    public void setOnCategoryPickListener(CategoryPickListener listener) {
        pickListener = listener;
    }

    /**
     * It selects an existing category scrolling to its position.
     */
    public void setSelectedCategory(@Nullable SingleSearchValue category) {
        // Before the first load, items is null, so the request is stored and replayed by the load
        // callback. A later call overwrites an earlier pending one.
        if (items != null) {
            highlightSelected(category);
        } else {
            pendingCategory = category;
        }
    }

    /**
     * It highlights the category with the given ID and scrolls to its position.
     */
    private void highlightSelected(SingleSearchValue category) {
        // A null category changes nothing, so the previous highlight stays.
        if (category != null) {
            String categoryValue = category.getValue();
            CategoryItem selected = null;
            // The loop does not stop at the first match, so if several items share an ID the last
            // one wins.
            for (CategoryItem item : items) {
                if (IdGenerator.areEqual(item.getCategoryId(), categoryValue)) {
                    selected = item;
                }
            }

            selectedItem = selected;
            adapter.setSelected(selectedItem);
            // Scrolls to the chosen item's index in the flat list built by buildItems.
            scrollToPosition(items.indexOf(selectedItem));
        }
    }

    /**
     * One row of the flat list. It is either a macro category, with parentId null and
     * subcategoryCount set to its number of children, or a subcategory, with parentId set to its
     * macro's ID and a count of 0.
     */
    static class CategoryItem {

        private final boolean macro;
        private final String categoryId;
        private final String parentId;
        private final int subcategoryCount;

        public CategoryItem(boolean macro, String categoryId, String parentId, int subcategoryCount) {
            this.macro = macro;
            this.categoryId = categoryId;
            this.parentId = parentId;
            this.subcategoryCount = subcategoryCount;
        }

        public static CategoryItem ofMacro(MacroCategory macroCategory) {
            return new CategoryItem(true, macroCategory.getId(), null, macroCategory.getCategories().length);
        }

        public static CategoryItem ofCategory(Category category, MacroCategory macroCategory) {
            return new CategoryItem(false, category.getId(), macroCategory.getId(), 0);
        }

        public boolean isMacro() {
            return macro;
        }

        public boolean isAll() {
            // Rows whose own ID or parent ID is "0" get the separate all-categories view type.
            // getItemViewType checks this before isMacro.
            return "0".equals(categoryId) || "0".equals(parentId);
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getParentId() {
            return parentId;
        }

        public int getSubcategoryCount() {
            return subcategoryCount;
        }
    }

    /**
     * Adds nothing to CategoryViewHolder and only gives the all-categories layout its own holder
     * class.
     */
    static class AllCategoryViewHolder extends CategoryViewHolder {

        public AllCategoryViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Adds no fields. bindCategory checks for this class so that a macro row is also highlighted
     * when one of its subcategories is selected.
     */
    static class MacroCategoryViewHolder extends CategoryViewHolder {

        public MacroCategoryViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {

        private TextView label;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.textview);
        }
    }

    static class CategoryAdapter extends BaseRecyclerAdapter {

        private final Context context;
        private final LayoutInflater inflater;
        private final OnCategoryClickListener listener;
        /**
         * The adapter's own selection, which drives the activated state in bindCategory. Clicks
         * update it without touching the view's selectedItem.
         */
        private CategoryItem selected;

        public CategoryAdapter(Context context, OnCategoryClickListener listener) {
            this.inflater = LayoutInflater.from(context);
            this.listener = listener;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindCategory((CategoryViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createCategoryViewHolder(parent, viewType);
        }

        public CategoryViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Unknown view types fall through to the plain category layout, because default shares
            // the first case.
            switch (viewType) {
                default:
                case R.id.category:
                    view = inflater.inflate(R.layout.item_category, parent, false);
                    return new CategoryViewHolder(view);

                case R.id.macrocategory:
                    view = inflater.inflate(R.layout.item_macrocategory, parent, false);
                    return new MacroCategoryViewHolder(view);

                case R.id.macrocategory_all:
                    view = inflater.inflate(R.layout.item_category_all, parent, false);
                    return new AllCategoryViewHolder(view);
            }
        }

        public void bindCategory(final CategoryViewHolder holder, int position) {
            final CategoryItem item = (CategoryItem) getItem(position);
            String categoryName = CategoryNameFormatter.format(context, item.getCategoryId());

            final TextView labelView = holder.label;
            // Reset first because holders are recycled and may still be activated from an earlier
            // row.
            ViewCompat.setActivated(labelView, false);

            if (selected != null) {
                // A row is activated when it is the selected item, or when it is a macro row whose
                // ID equals the selected item's parent ID. For example, selecting a subcategory
                // whose parent is "3" lights up both that subcategory and macro "3".
                if (IdGenerator.areEqual(selected.getCategoryId(), item.getCategoryId()) ||
                        holder instanceof MacroCategoryViewHolder &&
                                IdGenerator.areEqual(selected.getParentId(), item.getCategoryId())) {
                    ViewCompat.setActivated(labelView, true);
                }
            }

            labelView.setText(categoryName);
            labelView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This compares by reference, so clicking the item that is already selected
                    // neither notifies the listener again nor refreshes rows.
                    if (selected != item) {
                        listener.onCategoryClick(labelView, item);
                        // The adapter marks the item selected only after notifying the listener.
                        setSelected(item);
                    }
                }
            });
        }

        public void setSelected(CategoryItem selected) {
            CategoryItem previous = this.selected;
            this.selected = selected;
            // Both the old and the new item are refreshed, so the old highlight is removed and the
            // new one drawn. A null item has no index and is skipped.
            refreshItem(previous);
            refreshItem(selected);
        }

        private void refreshItem(CategoryItem item) {
            int position = getItems().indexOf(item);
            if (position != -1) {
                if (item.isMacro()) {
                    // A macro and its subcategories sit in consecutive rows, so a macro with 3
                    // children at position 5 refreshes positions 5 through 8.
                    notifyItemRangeChanged(position, item.getSubcategoryCount() + 1);
                } else {
                    notifyItemChanged(position);
                }
            }
        }

        @Override
        public long getItemId(int position) {
            final CategoryItem item = (CategoryItem) getItem(position);
            // The row ID is the hashCode of the category ID string.
            return item.getCategoryId().hashCode();
        }

        @Override
        public int getItemViewType(int position) {
            CategoryItem item = (CategoryItem) getItem(position);

            // The all-categories check comes first, so a macro with ID "0" gets the all layout
            // rather than the macro layout.
            if (item.isAll()) {
                return R.id.macrocategory_all;

            } else if (item.isMacro()) {
                return R.id.macrocategory;

            } else {
                return R.id.category;
            }
        }

        public interface OnCategoryClickListener {
            void onCategoryClick(View v, CategoryItem item);
        }
    }

    /**
     * templateType is null for macro picks and for subcategories whose lookup returned no
     * Category.
     */
    public interface CategoryPickListener {
        void onCategoryPicked(CategorySearchValue category, SingleSearchValue templateType);
    }
}
