/*
 * Array adapter that shows each ItemValue's value in a TextView. The closed spinner view puts the
 * prefix before the value, while the dropdown rows show the bare value. When a highlighter is set
 * and reports read-only, both views recolor their text. Both views inflate the same layout
 * resource, and the highlighter may stay null, in which case the default color is kept.
 */
package solranor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import it.subito.adin.legacy.impl.models.solranor.ItemValue;

import org.jetbrains.annotations.NotNull;

import elrizo.SolraNorField;

public class ItemValueAdapter extends ArrayAdapter<ItemValue> {
    protected final String prefix;
    protected final LayoutInflater inflater;
    protected final int layoutResId;
    private final int dropDownLayoutResId;
    protected SolraNorField highlighter;

    public ItemValueAdapter(Context context, ItemValue[] objects, String prefix) {
        // The resource argument is 0 because both view methods inflate their own layout and never
        // use ArrayAdapter's default one.
        super(context, 0, objects);
        this.prefix = prefix;
        this.inflater = LayoutInflater.from(context);
        // The collapsed and dropdown layouts use the same resource, so any difference between them
        // comes only from the prefix.
        this.layoutResId = 2131558846;
        this.dropDownLayoutResId = 2131558846;
    }

    public final void setHighlighter(SolraNorField highlighter) {
        this.highlighter = highlighter;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NotNull ViewGroup parent) {
        ItemValue item = this.getItem(position);
        LayoutInflater inflater = this.inflater;
        // convertView is ignored, so every call inflates a new row; the color change below
        // therefore never carries over to a reused row.
        View view = inflater.inflate(this.dropDownLayoutResId, parent, false);
        TextView textView = (TextView) view.findViewById(2131364344);
        String value = item.getValue();
        textView.setText(value);
        SolraNorField hl = this.highlighter;
        // A null highlighter, or one that is not read-only, leaves the layout's own text color.
        if (hl != null && hl.isReadonly()) {
            Context ctx = this.getContext();
            int color = ContextCompat.getColor(ctx, 2131099955);
            textView.setTextColor(color);
        }
        return view;
    }

    @NotNull
    @Override
    public View getView(int position, View convertView, @NotNull ViewGroup parent) {
        ItemValue item = this.getItem(position);
        LayoutInflater inflater = this.inflater;
        View view = inflater.inflate(this.layoutResId, parent, false);
        TextView textView = (TextView) view.findViewById(2131364344);
        String prefix = this.prefix;
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        String value = item.getValue();
        // With prefix "A: " and value "x" the text becomes "A: x"; a null prefix would be appended
        // as the text "null".
        String joined = sb.append(value).toString();
        textView.setText(joined);
        SolraNorField hl = this.highlighter;
        if (hl != null && hl.isReadonly()) {
            Context ctx = this.getContext();
            int color = ContextCompat.getColor(ctx, 2131099955);
            textView.setTextColor(color);
        }
        return view;
    }
}
