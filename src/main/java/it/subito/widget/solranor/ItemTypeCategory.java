/*
 * A category picker built on ItemTypeSelect whose dropdown mixes selectable categories with header
 * rows that cannot be picked; an item with id "-1" marks a header. setStepField loads the category
 * list from the app configuration, and each new list is followed by initAdapter so the adapter
 * matches it. The adapter reports two view types: headers are disabled and drawn from a dedicated
 * header layout, while the other rows use the platform spinner dropdown row.
 */
package it.subito.widget.solranor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import it.subito.R;
import it.subito.adapters.ItemValueAdapter;
import it.subito.confs.AppConfig;
import it.subito.models.solranor.ItemValue;
import it.subito.models.solranor.StepField;

import java.io.File;

/**
 * Tipo che permette la selezione della categoria, mostrando le intestazioni di categoria come voci non selezionabili.
 */
public class ItemTypeCategory extends ItemTypeSelect {

    public ItemTypeCategory(Context context) {
        super(context);
    }

    public ItemTypeCategory(Context context, int mode) {
        super(context, mode);
    }

    public ItemTypeCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTypeCategory(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ItemTypeCategory(Context context, AttributeSet attrs, int defStyle, int mode) {
        super(context, attrs, defStyle, mode);
    }

    @Override
    public void setItemValues(ItemValue[] values) {
        super.setItemValues(values);
        // The adapter depends on the value list, so it is rebuilt after every change of values.
        initAdapter();
    }

    @Override
    protected ArrayAdapter<ItemValue> createAdapter() {
        // The field hint is passed as the adapter's third argument, so getStepField() must already
        // be set when this runs.
        return new CategoryAdParamAdapter(getContext(), getValueList(), getStepField().getHint());
    }

    @Override
    protected String getInvalidDataErrorMessage() {
        return getContext().getString(R.string.ai_caategory_error_text);
    }

    @Override
    public void setStepField(StepField field) {
        super.setStepField(field);
        // Runs after super.setStepField, so createAdapter can read the hint of the new field.
        setItemValues(AppConfig.getInstance().getData().getCategoryValues());
    }

    @Override
    public void onFileSelected(File selectedFile) {
        // No additional job to do
    }

    private static class CategoryAdParamAdapter extends ItemValueAdapter {

        public CategoryAdParamAdapter(Context context, ItemValue[] items, String suffix) {
            super(context, items, suffix);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False tells the list that some rows are disabled, so it asks isEnabled for each
            // position.
            return false;
        }

        /**
         * Only type 0 rows are clickable; a header row (id "-1", type 1) ignores clicks.
         */
        @Override
        public boolean isEnabled(int position) {
            // I delimitatori non sono cliccabili
            return getItemViewType(position) == 0;
        }

        // Serve a mostrare i separatori
        @Override
        public int getItemViewType(int position) {
            // L'id -1 e' utilizzato per contendere le categorie
            ItemValue item = getItem(position);

            // Se l'id e' -1 allora e' una voce di header
            return item.getId().equals("-1") ? 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            // Two types, matching the values 0 and 1 returned by getItemViewType.
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemValue item = getItem(position);

            View view = inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
            TextView label = (TextView) view.findViewById(android.R.id.text1);
            // The collapsed spinner shows the adapter's prefix field in front of the item value,
            // while the dropdown rows show the value alone.
            label.setText(prefix + item.getValue());

            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            ItemValue item = getItem(position);
            View view;
            // Valide items
            if (getItemViewType(position) == 0) {
                // Ordinary category rows use the platform dropdown row and its text1 label.
                view = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
                TextView label = (TextView) view.findViewById(android.R.id.text1);
                label.setText(item.getValue());
            } else {
                // Intestazione di categoria
                view = inflater.inflate(R.layout.row_ai_category_header, parent, false);
                // The header layout's root view is cast directly, so row_ai_category_header must
                // have a TextView as its root.
                TextView element = (TextView) view;
                element.setText(item.getValue());
            }

            return view;
        }
    }

}
