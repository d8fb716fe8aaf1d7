/*
 * Holds one autocomplete suggestion, a query text plus a category id, which Gson fills from the
 * short JSON keys "q" and "c" and which the @Parcel annotation makes parcelable. equals and
 * hashCode both use the two fields.
 */
package it.subito.networking.model.autocomplete;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class SearchSuggestion {

    @SerializedName("q")
    private String query;

    @SerializedName("c")
    private int categoryId;

    public SearchSuggestion(String query, int categoryId) {
        this.query = query;
        this.categoryId = categoryId;
    }

    public String getQuery() {
        return query;
    }

    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchSuggestion)) return false;

        SearchSuggestion that = (SearchSuggestion) o;

        if (categoryId != that.categoryId) return false;
        return query.equals(that.query);

    }

    @Override
    public int hashCode() {
        int result = query.hashCode();
        // Combines the fields as 31 times the query's hash plus the category id; for example,
        // category 5 adds exactly 5.
        result = 31 * result + categoryId;
        return result;
    }
}
