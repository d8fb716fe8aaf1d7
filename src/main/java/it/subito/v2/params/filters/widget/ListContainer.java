/*
 * Renders a chain of dependent list filters, one row per FilterDefinition, where each row is
 * offered only once the rows before it have a value. Rows call the ActionListener to open a
 * selection screen. The result comes back through onListChanged, which stores it in selections,
 * keyed by target URI. It then hides and clears every later row and reveals the next one. A row's
 * URI can be a template that resolveUri fills with the first selected key of earlier rows.
 * getSearchValues reads the stored selection for a target URI. items and filterItems are parallel
 * lists, so the same index must always refer to the same filter.
 */
package it.subito.v2.params.filters.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;

import it.subito.R;
import it.subito.domain.categories.Category;
import it.subito.domain.categories.FilterDefinition;
import it.subito.domain.categories.FilterGroup;
import it.subito.domain.categories.FilterItem;
import it.subito.domain.categories.filters.FilterLabels;
import it.subito.legacy.ad.DataValue;
import it.subito.networking.utils.UriTemplate;
import it.subito.networking.model.search.MultipleSearchValue;
import it.subito.networking.model.search.SearchValue;
import it.subito.v2.utils.ObjectEquality;
import it.subito.v2.params.filters.FilterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ListContainer extends LinearLayout implements FilterView {

    private List<? extends FilterItem> filterItems;
    private List<ListItem> items;
    /**
     * Current selection per filter, keyed by the filter's target URI. The same key is used to look
     * up values in getSearchValues and to expand URI templates in resolveUri.
     */
    private Map<String, MultipleSearchValue> selections = new ArrayMap<>(1);
    private ActionListener listener;

    public ListContainer(Context context) {
        super(context);
    }

    public ListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(Category group, String path, FilterGroup filterGroup, List<SearchValue> values) {
        filterItems = filterGroup.getItems();
        int size = filterItems.size();
        items = new ArrayList<>(size);
        boolean hasToHide = false;
        for (FilterItem item : filterItems) {
            // Every item of the group is cast to FilterDefinition, so any other item type fails
            // here.
            FilterDefinition definition = (FilterDefinition) item;
            ListItem itemView = createItem(group, path, definition);
            items.add(itemView);
            SearchValue searchValue = findValue(values, item.getTargetUri());

            if (hasToHide) { // once we hide, all the following items will be hidden
                itemView.setVisibility(GONE);
            } else if (searchValue != null && searchValue instanceof MultipleSearchValue) {
                MultipleSearchValue restoredValues = (MultipleSearchValue) searchValue;
                renderSelection(itemView, definition, restoredValues);
            } else {
                hasToHide  = true; // we haven't a value to show so we hide all the following
            }

            addView(itemView);
        }
    }

    /**
     * Used after a new pick: it hides every later row and drops its selection, but leaves the
     * picked row itself untouched.
     */
    private void clearSelectionsAfter(FilterDefinition selected) {
        // if I select something, then all the following items could not be valid
        // so we have to remove their selections
        int index = filterItems.indexOf(selected);
        for (int i = index + 1; i < filterItems.size(); ++i) {
            FilterItem itemAfter = filterItems.get(i);
            selections.remove(itemAfter.getTargetUri());
            ListItem viewAfter = items.get(i);
            viewAfter.setVisibility(GONE);
            resetItem(viewAfter);
        }
    }

    private void showNextItem(FilterDefinition selected) {
        int index = filterItems.indexOf(selected);
        // The last row has no successor, so nothing is revealed after it.
        if (index < filterItems.size() - 1) {
            final ListItem nextItem = items.get(index + 1);
            nextItem.setVisibility(VISIBLE);
            resetItem(nextItem);
        }
    }

    /**
     * The selection is stored before rendering, even when it is empty. A row is made visible
     * whenever it is rendered.
     */
    private void renderSelection(ListItem itemView, FilterDefinition definition,
            MultipleSearchValue restoredValues) {
        selections.put(definition.getTargetUri(), restoredValues);

        List<DataValue> values = restoredValues.getValues();
        int count = values.size();
        String text = count > 0 ? values.get(0).getValue() : "";
        if (count == 0) {
            resetItem(itemView);
        } else {
            // The plural template receives the first value's text and the count, so a pick of
            // three values is shown as the first value plus a count of three.
            String itemText = getResources().getQuantityString(R.plurals.selection_count_template, count, text, count);
            itemView.setText(itemText);
            itemView.showCancelButton();
        }

        if (itemView.getVisibility() == View.GONE) {
            itemView.setVisibility(VISIBLE);
        }
    }

    private SearchValue findValue(List<SearchValue> values, String uri) {
        for (SearchValue searchValue : values) {
            if (ObjectEquality.areEqual(searchValue.getTargetUri(), uri)) {
                return searchValue;
            }
        }
        return null;
    }

    /**
     * Each row's click and cancel handlers capture its own definition, so later lookups go by that
     * definition's target URI and not by view position.
     */
    private ListItem createItem(Category group, String path, final FilterDefinition filter) {
        ListItem itemView = (ListItem) LayoutInflater.from(getContext()).inflate(R.layout.item_list_picker, this, false);
        itemView.setLabel(FilterLabels.labelFor(group.getId(), path, filter.getTargetUri()));
        itemView.setOnClickListener(view -> openSelection(filter, view));
        // This replaces ListItem's default cancel handler on the button, so the cancel logic lives
        // here and not in a ListItem override.
        itemView.setOnCancelButtonClickListener(view -> onCancelClicked(filter, view));
        resetItem(itemView);
        return itemView;
    }

    /**
     * Hands the listener the row's current values, or an empty list, together with the definition
     * after template expansion. The listener must be set before any row is clicked.
     */
    private void openSelection(FilterDefinition filter, View view) {
        MultipleSearchValue searchValue = selections.get(filter.getTargetUri());
        List<DataValue> selectedValues = searchValue != null ? searchValue.getValues() : Collections.emptyList();
        FilterDefinition resolved = resolveUri(filter);
        listener.onOpenSelection(this, resolved, selectedValues);
    }

    private void onCancelClicked(FilterDefinition filter, View view) {
        // the reset runs on the next animation frame
        ViewCompat.postOnAnimation(this, () -> resetFromAndNotify(filter));
    }

    private void resetFromAndNotify(FilterDefinition filter) {
        resetFrom(filter);
        listener.onChanged();
    }

    /**
     * Expansion variables are the target URIs of filters that have a selection, each mapped to the
     * key of its first value. Selections without a first value are skipped. A new FilterDefinition
     * carries the expanded URI. The target URI, parameter name and options are kept, so results
     * still come back under the original target URI.
     */
    private FilterDefinition resolveUri(FilterDefinition filter) {
        String uri = filter.getUri();
        List<String> variables = UriTemplate.getVariables(uri);
        if (variables.size() == 0) {
            return filter; // we have nothing to replace
        } else {
            Map<String, Object> values = new ArrayMap<>();
            for (Map.Entry<String, MultipleSearchValue> entry : selections.entrySet()) {
                DataValue dataValue = entry.getValue().first();
                if (dataValue != null) {
                    values.put(entry.getKey(), dataValue.getKey());
                }
            }
            uri = UriTemplate.expand(uri, values);
            return new FilterDefinition(filter.getTargetUri(), uri, filter.getParamName(), filter.getOptions());
        }
    }

    /**
     * Unlike clearSelectionsAfter, this also clears the given row, but leaves that row visible so
     * it can be picked again.
     */
    private void resetFrom(FilterDefinition filter) {
        // this method reset from one sub item and all the following
        String uri = filter.getTargetUri();
        int index = indexOfFilter(uri);
        ListItem itemView = items.get(index);
        selections.remove(uri);
        resetItem(itemView);

        // if I reset one item, all the following items must be reset too
        for (int i = index + 1; i < items.size(); ++i) {
            ListItem nextView = items.get(i);
            FilterItem next = filterItems.get(i);
            selections.remove(next.getTargetUri());
            nextView.setVisibility(GONE);
            resetItem(nextView);
        }
    }

    private void resetItem(ListItem itemView) {
        itemView.setText(getContext().getString(R.string.no_value_selected));
        itemView.hideCancelButton();
    }

    @Override
    public List<String> getKeys() {
        List<String> keys = new ArrayList<>(filterItems.size());
        for (FilterItem item : filterItems) {
            if (item instanceof FilterDefinition) {
                keys.add(((FilterDefinition) item).getTargetUri());
            } else {
                throw new IllegalStateException("Inside a ListPicker is allowed to have only " +
                        "Listfilters. Found: " + item.getTargetUri());
            }

        }
        return keys;
    }

    @Override
    public void onRangeChanged(String path, DataValue min, DataValue max) {
        // do nothing, we not have a range filter here
    }

    @Override
    public void onListChanged(String path, List<DataValue> values) {
        // The path is matched against target URIs. A path that belongs to no row is treated as an
        // error.
        int index = indexOfFilter(path);
        if (index == -1) {
            throw new IllegalStateException("Unable to find qs for filter: " + path);
        }

        ListItem itemView = items.get(index);
        FilterDefinition definition = (FilterDefinition) filterItems.get(index);
        // The row is re-rendered at once, while clearing later rows, revealing the next one and
        // notifying happen on the next animation frame.
        MultipleSearchValue selectionValues = new MultipleSearchValue(path, definition.getParamName(), values);
        renderSelection(itemView, definition, selectionValues);

        ViewCompat.postOnAnimation(this, () -> applySelection(definition));
    }

    /**
     * The order matters: clearSelectionsAfter hides every later row first, then showNextItem
     * reveals only the one right after. Example with three rows and a pick in row 0: rows 1 and 2
     * are cleared and hidden, then row 1 is shown with "no value".
     */
    private void applySelection(FilterDefinition selected) {
        clearSelectionsAfter(selected);
        showNextItem(selected);
        listener.onChanged();
    }

    private int indexOfFilter(String path) {
        for (int i = 0; i < filterItems.size(); ++i) {
            if (ObjectEquality.areEqual(filterItems.get(i).getTargetUri(), path)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public List<? extends SearchValue> getSearchValues(String path) {
        // Returns at most one value, and an empty list when the path has no stored selection.
        MultipleSearchValue value = selections.get(path);
        return value != null ? Collections.singletonList(value) : Collections.emptyList();
    }

}
