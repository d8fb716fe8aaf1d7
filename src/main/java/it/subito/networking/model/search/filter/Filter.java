/*
 * Base of the search filters, holding only the uri that names a filter, which subclasses pass up
 * through the protected constructor.
 */
package it.subito.networking.model.search.filter;

import com.google.gson.annotations.SerializedName;

public abstract class Filter {

    @SerializedName("uri")
    private String mUri;

    protected Filter(String uri) {
        mUri = uri;
    }

    public String getUri() {
        return mUri;
    }

}
