/*
 * A row with a label and a keyword input, built by init in every constructor. The label is also
 * set as the input's content description. getQuery trims the input and reports blank text as null.
 * For example, "  bike " gives "bike" and "   " gives null.
 */
package it.subito.v2.params.filters.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.subito.R;

public class SearchItem extends LinearLayout {

    protected TextView label;
    protected EditText input;

    public SearchItem(Context context) {
        super(context);
        init();
    }

    public SearchItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.item_search_content, this);
        label = (TextView) findViewById(R.id.filter_label);
        input = (EditText) findViewById(R.id.filter_keyword);
    }

    /**
     * The label doubles as the input's content description, so accessibility tools announce what
     * the field is for.
     */
    public void setLabel(String labelText) {
        label.setText(labelText);
        input.setContentDescription(labelText);
    }

    public void setHint(String hintText) {
        input.setHint(hintText);
    }

    public void setLabelColor(int color) {
        label.setTextColor(color);
    }

    public void setQuery(String query) {
        input.setText(query);
    }

    public String getQuery() {
        final String keyword = String.valueOf(input.getText()).trim();
        return TextUtils.isEmpty(keyword) ? null : keyword;
    }

}
