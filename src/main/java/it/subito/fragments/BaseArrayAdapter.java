/*
 * Abstract ArrayAdapter that separates creating a row from binding it. getView calls createView
 * only when no recycled view is passed in, then always calls bindView with the item at that
 * position, and the drop-down list goes through the same path. Bulk adds raise a single change
 * notification.
 */
package it.subito.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.Arrays;
import java.util.Collection;

public abstract class BaseArrayAdapter<T> extends ArrayAdapter<T> {

    LayoutInflater inflater;

    public BaseArrayAdapter(Context context) {
        // Passing -1 means no text view resource, because rows come from createView instead.
        this(context, -1);
    }

    public BaseArrayAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);

        inflater = LayoutInflater.from(context);
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup parent, int position);

    public abstract void bindView(View rootView, T item, int position);

    @Override
    public void addAll(Collection<? extends T> items) {
        // An empty collection changes nothing and sends no notification.
        if (!items.isEmpty()) {
            // Suppress notifications while adding, then notify once at the end
            for (T item : items) {
                setNotifyOnChange(false);
                add(item);
            }
            setNotifyOnChange(true);
            notifyDataSetChanged();
        }
    }

    @Override
    public void addAll(T... items) {
        // A call with no arguments becomes an empty list and so does nothing.
        addAll(Arrays.asList(items));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        if (null == convertView) {
            convertView = createView(inflater, parent, position);
        }

        bindView(convertView, getItem(position), position);

        return convertView;
    }
}
