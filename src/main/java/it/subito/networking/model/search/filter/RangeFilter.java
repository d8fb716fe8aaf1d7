/*
 * A range filter made of an optional minimum and maximum, each a ListFilter with its own
 * datasource and query key, plus a suffix string. Gson fills it from the min, max and suffix keys,
 * and RangeFilter$$Parcelable rebuilds it through the constructor.
 */
package it.subito.networking.model.search.filter;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class RangeFilter extends Filter {

    @SerializedName("min")
    private ListFilter mMinimum;

    @SerializedName("max")
    private ListFilter mMaximum;

    @SerializedName("suffix")
    private String mSuffix;

    public RangeFilter(String uri, ListFilter minimum, ListFilter maximum, String suffix) {
        super(uri);

        mMinimum = minimum;
        mMaximum = maximum;
        mSuffix = suffix;
    }

    public ListFilter getMinimum() {
        return mMinimum;
    }

    public ListFilter getMaximum() {
        return mMaximum;
    }

    public String getSuffix() {
        return mSuffix;
    }

}
