/*
 * Search value holding a list of DataValue choices for one key qs. toQueryMap turns it into a
 * single pair whose value is the chosen DataValues' keys joined by commas. A null or empty list
 * contributes no pair at all, and getValues and first shield callers from a null list.
 */
package it.subito.networking.model.search;

import android.text.TextUtils;

import it.subito.legacy.ad.DataValue;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.parceler.Parcel;

@Parcel
public class MultipleSearchValue extends SearchValue {

    private String qs;

    private List<DataValue> values;

    public MultipleSearchValue(String targetUri,
                               String qs,
                               List<DataValue> values) {
        super(targetUri);
        this.qs = qs;
        this.values = values;
    }

    public String getQs() {
        return qs;
    }

    @Override
    public Map<String, String> toQueryMap() {
        // For example, values with keys "3" and "7" give the immutable map {qs="3,7"}.
        if (values != null && values.size() > 0) {
            String[] valueKeys = new String[values.size()];
            int i = 0;
            for (DataValue value : values) {
                valueKeys[i++] = value.getKey();
            }
            return Collections.singletonMap(qs, TextUtils.join(",", valueKeys));
        }

        return Collections.emptyMap();
    }

    /**
     * Returns null rather than throwing when the list is null or empty.
     */
    public DataValue first() {
        if (values != null && values.size() > 0) {
            return values.get(0);
        }

        return null;
    }

    public List<DataValue> getValues() {
        // Callers always get a non-null list, the immutable empty list when none was set.
        return values != null ? values : Collections.<DataValue>emptyList();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MultipleSearchValue)) return false;

        MultipleSearchValue that = (MultipleSearchValue) o;

        // Equality and hash use qs and values, including list order, but not targetUri.
        if (qs != null ? !qs.equals(that.qs) : that.qs != null) return false;
        return values != null ? values.equals(that.values) : that.values == null;

    }

    @Override
    public int hashCode() {
        int result = qs != null ? qs.hashCode() : 0;
        result = 31 * result + (values != null ? values.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("MultipleSearchValue{");
        sb.append("qs='").append(qs).append('\'');
        sb.append(", values=").append(values);
        sb.append('}');
        return sb.toString();
    }

}
