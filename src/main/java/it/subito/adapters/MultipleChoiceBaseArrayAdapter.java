/*
 * Extends BaseArrayAdapter with a private SparseBooleanArray that the constructor creates empty;
 * subclasses still supply createView and bindView.
 */
package it.subito.adapters;

import android.content.Context;
import android.util.SparseBooleanArray;

import it.subito.fragments.BaseArrayAdapter;

public abstract class MultipleChoiceBaseArrayAdapter<T> extends BaseArrayAdapter<T> {

    private SparseBooleanArray selectedItems;

    public MultipleChoiceBaseArrayAdapter(Context context) {
        super(context);

        initSelectedItems();
    }

    private void initSelectedItems() {
        selectedItems = new SparseBooleanArray();
    }

}
