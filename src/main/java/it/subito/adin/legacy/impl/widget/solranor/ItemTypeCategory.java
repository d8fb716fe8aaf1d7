/*
 * A select field listing ad categories taken from the login step in AdinConfig. bindForm replaces
 * the inherited items with that list, filtered by the host's excluded field names and with
 * suggestions when the host has an edit draft, then rebuilds the adapter. The host SolraNorNg is
 * found by walking the context wrappers and is also used for tracking. CategoryAdapter shows
 * entries with id "-1" as disabled hint rows between the selectable categories.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import solranor.ItemValueAdapter;
import elrizo.SolraNorField;
import app.adin.config.AdinConfig;
import app.adin.config.CategoryList;
import it.subito.adin.legacy.impl.R;
import it.subito.adin.legacy.impl.activities.SolraNorNg;
import it.subito.adin.legacy.impl.models.solranor.ItemValue;

import org.jetbrains.annotations.NotNull;

public class ItemTypeCategory extends ItemTypeSelect {

    public ItemTypeCategory(Context context) {
        super(context);
    }

    public ItemTypeCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void bindForm(SolraNorField fieldDefinition) {
        // super.bindForm runs first; the item list is then replaced and rebuildAdapter makes the
        // adapter show it.
        super.bindForm(fieldDefinition);

        CategoryList list = AdinConfig.getInstance().getLoginStep();
        // getSolraNor() is used here without a check, so binding needs an SolraNorNg in the
        // context chain.
        boolean showSuggestedCategories = getSolraNor().hasEditDraft();

        super.setItems(list.toItemValues(getSolraNor().getExcludedFieldNames(), showSuggestedCategories));
        rebuildAdapter();
    }

    @Override
    protected final ArrayAdapter<ItemValue> createAdapter() {
        // The current items are passed in, and the field suffix becomes the prefix shown before
        // the selected category.
        return new CategoryAdapter(
                getContext(),
                getItems(),
                getFieldDefinition().getSuffixWithSpace()
        );
    }

    @Override
    protected final String getEmptyPrompt() {
        return getContext().getString(R.string.subito_category_hint);
    }

    @Override
    protected final void onEmptyPrompt(String emptyPrompt) {
        SolraNorNg solraNor = getSolraNor();
        // Tracking is skipped when no SolraNorNg host is found.
        if (solraNor != null) {
            solraNor.trackFieldEvent(emptyPrompt);
        }
    }

    @Override
    public final boolean performClick() {
        SolraNorNg solraNor = getSolraNor();
        if (solraNor != null) {
            // The category change is tracked before the inherited click handling runs.
            solraNor.trackCategoryChange();
        }
        return super.performClick();
    }

    /**
     * Returns null when no SolraNorNg is found among the context wrappers.
     */
    public final SolraNorNg getSolraNor() {
        // Each wrapper level is checked before it is unwrapped. For example, a SolraNorNg inside a
        // theme wrapper is found on the second pass.
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof SolraNorNg) {
                return (SolraNorNg) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static final class CategoryAdapter extends ItemValueAdapter {

        /**
         * Both view type values must stay below getViewTypeCount, which is 2.
         */
        private static final int TYPE_CATEGORY = 0;

        private static final int TYPE_SEPARATOR = 1;

        CategoryAdapter(Context context, ItemValue[] array, String categoryPrefix) {
            super(context, array, categoryPrefix);
        }

        @Override
        public final boolean areAllItemsEnabled() {
            // Returns false because hint rows are disabled, so the list asks isEnabled for each
            // row.
            return false;
        }

        @Override
        public final View getDropDownView(int position, View convertView, @NotNull ViewGroup parent) {
            final ItemValue item = getItem(position);
            final int viewType = getItemViewType(position);
            final LayoutInflater inflater = this.inflater;
            // Category rows use item_category and hint rows use item_category_hint. convertView is
            // ignored, so each row is inflated again. Drop-down rows show the bare value, with no
            // prefix.
            if (viewType == TYPE_CATEGORY) {
                final View view = inflater.inflate(R.layout.item_category, parent, false);
                final TextView text = view.findViewById(R.id.text);
                text.setText(item.getValue());
                // When the inherited highlighter is set and read-only, category text turns grey.
                if (highlighter != null && highlighter.isReadonly()) {
                    text.setTextColor(ContextCompat.getColor(getContext(), R.color.subito_gray));
                }
                return view;
            } else {
                final TextView text = (TextView) inflater.inflate(R.layout.item_category_hint, parent, false);
                text.setText(item.getValue());
                return text;
            }
        }

        @Override
        public final int getItemViewType(int position) {
            // Id "-1" marks a hint row: an item with id "-1" gives TYPE_SEPARATOR, and any other
            // id gives TYPE_CATEGORY.
            return getItem(position).getId().equals("-1") ? TYPE_SEPARATOR : TYPE_CATEGORY;
        }

        @NotNull
        @Override
        public final View getView(int position, View convertView, @NotNull ViewGroup parent) {
            final ItemValue item = getItem(position);
            final View view = inflater.inflate(R.layout.item_category, parent, false);
            final TextView text = view.findViewById(R.id.text);
            // The closed view shows the prefix before the value, unlike the drop-down rows.
            text.setText(prefix + item.getValue());
            if (highlighter != null && highlighter.isReadonly()) {
                text.setTextColor(ContextCompat.getColor(getContext(), R.color.subito_gray));
            }
            return view;
        }

        @Override
        public final int getViewTypeCount() {
            return 2;
        }

        @Override
        public final boolean isEnabled(int position) {
            // Only category rows can be selected.
            return getItemViewType(position) == TYPE_CATEGORY;
        }
    }

}
