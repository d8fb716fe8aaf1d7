/*
 * Moves a RangeFilter through an Android Parcel. After the outer presence flag come the uri, then
 * the minimum and the maximum ListFilters, each behind its own -1/1 flag, and finally the suffix.
 * Each bound is written and read by the local ListFilter routines in the same four-field layout as
 * ListFilter$$Parcelable, so either bound can be null on its own and still round-trip. The reader
 * must take values in exactly the write order; swapping the min and max blocks on one side only
 * would swap the bounds.
 */
package it.subito.networking.model.search.filter;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class RangeFilter$$Parcelable implements Parcelable, ParcelWrapper<RangeFilter> {
	private RangeFilter rangeFilter;
	/**
	 * Android rebuilds this wrapper through the public static CREATOR field.
	 */
	public static final RangeFilter$$Parcelable.RangeFilterCreator CREATOR = new RangeFilterCreator();


	public RangeFilter$$Parcelable(Parcel parcel) {
		this.rangeFilter = parcel.readInt() == -1 ? null : this.readit_subito_networking_model_search_filter_RangeFilter(parcel);
	}

	public RangeFilter$$Parcelable(RangeFilter rangeFilter) {
		this.rangeFilter = rangeFilter;
	}

	@Override public void writeToParcel(Parcel parcel, int flags) {
		if (this.rangeFilter == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			this.writeit_subito_networking_model_search_filter_RangeFilter(this.rangeFilter, parcel, flags);
		}
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public RangeFilter getParcel() {
		return this.rangeFilter;
	}

	private RangeFilter readit_subito_networking_model_search_filter_RangeFilter(Parcel parcel) {
		RangeFilter rangeFilter;
        String uri = parcel.readString();
        // A -1 flag means there is no minimum; otherwise the four ListFilter fields follow. The
        // maximum works the same way, so a range with only a maximum reads as -1, then 1 and the
        // maximum's fields.
        ListFilter min = parcel.readInt() == -1 ? null : readit_subito_networking_model_search_filter_ListFilter(
                parcel);
        ListFilter max = parcel.readInt() == -1 ? null : readit_subito_networking_model_search_filter_ListFilter(
                parcel);
        // The suffix comes last, after both bound blocks.
        String suffix = parcel.readString();
        rangeFilter = new RangeFilter(uri, min, max, suffix);
		return rangeFilter;
	}

    /**
     * Rebuilds each bound as a plain ListFilter, whatever ListFilter subclass it was written from.
     */
    private ListFilter readit_subito_networking_model_search_filter_ListFilter(Parcel parcel) {
        ListFilter listFilter;
        String uri = parcel.readString();
        String datasource = parcel.readString();
        String query = parcel.readString();
        boolean multiple = parcel.readInt()==1;
        listFilter = new ListFilter(uri, datasource, query, multiple);
        return listFilter;
    }

	private void writeit_subito_networking_model_search_filter_RangeFilter(RangeFilter rangeFilter, Parcel parcel, int flags) {
        parcel.writeString(rangeFilter.getUri());
        // Each bound gets its own flag, so a missing minimum or maximum is written as a single -1
        // in place of its fields.
        if (rangeFilter.getMinimum() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeit_subito_networking_model_search_filter_ListFilter(rangeFilter.getMinimum(), parcel, flags);
        }
        if (rangeFilter.getMaximum() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeit_subito_networking_model_search_filter_ListFilter(rangeFilter.getMaximum(), parcel, flags);
        }
        parcel.writeString(rangeFilter.getSuffix());
	}

    private void writeit_subito_networking_model_search_filter_ListFilter(ListFilter listFilter, Parcel parcel, int flags) {
        parcel.writeString(listFilter.getUri());
        parcel.writeString(listFilter.getDatasource());
        parcel.writeString(listFilter.getQueryString());
        parcel.writeInt(listFilter.isAllowMultipleSelection() ? 1 : 0);
    }

	public static final class RangeFilterCreator implements Parcelable.Creator<RangeFilter$$Parcelable> {

		@Override public RangeFilter$$Parcelable createFromParcel(Parcel parcel) {
			return new RangeFilter$$Parcelable(parcel);
		}

		@Override public RangeFilter$$Parcelable[] newArray(int size) {
			return new RangeFilter$$Parcelable[size];
		}
	}
}
