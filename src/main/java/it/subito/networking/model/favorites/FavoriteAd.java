/*
 * Represents one saved ad, identified by a urn string and the date it was added, which Gson fills
 * from "urn" and "insert_date" and which @Parcel makes parcelable. equals and hashCode compare
 * both fields and handle null on either side, so two ads with null urns and equal dates count as
 * equal.
 */
package it.subito.networking.model.favorites;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class FavoriteAd {

    @SerializedName("urn")
    private String urn;

    @SerializedName("insert_date")
    private Date insertDate;

    public FavoriteAd(String urn, Date insertDate) {
        this.urn = urn;
        this.insertDate = insertDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FavoriteAd)) return false;

        FavoriteAd favoriteAd = (FavoriteAd) o;

        if (urn != null ? !urn.equals(favoriteAd.urn) : favoriteAd.urn != null) return false;
        return !(insertDate != null ? !insertDate.equals(favoriteAd.insertDate) : favoriteAd.insertDate != null);

    }

    @Override
    public int hashCode() {
        int result = urn != null ? urn.hashCode() : 0;
        // Computes 31 times the urn hash plus the date hash, with a null field contributing 0; for
        // example, both fields null gives 0.
        result = 31 * result + (insertDate != null ? insertDate.hashCode() : 0);
        return result;
    }

    public Date getInsertDate() {
        return insertDate;
    }

    public String getUrn() {
        return urn;
    }

}
