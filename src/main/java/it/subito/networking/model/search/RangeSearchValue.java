/*
 * Search value for a bounded filter with separate keys for its lower and upper bound. Each bound
 * is a DataValue whose key becomes the query value. Either bound may be null, and toQueryMap then
 * leaves that key out, so a range can be open on one or both ends.
 */
package it.subito.networking.model.search;

import androidx.collection.ArrayMap;

import it.subito.legacy.ad.DataValue;

import java.util.Map;

import org.parceler.Parcel;

@Parcel
public class RangeSearchValue extends SearchValue {

    private String minQs;

    private DataValue minValue;

    private String maxQs;

    private DataValue maxValue;

    public RangeSearchValue(String targetUri,
                            String minQs,
                            DataValue minValue,
                            String maxQs,
                            DataValue maxValue) {
        super(targetUri);
        this.minQs = minQs;
        this.minValue = minValue;
        this.maxQs = maxQs;
        this.maxValue = maxValue;
    }

    @Override
    public Map<String, String> toQueryMap() {
        // An ArrayMap sized 2 holds at most the two bounds, and unlike a singleton map it stays
        // mutable for the caller.
        final Map<String, String> m = new ArrayMap<>(2);

        // For example, a min key of "1000" and no max give {minQs="1000"}; with neither bound the
        // map is empty.
        if (minValue != null) {
            m.put(minQs, minValue.getKey());
        }

        // If minQs and maxQs are the same string, this put replaces the min entry.
        if (maxValue != null) {
            m.put(maxQs, maxValue.getKey());
        }

        return m;
    }

    public String getMinQs() {
        return minQs;
    }

    public DataValue getMinValue() {
        return minValue;
    }

    public String getMaxQs() {
        return maxQs;
    }

    public DataValue getMaxValue() {
        return maxValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RangeSearchValue)) return false;

        RangeSearchValue that = (RangeSearchValue) o;

        // All four fields are compared but not targetUri, and hashCode uses the same four, so
        // equal ranges hash alike.
        if (minQs != null ? !minQs.equals(that.minQs) : that.minQs != null) return false;
        if (minValue != null ? !minValue.equals(that.minValue) : that.minValue != null)
            return false;
        if (maxQs != null ? !maxQs.equals(that.maxQs) : that.maxQs != null) return false;
        return maxValue != null ? maxValue.equals(that.maxValue) : that.maxValue == null;

    }

    @Override
    public int hashCode() {
        int result = minQs != null ? minQs.hashCode() : 0;
        result = 31 * result + (minValue != null ? minValue.hashCode() : 0);
        result = 31 * result + (maxQs != null ? maxQs.hashCode() : 0);
        result = 31 * result + (maxValue != null ? maxValue.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("RangeSearchValue{");
        sb.append("minQs='").append(minQs).append('\'');
        sb.append(", minValue=").append(minValue);
        sb.append(", maxQs='").append(maxQs).append('\'');
        sb.append(", maxValue=").append(maxValue);
        sb.append('}');
        return sb.toString();
    }

}
