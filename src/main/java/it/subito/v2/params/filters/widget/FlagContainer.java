/*
 * A filter view for one on/off flag, wrapping a single FlagListItem that every constructor creates
 * and adds. bind takes the group's first item as the FlagFilter, sets the row's label and text,
 * attaches the checkbox listener and then restores the checked state from the saved values. The
 * checked field mirrors the checkbox through that listener, and getSearchValues emits a
 * FlagSearchValue only while it is true.
 */
package it.subito.v2.params.filters.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import it.subito.domain.categories.Category;
import it.subito.domain.categories.FilterGroup;
import it.subito.domain.categories.FlagFilter;
import it.subito.domain.categories.filters.FilterLabels;
import it.subito.legacy.ad.DataValue;
import it.subito.networking.model.search.FlagSearchValue;
import it.subito.networking.model.search.SearchValue;
import it.subito.v2.params.filters.FilterView;

import java.util.Collections;
import java.util.List;

public class FlagContainer extends FrameLayout implements FilterView {

    private FlagListItem item;
    private boolean checked;
    private FlagFilter flagFilter;
    private ActionListener listener;

    public FlagContainer(Context context) {
        super(context);
        addFlagItem(context);
    }

    public FlagContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        addFlagItem(context);
    }

    public FlagContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addFlagItem(context);
    }

    private void addFlagItem(Context context) {
        item = new FlagListItem(context);
        addView(item);
    }

    @Override
    public void bind(final Category group, final String path, final FilterGroup filterGroup,
            List<SearchValue> values) {
        // Only the first item of the group is used, and it must be a FlagFilter or the cast
        // throws.
        flagFilter = (FlagFilter) filterGroup.getItems().get(0);
        bindFields(group, path, values);
    }

    private void bindFields(Category group, String path, List<SearchValue> values) {
        item.setLabel(FilterLabels.labelFor(group.getId(), path, flagFilter.getTargetUri()));
        item.setText(FilterLabels.textFor(group.getId(), path, flagFilter.getTargetUri()));
        // The listener is attached before setupFirstValue on purpose: checking the box during
        // restore goes through onCheckedChanged, which sets the checked field. Without this order
        // a restored flag would show as checked but produce no search value.
        item.setOnCheckedChangeListener(this::onCheckedChanged);

        setupFirstValue(values);
    }

    private void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        this.checked = checked;

        if (listener != null) {
            // The listener is optional here. Changes made before setActionListener update the
            // state without notifying anyone.
            listener.onChanged();
        }
    }

    private void setupFirstValue(List<SearchValue> values) {
        // A null list is allowed and means nothing to restore. A value is restored only if its
        // target URI matches and it is a FlagSearchValue. Restore can only check the box, never
        // uncheck it.
        if (values != null) {
            for (SearchValue searchValue : values) {
                if (flagFilter.getTargetUri().equals(searchValue.getTargetUri()) &&
                        searchValue instanceof FlagSearchValue) {
                    FlagSearchValue flagValue = (FlagSearchValue) searchValue;
                    item.checkBox.setChecked(true);
                }
            }
        }
    }

    @Override
    public List<String> getKeys() {
        return Collections.singletonList(flagFilter.getTargetUri());
    }

    @Override
    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public List<? extends SearchValue> getSearchValues(String path) {
        if (checked) {
            // The emitted value pairs the given path with the filter's URI, not with its target
            // URI.
            return Collections.singletonList(new FlagSearchValue(path, flagFilter.getUri()));
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public void onRangeChanged(String path, DataValue min, DataValue max) {
        // flag do not have ranges
    }

    @Override
    public void onListChanged(String path, List<DataValue> values) {
        // flag do not have list
    }
}
