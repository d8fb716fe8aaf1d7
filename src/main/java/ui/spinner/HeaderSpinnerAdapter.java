/*
 * Adapts an ArrayAdapter for a Spinner by inserting a non-selectable prompt row at position 0 and
 * shifting every real item down by one. Each position-based method maps position p to p - 1 in the
 * wrapped adapter, while position 0 returns a prompt TextView in getView and an empty placeholder
 * in getDropDownView. Data-set observers are registered on the wrapped adapter, so its change
 * notifications reach the spinner directly.
 */
package ui.spinner;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class HeaderSpinnerAdapter implements SpinnerAdapter, ListAdapter {

    public HeaderSpinnerAdapter(ArrayAdapter<?> adapter, String prompt, Context context) {
        this.adapter = adapter;
        this.context = context;
        this.prompt = prompt;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean isEmpty() {
        // Delegates, so the adapter is empty exactly when the wrapped one is, matching getCount
        // returning 0.
        return adapter.isEmpty();
    }

    @Override
    public int getCount() {
        int count = adapter.getCount();
        // The prompt row is added only when there are real items; for example 3 items give 4 rows
        // and 0 items give 0 rows.
        return count == 0 ? 0 : count + 1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False because the prompt row at position 0 is always disabled.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Position 0 is the prompt; any other position p asks the wrapped adapter about p - 1, so
        // position 2 checks item 1.
        if (position == 0) return false;
        else return adapter.isEnabled(position - 1);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public long getItemId(int position) {
        if (position >= 1) return adapter.getItemId(position - 1);
        // Only reached for position 0 here, giving an id of -1 for the prompt row.
        return position - 1;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public Object getItem(int position) {
        // The prompt row has no backing item, so selecting it yields null.
        if (position == 0) return null;
        return adapter.getItem(position - 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // The prompt is inflated anew on each call, and convertView is never reused for it or
            // for the wrapped rows.
            final TextView textView = (TextView) inflater.inflate(2131559143, parent, false);
            final int color = ContextCompat.getColor(textView.getContext(), 2131100871);
            textView.setTextColor(color);
            textView.setText(prompt);
            return textView;
        } else {
            // Passes null instead of convertView, since a recycled view could be the prompt
            // TextView rather than one the wrapped adapter created.
            return adapter.getView(position - 1, null, parent);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // One view type for all rows, consistent with never reusing convertView.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // A bare View with no content, so the prompt row appears empty in the dropdown list.
            return new View(context);
        }

        return adapter.getDropDownView(position - 1, null, parent);
    }

    protected final ArrayAdapter<?> adapter;
    protected final LayoutInflater inflater;
    protected final String prompt;
    protected final Context context;
}
