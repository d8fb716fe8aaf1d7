/*
 * A filter whose value comes from a named datasource and is sent under a query-string key,
 * optionally with several selections at once. Gson fills it from the datasource, query_string and
 * multiselection keys, and ListFilter$$Parcelable rebuilds it through the constructor.
 */
package it.subito.networking.model.search.filter;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ListFilter extends Filter {

    @SerializedName("datasource")
    private String mDatasource;

    @SerializedName("query_string")
    private String mQueryString;

    @SerializedName("multiselection")
    private boolean mAllowMultipleSelection;

    public ListFilter(String uri, String datasource, String queryString, boolean allowMultiple) {
        super(uri);

        mDatasource = datasource;
        mQueryString = queryString;
        mAllowMultipleSelection = allowMultiple;
    }

    public String getDatasource() {
        return mDatasource;
    }

    public String getQueryString() {
        return mQueryString;
    }

    public boolean isAllowMultipleSelection() {
        return mAllowMultipleSelection;
    }

    /**
     * Builds a new ListFilter that keeps the other three values and replaces only the datasource,
     * leaving this filter unchanged; even when called on a ZoneFilter it returns a plain
     * ListFilter.
     */
    public ListFilter copyWithDataSource(String dataSource) {
        return new ListFilter(getUri(), dataSource, mQueryString, mAllowMultipleSelection);
    }

}
