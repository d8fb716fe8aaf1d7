/*
 * Holds a list of DataValue entries and a separate list of top values, filled from JSON or from a
 * Parcel.
 */
package it.subito.networking.model;

import com.google.gson.annotations.SerializedName;

import it.subito.legacy.ad.DataValue;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ValueList {

    @SerializedName("values") private List<DataValue> values;
    @SerializedName("top_values") private List<DataValue> topValues;

    public ValueList(List<DataValue> values, List<DataValue> topValues) {
        this.values = values;
        this.topValues = topValues;
    }

    public List<DataValue> getValues() {
        return values;
    }

    public List<DataValue> getTopValues() {
        return topValues;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ValueList)) return false;

        ValueList valueList = (ValueList) o;

        // Equality uses values only: two ValueLists with the same values but different topValues
        // are equal, and hashCode likewise uses values alone so the two stay consistent.
        return values != null ? values.equals(valueList.values) : valueList.values == null;
    }

    @Override
    public int hashCode() {
        return values != null ? values.hashCode() : 0;
    }

}
