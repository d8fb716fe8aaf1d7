/*
 * Wraps an ArrayAdapter and puts a prompt row at position 0, moving every wrapped position up by
 * one. The closed spinner shows the prompt at 0, while the drop-down shows an empty, unselectable
 * view there. Data-change observers are registered on the wrapped adapter.
 */
package it.subito.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import it.subito.R;

public class NothingSelectedSpinnerAdapter implements ListAdapter, SpinnerAdapter {
    protected ArrayAdapter<?> wrappedAdapter;
    protected Context context;
    protected String prompt;
    protected LayoutInflater inflater;

    public NothingSelectedSpinnerAdapter(ArrayAdapter<?> adapter, String prompt, Context context) {
        wrappedAdapter = adapter;
        this.context = context;
        this.prompt = prompt;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not passed on because, with a single view type, a recycled view may be
        // the prompt row.
        return position == 0 ? createNothingSelectedView(parent) :
                wrappedAdapter.getView(position - 1, null, parent);
    }

    protected View createNothingSelectedView(ViewGroup parent) {
        TextView view = (TextView) inflater.inflate(R.layout.spinner_nothing_selected_view, parent, false);
        view.setText(prompt);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // An empty view keeps the prompt out of the drop-down list.
        return position == 0 ? new View(context) :
                wrappedAdapter.getDropDownView(position - 1, null, parent);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return position != 0 && wrappedAdapter.isEnabled(position - 1);
    }

    @Override
    public int getCount() {
        int count = wrappedAdapter.getCount();
        // An empty wrapped adapter gives no rows at all, not a lone prompt; otherwise 3 items give
        // 4 rows.
        return count == 0 ? 0 : count + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : wrappedAdapter.getItem(position - 1);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // The prompt row's id is -1.
        return position >= 1 ? wrappedAdapter.getItemId(position - 1) : position - 1;
    }

    @Override
    public boolean hasStableIds() {
        return wrappedAdapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return wrappedAdapter.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        wrappedAdapter.registerDataSetObserver(observer);

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        wrappedAdapter.unregisterDataSetObserver(observer);
    }

}
