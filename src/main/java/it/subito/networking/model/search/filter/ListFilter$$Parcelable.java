/*
 * Moves a ListFilter through an Android Parcel. The layout is a presence flag (-1 for null, 1
 * otherwise), then uri, datasource, query string and the multi-selection flag as 1 or 0. The
 * Parcel constructor, reached through CREATOR, reads these back in the same order and rebuilds the
 * filter through ListFilter's four-argument constructor, and getParcel returns the result.
 * RangeFilter$$Parcelable repeats this four-field layout for its minimum and maximum, so a change
 * here must be copied there.
 */
package it.subito.networking.model.search.filter;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ListFilter$$Parcelable implements Parcelable, ParcelWrapper<ListFilter> {
	private ListFilter listFilter;
	public static final it.subito.networking.model.search.filter.ListFilter$$Parcelable.ListFilterCreator CREATOR = new it.subito.networking.model.search.filter.ListFilter$$Parcelable.ListFilterCreator();


	public ListFilter$$Parcelable(Parcel parcel) {
		// A -1 flag stops reading and leaves the wrapped filter null.
		this.listFilter = parcel.readInt() == -1 ? null : this.readit_subito_networking_model_search_filter_ListFilter(parcel);
	}

	public ListFilter$$Parcelable(ListFilter listFilter) {
		this.listFilter = listFilter;
	}

	@Override public void writeToParcel(Parcel parcel, int flags) {
		if (this.listFilter == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			this.writeit_subito_networking_model_search_filter_ListFilter(this.listFilter, parcel, flags);
		}
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public ListFilter getParcel() {
		return this.listFilter;
	}

	private ListFilter readit_subito_networking_model_search_filter_ListFilter(Parcel parcel) {
		ListFilter listFilter;
        String uri = parcel.readString();
        String datasource = parcel.readString();
        String query = parcel.readString();
        // Any value other than 1 reads as false; the writer below emits 1 or 0.
        boolean multiple = parcel.readInt()==1;
        listFilter = new ListFilter(uri, datasource, query, multiple);
		return listFilter;
	}

	private void writeit_subito_networking_model_search_filter_ListFilter(ListFilter listFilter, Parcel parcel, int flags) {
        parcel.writeString(listFilter.getUri());
        parcel.writeString(listFilter.getDatasource());
        parcel.writeString(listFilter.getQueryString());
        parcel.writeInt(listFilter.isAllowMultipleSelection() ? 1 : 0);
	}

	public static final class ListFilterCreator implements Parcelable.Creator<it.subito.networking.model.search.filter.ListFilter$$Parcelable> {

		@Override public it.subito.networking.model.search.filter.ListFilter$$Parcelable createFromParcel(Parcel parcel) {
			return new ListFilter$$Parcelable(parcel);
		}

		@Override public it.subito.networking.model.search.filter.ListFilter$$Parcelable[] newArray(int size) {
			return new ListFilter$$Parcelable[size];
		}
	}
}
