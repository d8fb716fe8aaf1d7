/*
 * A tab made of a category row and a FiltersView, both bound to the same SearchRequestParams.
 * Neither part shows dialogs itself. The category row builds a CategoryPickerDialog from the
 * current params, and FiltersView's dialog requests and cleared-filter events are passed up to the
 * CategoryTabListener for the host to handle. setSearchParams redraws the label and the filters
 * together.
 */
package it.subito.v2.params.category;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.util.Pair;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import it.subito.R;
import it.subito.Subito;
import it.subito.networking.model.search.Category;
import it.subito.networking.model.search.SearchRequestParams;
import it.subito.v2.params.filters.FiltersView;
import it.subito.v2.params.filters.widget.ListItem;
import it.subito.v2.services.CategoryService;
import it.subito.v2.ui.CategoryNameFormatter;

/**
 * It displays the Category and its Filters selection.
 */
public class CategoryTabView extends LinearLayout {

    /**
     * Injected at the start of init.
     */
    CategoryService categoryService;

    private SearchRequestParams searchParams;

    private CategoryTabListener listener;

    /**
     * Passed to FiltersView together with the params on every refresh.
     */
    private rx.Observable<Pair<String, Category>> categorySelection;

    private ListItem categoryItem;
    private FiltersView filtersView;

    public CategoryTabView(Context context) {
        super(context);
        init();
    }

    public CategoryTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CategoryTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from each constructor. It inflates the content into this layout, so the findViewById
     * calls below find its children.
     */
    private void init() {
        Subito.get(getContext()).categoryComponent().inject(this);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.layout_category_tab_view_content, this);

        this.categoryItem = (ListItem) findViewById(R.id.category);
        this.categoryItem.setLabel(getContext().getString(R.string.category_label));
        this.categoryItem.showArrow();
        this.categoryItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built from the params as they are at click time, that is, from the
                // latest setSearchParams call.
                CategoryPickerDialog dialog = CategoryPickerDialog.newInstance(searchParams);
                // The listener must be set before the row is clicked, because the click calls it
                // without a check. The same holds for the two FiltersView callbacks below.
                listener.onFilterDialogRequested(dialog);
            }
        });

        this.filtersView = (FiltersView) findViewById(R.id.filters_view);
        this.filtersView.setFilterValuePickListener(new FiltersView.FilterValuePickListener() {
            @Override
            public void onDialogRequested(DialogFragment dialog) {
                listener.onFilterDialogRequested(dialog);
            }

            @Override
            public void onFilterCleared() {
                listener.onFilterCleared();
            }
        });
    }

    /**
     * Replaces the params and redraws both the label and the filters from them. The label refresh
     * reads the category from these params, so it cannot run before the first call.
     */
    public void setSearchParams(SearchRequestParams searchParams) {
        this.searchParams = searchParams;

        refreshCategoryLabel();
        refreshFilters();
    }

    private void refreshFilters() {
        filtersView.bind(searchParams, categorySelection);
    }

    private void refreshCategoryLabel() {
        // The raw category value is turned into a display name by CategoryNameFormatter, the same
        // formatter the picker list uses.
        String category = searchParams.getCategory().getValue();
        String categoryName = CategoryNameFormatter.format(getContext(), category);
        categoryItem.setText(categoryName);
    }

    public void setCategoryPickerListener(CategoryTabListener listener) {
        this.listener = listener;
    }

    public interface CategoryTabListener {
        void onFilterDialogRequested(DialogFragment dialog);
        void onFilterCleared();
    }
}
