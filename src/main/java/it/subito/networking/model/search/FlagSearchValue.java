/*
 * Boolean search filter: only its key qs matters, and it produces the single query pair qs=true.
 */
package it.subito.networking.model.search;

import java.util.Collections;
import java.util.Map;

import org.parceler.Parcel;

@Parcel
public class FlagSearchValue extends SearchValue {

    private final String qs;



    public FlagSearchValue(String targetUri, String qs) {
        super(targetUri);
        this.qs = qs;
    }



    public String getQs() {
        return qs;
    }



    @Override
    public Map<String, String> toQueryMap() {
        // Boolean.TRUE.toString() gives "true", so a qs of "x" yields the immutable map {x=true}.
        return Collections.singletonMap(qs, Boolean.TRUE.toString());
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FlagSearchValue)) return false;

        FlagSearchValue that = (FlagSearchValue) o;

        // Equality and hash look only at qs, so two flags with different targetUri but the same
        // key are equal.
        return qs != null ? qs.equals(that.qs) : that.qs == null;

    }

    @Override
    public int hashCode() {
        return qs != null ? qs.hashCode() : 0;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("FlagSearchValue{");
        sb.append("qs='").append(qs).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
