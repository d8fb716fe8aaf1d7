/*
 * Category picker built on ItemTypeSelect. bindField builds the category list from the session
 * config, shaped for the hosting SolraNorNg, and hands it to the select widget through setItems
 * and bindAdapter. Shaping filters the list, inserts an extra item before the "Altri" entry, moves
 * the id "23" item next to that entry, and drops a "-1" separator that is directly followed by
 * another. Selecting a category and clicking the field each send a request to the hosting
 * SolraNorNg, and without such a host they only do the base behaviour. CategoryAdapter draws id
 * "-1" rows as a second view type that cannot be selected.
 */
package it.subito.legacy.widget.solranor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import solranor.ItemValueAdapter;
import formatting.LocationFormatter;
import it.subito.legacy.activities.SolraNorNg;
import it.subito.legacy.models.solranor.ItemValue;
import it.subito.models.solranor.StepField;
import session.AdSessionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class ItemTypeCategory extends ItemTypeSelect {
    @Override
    public final void onFileSelected(File file) {
    }

    @Override
    protected final ArrayAdapter<ItemValue> createAdapter() {
        return new CategoryAdapter(getContext(), getItems(), getField().getPlaceholder());
    }

    @Override
    protected final String getEmptyMessage() {
        return getContext().getString(2132017385);
    }

    @Override
    protected final void onSelectionChanged(String id) {
        // The request is sent only when hosted by an SolraNorNg; otherwise selection is ignored.
        @Nullable SolraNorNg activity = getSolraNorActivity();
        if (activity != null) {
            activity.sendCategoryRequest(id);
        }
    }

    @Override
    public final void bindField(StepField field) {
        super.bindField(field);
        ItemValue[] items = AdSessionManager.getInstance().getConfig().getCategories();
        @Nullable SolraNorNg activity = getSolraNorActivity();
        // When there is no edit data, categories whose id is in the activity's available set are
        // left out; when editing, or without a host, the full config list is kept.
        if (activity != null && !activity.hasEditData()) {
            Set<String> availableCategories = activity.getAvailableCategories();
            ArrayList<ItemValue> filteredCategories = new ArrayList<>();
            for (ItemValue itemValue : items) {
                if (!availableCategories.contains(itemValue.getId())) {
                    filteredCategories.add(itemValue);
                }
            }

            items = filteredCategories.toArray(new ItemValue[filteredCategories.size()]);
        }

        ArrayList<ItemValue> categories = new ArrayList<>(items.length);
        Collections.addAll(categories, items);

        // A new entry with a reset id and the formatted value is inserted at the "Altri" position,
        // pushing "Altri" down by one; nothing is inserted when there is no "Altri".
        @Nullable Integer selectedIndex = indexOfOther(categories);
        if (selectedIndex != null) {
            ItemValue itemValue = new ItemValue();
            itemValue.resetId();
            itemValue.setValue(LocationFormatter.format("27"));

            categories.add(selectedIndex, itemValue);
        }

        Integer promoIndex = null;
        // Only the first item with id "23" is considered.
        for (int i = 0; i < categories.size() && promoIndex == null; i++) {
            if (categories.get(i).getId().equals("23")) {
                promoIndex = i;
            }
        }

        // Recomputed because the insert above shifted "Altri". Example: [A, 23, B, new, Altri]
        // gives promoIndex 1 and selectedIndex 4; removing 23 moves Altri to index 3, so 23 is
        // reinserted at 3, giving [A, B, new, 23, Altri].
        selectedIndex = indexOfOther(categories);
        if (promoIndex != null && selectedIndex != null) {
            ItemValue promoItem = categories.remove(promoIndex.intValue());
            if (promoIndex < selectedIndex) {
                selectedIndex -= 1;
            }
            if (selectedIndex >= 0 && selectedIndex < categories.size()) {
                categories.add(selectedIndex.intValue(), promoItem);
            }
        }

        // Drop a separator that is directly followed by another separator
        ArrayList<ItemValue> finalCategoryIds = new ArrayList<>();
        // Example: ids [5, -1, -1, 7] keep 5, drop the first -1, and keep the second -1 and 7; a
        // single or trailing -1 is kept.
        for (int i = 0; i < categories.size(); i++) {
            ItemValue itemValue = categories.get(i);
            if (!itemValue.getId().equals("-1")) {
                finalCategoryIds.add(itemValue);
            } else if (i + 1 < categories.size() && categories.get(i + 1).getId().equals("-1")) {
            } else {
                finalCategoryIds.add(itemValue);
            }
        }

        items = new ItemValue[finalCategoryIds.size()];
        finalCategoryIds.toArray(items);

        super.setItems(items);
        bindAdapter();
    }

    @Override
    public final boolean performClick() {
        @Nullable SolraNorNg activity = getSolraNorActivity();
        if (activity != null) {
            // The step request is sent before the base click handling runs.
            activity.sendCategoryStepRequest();
        }

        return super.performClick();
    }

    /**
     * Returns null when no SolraNorNg is reachable through the ContextWrapper chain.
     */
    public final SolraNorNg getSolraNorActivity() {
        // Unwraps base contexts until a SolraNorNg is found or the context is no longer a
        // ContextWrapper.
        for (Context context = getContext(); context instanceof ContextWrapper;
                context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof SolraNorNg) {
                return (SolraNorNg) context;
            }
        }
        return null;
    }

    private static final class CategoryAdapter extends ItemValueAdapter {
        @Override
        public final View getDropDownView(int position, View convertView, @NotNull ViewGroup parent) {
            ItemValue item = getItem(position);
            int itemViewType = getItemViewType(position);
            // Category rows use the category layout and, for read-only fields, a different text
            // colour; id "-1" rows get a plain text layout.
            if (itemViewType == ITEM_VIEW_CATEGORY) {
                View categoryView = inflater.inflate(2131558836, parent, false);
                TextView textView = (TextView) categoryView.findViewById(2131364330);
                textView.setText(item.getValue());
                if (this.field != null && this.field.isReadOnly()) {
                    textView.setTextColor(ContextCompat.getColor(this.getContext(), 2131099951));
                }

                return categoryView;
            } else {
                TextView textView = (TextView) inflater.inflate(2131559098, parent, false);
                textView.setText(item.getValue());
                return textView;
            }
        }

        @SuppressLint("SetTextI18n")
        @NotNull
        @Override
        public final View getView(int position, View convertView, @NotNull ViewGroup parent) {
            ItemValue item = getItem(position);
            // The closed field always uses the category layout and shows the adapter's label in
            // front of the item value.
            View categoryView = inflater.inflate(2131558836, parent, false);
            TextView textView = (TextView) categoryView.findViewById(2131364330);
            textView.setText(label + item.getValue());
            if (this.field != null && this.field.isReadOnly()) {
                textView.setTextColor(ContextCompat.getColor(this.getContext(), 2131099951));
            }

            return categoryView;
        }

        @Override
        public final int getViewTypeCount() {
            return 2;
        }

        @Override
        public final boolean isEnabled(int position) {
            // Only category rows can be selected. Returning false from areAllItemsEnabled makes
            // list views check this method row by row.
            return getItemViewType(position) == ITEM_VIEW_CATEGORY;
        }

        @Override
        public final boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public final int getItemViewType(int position) {
            // Id "-1" maps to view type 1 and every other id to ITEM_VIEW_CATEGORY (0), which
            // matches the view type count of 2.
            return getItem(position).getId().equals("-1") ? 1 : 0;
        }

        public CategoryAdapter(Context context, ItemValue[] items, String placeholderLabel) {
            super(context, items, placeholderLabel);
        }

        private final static int ITEM_VIEW_CATEGORY = 0;
    }

    @Nullable
    private static Integer indexOfOther(ArrayList<ItemValue> items) {
        Integer otherIndex = null;
        for (int i = 0; i < items.size() && otherIndex == null; i++) {
            if (items.get(i).getValue().equals("Altri")) {
                otherIndex = i;
            }
        }

        return otherIndex;
    }

    public ItemTypeCategory(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ItemTypeCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeCategory(Context context) {
        super(context);
    }
}
