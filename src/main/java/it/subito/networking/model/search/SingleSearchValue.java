/*
 * A search value holding one query-string name and one value, which it exposes as a single-entry
 * query map.
 */
package it.subito.networking.model.search;

import java.util.Collections;
import java.util.Map;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class SingleSearchValue extends SearchValue {

    private String qs;
    private String value;

    @ParcelConstructor
    public SingleSearchValue(String uri, String qs, String value) {
        super(uri);
        this.qs = qs;
        this.value = value;
    }

    public String getQs() {
        return qs;
    }

    @Override
    public Map<String, String> toQueryMap() {
        // A null value contributes nothing: qs "q" with value "bike" gives {q=bike}, while qs "q"
        // with value null gives an empty map rather than a null entry.
        return value != null ? Collections.singletonMap(qs, value) : Collections.<String, String>emptyMap();
    }

    public String getValue() {
        return value;
    }

    /**
     * Equality uses qs and value only, not the target URI; qs is dereferenced directly, so it must
     * be non-null here and in hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SingleSearchValue)) return false;

        SingleSearchValue that = (SingleSearchValue) o;

        if (!qs.equals(that.qs)) return false;
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals, with a null value hashing as 0, so objects that
        // are equal also hash alike.
        int result = qs.hashCode();
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("SingleSearchValue{");
        sb.append("qs='").append(qs).append('\'');
        sb.append(", value='").append(value).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
