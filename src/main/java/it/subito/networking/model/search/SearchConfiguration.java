/*
 * Top-level search configuration read by Gson: a version string plus a list of per-category
 * CategoryConfiguration entries, and only the list has a getter.
 */
package it.subito.networking.model.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchConfiguration {

    @SerializedName("configurations")
    private List<CategoryConfiguration> mCategoryConfigurations;

    @SerializedName("version")
    private String mVersion;

    public List<CategoryConfiguration> getCategoryConfigurations() {
        return mCategoryConfigurations;
    }

}
