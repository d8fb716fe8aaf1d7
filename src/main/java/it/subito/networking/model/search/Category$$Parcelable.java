/*
 * Moves a Category across an Android Parcel and back, and also acts as Parceler's ParcelWrapper so
 * getParcel returns the wrapped object. Writing puts a presence flag first (-1 for null, 1
 * otherwise) and then the fields in a fixed order. The Parcel constructor, reached through
 * CREATOR, reads the flag and then the fields in that same order. Any change to the write sequence
 * must be matched in the read sequence, and in the matching routines in MacroCategory$$Parcelable,
 * or every later value shifts and comes back wrong.
 */
package it.subito.networking.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Category$$Parcelable implements Parcelable, ParcelWrapper<Category> {
	private Category category;
	/**
	 * Android looks up this public static field named CREATOR to rebuild the wrapper from a
	 * Parcel.
	 */
	public static final it.subito.networking.model.search.Category$$Parcelable.CategoryCreator CREATOR = new it.subito.networking.model.search.Category$$Parcelable.CategoryCreator();


	public Category$$Parcelable(Parcel parcel) {
		// A leading -1 gives a null Category without reading anything more, which matches the null
		// branch of writeToParcel.
		this.category = parcel.readInt() == -1 ? null : this.readit_subito_networking_model_search_Category(parcel);
	}

	public Category$$Parcelable(Category category) {
		this.category = category;
	}

	@Override public void writeToParcel(Parcel parcel, int flags) {
		if (this.category == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			this.writeit_subito_networking_model_search_Category(this.category, parcel, flags);
		}
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public Category getParcel() {
		return this.category;
	}

	private Category readit_subito_networking_model_search_Category(Parcel parcel) {
		Category category;
        String id = parcel.readString();
        String macroCategoryId = parcel.readString();
        // The length also serves as a null marker. A negative count gives a null array and 0 gives
        // an empty one; for example, {"a","b"} arrives as 2, "a", "b".
        int adTypesSize = parcel.readInt();
        String[] adTypes;
        if (adTypesSize < 0) {
            adTypes = null;
        } else {
            adTypes = new String[adTypesSize];
            for (int i = 0; i < adTypesSize; i++) {
                adTypes[i] = parcel.readString();
            }
        }
        String defaultAdType = parcel.readString();
        // Only the value 1 reads as true; the writer below always emits 1 or 0.
        boolean supportsCityZones = parcel.readInt() == 1;
        category = new Category(id, macroCategoryId, adTypes, defaultAdType, supportsCityZones);
		return category;
	}

	private void writeit_subito_networking_model_search_Category(Category category, Parcel parcel, int flags) {
        // This write order sets the layout the reader above expects: id, macro-category id,
        // ad-type count and items, default ad type, then the zone flag.
        parcel.writeString(category.getId());
        parcel.writeString(category.getMacroCategoryId());
        if (category.getAdTypes() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(category.getAdTypes().length);
            for (String s : category.getAdTypes()) {
                parcel.writeString(s);
            }
        }
        parcel.writeString(category.getDefaultAdType());
        parcel.writeInt(category.supportsZones() ? 1 : 0);
	}

	public static final class CategoryCreator implements Parcelable.Creator<it.subito.networking.model.search.Category$$Parcelable> {

		@Override public it.subito.networking.model.search.Category$$Parcelable createFromParcel(Parcel parcel) {
			return new Category$$Parcelable(parcel);
		}

		@Override public it.subito.networking.model.search.Category$$Parcelable[] newArray(int size) {
			return new Category$$Parcelable[size];
		}
	}
}
