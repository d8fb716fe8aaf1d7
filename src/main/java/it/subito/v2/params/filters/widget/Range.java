/*
 * A filter row for a min/max range. bind takes the group's first item as the RangeFilter, shows
 * its label, resets the row and restores any saved range. A tap asks the listener to open a range
 * picker with the current bounds. The result returns through onRangeChanged. The cancel button
 * clears both bounds. getSearchValues emits one RangeSearchValue while at least one bound is set.
 */
package it.subito.v2.params.filters.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import it.subito.R;
import it.subito.domain.categories.Category;
import it.subito.domain.categories.FilterGroup;
import it.subito.domain.categories.RangeFilter;
import it.subito.domain.categories.filters.FilterLabels;
import it.subito.legacy.ad.DataValue;
import it.subito.networking.model.search.RangeSearchValue;
import it.subito.networking.model.search.SearchValue;
import it.subito.v2.utils.ObjectEquality;
import it.subito.v2.params.filters.FilterView;
import it.subito.v2.ui.ParamLabels;

import java.util.Collections;
import java.util.List;

/**
 * Custom view for range filters.
 * Start an action to select a range and store that values.
 */
public class Range extends ListItem implements FilterView {

    private DataValue minValue;
    private DataValue maxValue;
    private RangeFilter filter;
    private ActionListener listener;

    public Range(Context context) {
        super(context);
    }

    public Range(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Range(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(Category category, String path, FilterGroup filterGroup, List<SearchValue> values) {
        filter = (RangeFilter) filterGroup.getItems().get(0);
        setLabel(FilterLabels.labelFor(category.getId(), path, filter.getTargetUri()));
        // Reset runs before restore, so a row with no saved value starts with both bounds null and
        // the "no value" text.
        reset();
        setOnClickListener(this::openRangePicker);

        restoreValue(values);
    }

    private void openRangePicker(View view) {
        // The listener must be set before the row is tapped.
        listener.onOpenRangePicker(this, filter, minValue, maxValue);
    }

    private void restoreValue(List<SearchValue> values) {
        for (SearchValue searchValue : values) {
            // Only the first value with a matching target URI is used, and it must be a
            // RangeSearchValue or the cast throws.
            if (ObjectEquality.areEqual(searchValue.getTargetUri(), filter.getTargetUri())) {
                RangeSearchValue rangeSearchValue = (RangeSearchValue) searchValue;
                setRange(rangeSearchValue.getMinValue(), rangeSearchValue.getMaxValue());
                break;
            }
        }
    }

    @Override
    protected void onCancelClicked(View view) {
        super.onCancelClicked(view);
        reset();
        listener.onChanged();
    }

    private void reset() {
        minValue = null;
        maxValue = null;
        setText(getContext().getString(R.string.no_value_selected));
        hideCancelButton();
    }

    @Override
    public List<String> getKeys() {
        return Collections.singletonList(filter.getTargetUri());
    }

    @Override
    public void onRangeChanged(String path, DataValue min, DataValue max) {
        setRange(min, max);
        listener.onChanged();
    }

    @Override
    public void onListChanged(String path, List<DataValue> values) {
        // do nothing as we have no support for list value
    }

    private void setRange(DataValue min, DataValue max) {
        this.minValue = min;
        this.maxValue = max;

        // A pick with neither bound counts as no selection and resets the row. A single bound is
        // still shown, with the cancel button.
        if (min == null && max == null) {
            reset();
        } else {
            String text = ParamLabels.rangeText(getContext(), min, max);
            showCancelButton();
            setText(text);
        }
    }

    @Override
    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public List<? extends SearchValue> getSearchValues(String path) {
        // The path argument is ignored, and the value always uses the filter's own target URI.
        // Example: a min of 10 and no max gives one RangeSearchValue with the max parameter paired
        // to null.
        if (minValue != null || maxValue != null) {
            String minKey = filter.getMinFilter().getParamName();
            String maxKey = filter.getMaxFilter().getParamName();
            SearchValue rangeValue = new RangeSearchValue(filter.getTargetUri(),
                    minKey, minValue, maxKey, maxValue);
            return Collections.singletonList(rangeValue);
        }
        return Collections.emptyList();
    }

}
