/*
 * Pairs a list of minimum and a list of maximum DataValue options, either of which may be null,
 * with equals and hashCode built from both lists.
 */
package it.subito.networking.model;

import it.subito.legacy.ad.DataValue;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class RangeValueList {
    private List<DataValue> minList;
    private List<DataValue> maxList;

    /**
     * Stores the given lists as they are, without copying them.
     */
    public RangeValueList(List<DataValue> minList, List<DataValue> maxList) {
        this.minList = minList;
        this.maxList = maxList;
    }

    public List<DataValue> getMinList() {
        return minList;
    }

    public List<DataValue> getMaxList() {
        return maxList;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RangeValueList)) return false;

        RangeValueList that = (RangeValueList) other;

        // Null-safe: two null lists count as equal, and a null list never equals a non-null one.
        if (minList != null ? !minList.equals(that.minList) : that.minList != null) return false;
        return !(maxList != null ? !maxList.equals(that.maxList) : that.maxList != null);
    }

    @Override
    public int hashCode() {
        int result = minList != null ? minList.hashCode() : 0;
        result = 31 * result + (maxList != null ? maxList.hashCode() : 0);
        return result;
    }
}
