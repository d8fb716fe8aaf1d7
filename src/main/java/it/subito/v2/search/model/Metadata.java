/*
 * Holds search-result metadata (result count, query text, an exactness flag and facet counts) and
 * carries it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must keep the same field order: count, query, exact flag, then the facets as a Bundle of ints.
 */
package it.subito.v2.search.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class Metadata implements Parcelable {

    private int resultCount;
    private String query;
    private boolean exact;
    /**
     * Null when built with the three-argument constructor; after a parcel round trip it becomes an
     * empty map instead.
     */
    private Map<String, Integer> facets;

    public Metadata(int resultCount, String query, boolean exact) {
        this.resultCount = resultCount;
        this.query = query;
        this.exact = exact;
    }

    public Metadata(int resultCount, String query, boolean exact, Map<String, Integer> facets) {
        this(resultCount, query, exact);
        this.facets = facets;
    }

    public int getResultCount() {
        return resultCount;
    }

    public String getQuery() {
        return query;
    }

    public boolean isExact() {
        return exact;
    }

    /**
     * Parcel constructor
     */
    protected Metadata(Parcel in) {
        resultCount = in.readInt();
        query = in.readString();
        // The flag travels as an int, 1 for true and 0 for false, matching writeToParcel.
        exact = in.readInt() == 1;
        Bundle dest = in.readBundle();
        facets = new HashMap<>();
        for (String key : dest.keySet()) {
            facets.put(key, dest.getInt(key));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCount);
        dest.writeString(query);
        dest.writeInt(exact ? 1 : 0);
        Bundle bundle = new Bundle();
        // A null facets map is written as an empty bundle, so the reader still gets a bundle to
        // iterate.
        if (this.facets != null) {
            for (Map.Entry<String, Integer> facet : this.facets.entrySet()) {
                bundle.putInt(facet.getKey(), facet.getValue());
            }
        }
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<Metadata> CREATOR = new Parcelable.Creator<Metadata>() {
        @Override
        public Metadata createFromParcel(Parcel in) {
            return new Metadata(in);
        }

        @Override
        public Metadata[] newArray(int size) {
            return new Metadata[size];
        }
    };

    /**
     * Only null counts as having no query; an empty string still returns true.
     */
    public boolean hasQuery() {
        return query != null;
    }
}
