/*
 * Moves a ZoneFilter through an Android Parcel as a presence flag (-1 for null, 1 otherwise)
 * followed only by the datasource. The uri, query key and single-selection setting are not
 * written, because the ZoneFilter constructor always sets them to the same values. Reading one
 * string and calling that constructor therefore restores a filter with the same four values.
 */
package it.subito.networking.model.search.filter;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ZoneFilter$$Parcelable implements Parcelable, ParcelWrapper<ZoneFilter> {
	private ZoneFilter zoneFilter;
	/**
	 * CREATOR is the public static field Android reads to recreate this wrapper.
	 */
	public static final ZoneFilter$$Parcelable.ZoneFilterCreator CREATOR = new ZoneFilterCreator();


	public ZoneFilter$$Parcelable(Parcel parcel) {
		this.zoneFilter = parcel.readInt() == -1 ? null : this.readit_subito_networking_model_search_filter_ZoneFilter(parcel);
	}

	public ZoneFilter$$Parcelable(ZoneFilter zoneFilter) {
		this.zoneFilter = zoneFilter;
	}

	@Override public void writeToParcel(Parcel parcel, int flags) {
		if (this.zoneFilter == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			this.writeit_subito_networking_model_search_filter_ZoneFilter(this.zoneFilter, parcel, flags);
		}
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public ZoneFilter getParcel() {
		return this.zoneFilter;
	}

	private ZoneFilter readit_subito_networking_model_search_filter_ZoneFilter(Parcel parcel) {
        // The datasource is the only field stored, so this single read matches the single write
        // below.
        String datasource = parcel.readString();

		ZoneFilter zoneFilter;
        zoneFilter = new ZoneFilter(datasource);
		return zoneFilter;
	}

	private void writeit_subito_networking_model_search_filter_ZoneFilter(ZoneFilter zoneFilter, Parcel parcel, int flags) {
        parcel.writeString(zoneFilter.getDatasource());
	}

	public static final class ZoneFilterCreator implements Parcelable.Creator<it.subito.networking.model.search.filter.ZoneFilter$$Parcelable> {

		@Override public it.subito.networking.model.search.filter.ZoneFilter$$Parcelable createFromParcel(Parcel parcel) {
			return new ZoneFilter$$Parcelable(parcel);
		}

		@Override public it.subito.networking.model.search.filter.ZoneFilter$$Parcelable[] newArray(int size) {
			return new ZoneFilter$$Parcelable[size];
		}
	}
}
