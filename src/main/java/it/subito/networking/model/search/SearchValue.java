/*
 * A search value identified only by its target URI, parcelable through Parceler via the annotated
 * constructor.
 */
package it.subito.networking.model.search;

import search.Searchable;

import java.util.Collections;
import java.util.Map;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class SearchValue implements Searchable {

    private String targetUri;

    @ParcelConstructor
    public SearchValue(String targetUri) {
        this.targetUri = targetUri;
    }

    public String getTargetUri() {
        return targetUri;
    }

    /**
     * The base value contributes no query parameters; SingleSearchValue overrides this to add its
     * own pair.
     */
    public Map<String, String> toQueryMap() {
        return Collections.emptyMap();
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("SearchValue{");
        sb.append("targetUri='").append(targetUri).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
