/*
 * Ties one category id and ad type to the filter groups that apply to them, as read by Gson from
 * one entry of SearchConfiguration's configurations list; no constructor or setter here sets the
 * fields.
 */
package it.subito.networking.model.search;

import com.google.gson.annotations.SerializedName;

import it.subito.networking.model.search.filter.FilterGroup;

import java.util.List;

public class CategoryConfiguration {

    @SerializedName("ad_type")
    private String mAdType;

    @SerializedName("category_id")
    private String mCategoryId;

    @SerializedName("filters")
    private List<FilterGroup> mFilterGroups;

    public String getCategoryId() {
        return mCategoryId;
    }

    public String getAdType() {
        return mAdType;
    }

    public List<FilterGroup> getFilterGroups() {
        return mFilterGroups;
    }

}
