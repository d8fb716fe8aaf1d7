/*
 * Search value for one or more category ids under "/category". The ids are comma-joined into the
 * single value and also kept as an array for equality and parceling. newInstance picks the key
 * "ac" when onlyCompanies is true and "c" otherwise.
 */
package it.subito.networking.model.search;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;

import org.parceler.Parcel;

@Parcel
public class CategorySearchValue extends SingleSearchValue {

    private String[] categories;


    /**
     * Package-private, so outside code goes through newInstance; the parcel reader in this package
     * also calls it.
     */
    CategorySearchValue(String qs, String... categories) {
        super("/category", qs, TextUtils.join(",", categories));
        this.categories = categories;
    }


    public static CategorySearchValue newInstance(String... categories) {
        return newInstance(false, categories);
    }

    public static CategorySearchValue newInstance(boolean onlyCompanies, String... categories) {
        return onlyCompanies
                ? new CategorySearchValue("ac", categories)
                : new CategorySearchValue("c", categories);
    }


    public String[] getCategories() {
        return categories;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CategorySearchValue)) return false;

        // qs is not compared, so a companies-only value and a general one with the same ids are
        // equal. Sets also drop duplicates, so ["1","1","2"] equals ["2","1"].
        CategorySearchValue that = (CategorySearchValue) o;

        // order of the categories does not matter
        return new HashSet<>(Arrays.asList(categories))
                .equals(new HashSet<>(Arrays.asList(that.categories)));

    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("CategorySearchValue{");
        // A null array prints as "null" rather than failing.
        sb.append("categories=").append(categories == null ? "null" : Arrays.asList(categories).toString());
        sb.append('}');
        return sb.toString();
    }

}
