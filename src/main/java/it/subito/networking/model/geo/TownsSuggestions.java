/*
 * Holds the list of Geo suggestions that Gson fills from the JSON "data" field; the list and its
 * entries may be null.
 */
package it.subito.networking.model.geo;

import com.google.gson.annotations.SerializedName;

import it.subito.networking.model.Geo;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class TownsSuggestions {

    // PARCELABLE FIELDS //////////////////////////////////////////////////////

    @SerializedName("data")
    private List<Geo> mValues;

    public TownsSuggestions(List<Geo> values) {
        mValues = values;
    }

    public List<Geo> getValues() {
        return mValues;
    }

}
