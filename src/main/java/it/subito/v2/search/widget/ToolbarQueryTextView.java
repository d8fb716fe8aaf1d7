/*
 * Toolbar label that shows the query of the current search params, or a search prompt when there
 * is none. Every constructor and setParams run the same two refresh steps, so the icon and text
 * follow the latest params. Before setParams the params are null and the prompt shows.
 */
package it.subito.v2.search.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import it.subito.R;
import it.subito.networking.model.search.SearchRequestParams;
import it.subito.networking.model.search.SingleSearchValue;

public class ToolbarQueryTextView extends AppCompatTextView {

    private SearchRequestParams params;

    public ToolbarQueryTextView(Context context) {
        super(context);
        setupViews();
    }

    public ToolbarQueryTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupViews();
    }

    public ToolbarQueryTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setupViews();
    }

    public void setupViews() {
        updateDrawable();
        updateText();
    }

    public void setParams(SearchRequestParams params) {
        this.params = params;
        updateDrawable();
        updateText();
    }

    private void updateDrawable() {
        // The alternate icon appears only when a non-empty query exists and the subject-only flag
        // is non-null; otherwise the lens shows.
        int res = hasQuery() && isQuerySubjectOnly()
                ? R.drawable.hambute_gray3
                : R.drawable.ic_lens_gray3;
        setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
    }

    private void updateText() {
        if (hasQuery()) {
            setText(params.getQuery().getValue());
            setTextColor(getResources().getColor(R.color.gray_1));
        } else {
            setText(R.string.action_search);
            setTextColor(getResources().getColor(R.color.gray_3));
        }
    }

    /**
     * Null params, a null query or an empty query value all count as no query.
     */
    private boolean hasQuery() {
        SingleSearchValue query = this.params != null ? this.params.getQuery() : null;
        return query != null && !TextUtils.isEmpty(query.getValue());
    }

    private boolean isQuerySubjectOnly() {
        return this.params != null && this.params.getQuerySubjectOnly() != null;
    }

}
