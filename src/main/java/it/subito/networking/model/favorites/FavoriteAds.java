/*
 * Wraps the list of favorite ads found under the JSON key favorite_ads, for Gson and @Parcel. Two
 * wrappers are equal when both lists are null or the lists are equal element by element, and
 * hashCode follows the same rule, giving 0 for a null list.
 */
package it.subito.networking.model.favorites;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class FavoriteAds {

    @SerializedName("favorite_ads")
    private List<FavoriteAd> list;

    public FavoriteAds(List<FavoriteAd> list) {
        this.list = list;
    }

    public List<FavoriteAd> getList() {
        return list;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FavoriteAds)) return false;

        FavoriteAds that = (FavoriteAds) o;

        return list != null ? list.equals(that.list) : that.list == null;

    }

    @Override
    public int hashCode() {
        return list != null ? list.hashCode() : 0;
    }

}
