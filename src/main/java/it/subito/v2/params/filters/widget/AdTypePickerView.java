/*
 * Shows an ad-type picker for the category in the search parameters and exposes the user's picks
 * as an observable stream. setSearchParams decides whether the view is visible and, when the
 * category offers more than one ad type, fills it through populatePicker. populatePicker stores
 * the category and its ad-type list. adTypeSelections maps each picked index back into that stored
 * list, so it only works after populatePicker has run.
 */
package it.subito.v2.params.filters.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import io.reactivex.Observable;

import it.subito.R;
import it.subito.common.ui.widget.SubitoPickerView;
import it.subito.domain.categories.Category;
import it.subito.domain.categories.CategoryHelper;
import it.subito.domain.categories.adtypes.AdTypeLabels;
import it.subito.networking.model.search.SearchRequestParams;
import it.subito.networking.model.search.SingleSearchValue;
import it.subito.v2.utils.ObjectEquality;

import java.util.List;

public class AdTypePickerView extends SubitoPickerView {

    /**
     * Value emitted for each pick: the category it belongs to and the raw ad-type value. Only the
     * value has a getter.
     */
    public static class AdTypeOption {
        private Category group;
        private String value;

        public AdTypeOption(Category group, String value) {
            this.group = group;
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private Category group;

    private SearchRequestParams searchParams;

    private List<String> adTypes;

    public AdTypePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdTypePickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Labels are built in the same order as the category's ad types, so a picker index maps
     * straight back into adTypes. If previousSelection matches none of them, the selection stays
     * -1. If several match, the last one wins.
     */
    public void populatePicker(Category group, String previousSelection) {
        this.group = group;
        adTypes = group.getAdTypes();
        CharSequence[] labels = new CharSequence[adTypes.size()];
        int selection = -1;
        for (int i = 0; i < adTypes.size(); i++) {
            String value = adTypes.get(i);
            labels[i] = AdTypeLabels.labelFor(group.getId(),value);
            if (ObjectEquality.areEqual(value, previousSelection)) {
                selection = i;
            }
        }
        setItems(labels, selection);
    }

    private AdTypeOption adTypeAt(Integer selection) throws Exception {
        return new AdTypeOption(group, adTypes.get(selection));
    }

    public Observable<AdTypeOption> adTypeSelections() {
        return selectionChanges().map(this::adTypeAt);
    }

    @Override
    protected int getItemPickerLayoutRes() {
        return R.layout.ad_type_item_picker_view;
    }

    public void setSearchParams(SearchRequestParams params) {
        // Returns early when earlier parameters with an equal category were stored, so a change of
        // ad type alone does not rebuild the picker. On the first call searchParams is null and
        // the check is skipped.
        if (this.searchParams != null && ObjectEquality.areEqual(this.searchParams.getCategory(), params.getCategory())) {
            return;
        }
        // The parameters are stored before the visibility decision, so a category that hides the
        // view still counts for the early return on the next call.
        searchParams = params;
        SingleSearchValue category = params.getCategory();
        SingleSearchValue adType = params.getAdType();

        String categoryId = category.getValue();
        boolean isSpecial = CategoryHelper.isSpecialCategory(categoryId);
        if (category.equals(SearchRequestParams.DEFAULT_CATEGORY) || isSpecial) {
            setVisibility(View.GONE);
        } else {
            String previousSelection = adType.getValue();
            Category group = CategoryHelper.findCategory(categoryId);
            // A category that cannot be found, or one with only one ad type, leaves nothing to
            // choose, so the view is hidden.
            if (group != null && group.getAdTypes().size() > 1) {
                populatePicker(group, previousSelection);
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(View.GONE);
            }
        }
    }

}
