/*
 * Carries a MacroCategory and its nested Category array through an Android Parcel. The layout is a
 * presence flag, the macro-category id, the array length (-1 for a null array), and then each
 * element as a presence flag followed, when present, by its Category fields. The Category fields
 * are in the same order Category$$Parcelable uses. This wrapper keeps its own copy of the Category
 * read and write routines, so a change to Category's fields must be made in both wrappers and kept
 * in step between each writer and its reader.
 */
package it.subito.networking.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class MacroCategory$$Parcelable implements Parcelable, ParcelWrapper<MacroCategory> {
	private MacroCategory macroCategory;
	/**
	 * Android finds the creator through this public static field named CREATOR when rebuilding the
	 * wrapper.
	 */
	public static final it.subito.networking.model.search.MacroCategory$$Parcelable.MacroCategoryCreator CREATOR = new it.subito.networking.model.search.MacroCategory$$Parcelable.MacroCategoryCreator();

	public MacroCategory$$Parcelable(Parcel parcel) {
		macroCategory = parcel.readInt() == -1 ? null : readit_subito_networking_model_search_MacroCategory(parcel);
	}

	public MacroCategory$$Parcelable(MacroCategory macroCategory) {
		this.macroCategory = macroCategory;
	}

	@Override public void writeToParcel(Parcel parcel, int flags) {
		if (macroCategory == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writeit_subito_networking_model_search_MacroCategory(macroCategory, parcel, flags);
		}
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public MacroCategory getParcel() {
		return macroCategory;
	}

	private MacroCategory readit_subito_networking_model_search_MacroCategory(Parcel parcel) {
		MacroCategory macroCategory;
        String id = parcel.readString();
        int catSize = parcel.readInt();
        // Starting from null means a negative length leaves the categories array null, while a
        // length of 0 gives an empty array.
        Category[] cat_value = null;
        if (catSize >= 0) {
            cat_value = new Category[catSize];
            for (int i = 0; i < catSize; i++) {
                // Each element has its own flag, so null entries inside the array survive the
                // round trip; for example, [c1, null] is written as 2, 1, the fields of c1, -1.
                cat_value[i] = parcel.readInt() == -1 ? null : readit_subito_networking_model_search_Category(parcel);
            }
        }
        macroCategory = new MacroCategory(id, cat_value);
		return macroCategory;
	}

	/**
	 * The caller has already consumed the element's presence flag. The fields are read in the same
	 * order as the Category writer below and as in Category$$Parcelable.
	 */
	private Category readit_subito_networking_model_search_Category(Parcel parcel) {
		Category category;
        String id = parcel.readString();
        String macroCategoryId = parcel.readString();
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
        boolean supportsCityZones = parcel.readInt() == 1;
        category = new Category(id, macroCategoryId, adTypes, defaultAdType, supportsCityZones);
		return category;
	}

	private void writeit_subito_networking_model_search_MacroCategory(MacroCategory macroCategory, Parcel parcel, int flags) {
        parcel.writeString(macroCategory.getId());
        if (macroCategory.getCategories() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(macroCategory.getCategories().length);
            // Elements go out in array order and the reader fills indexes from 0 upward, so their
            // positions are kept.
            for (Category category : macroCategory.getCategories()) {
                if (category == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeit_subito_networking_model_search_Category(category, parcel, flags);
                }
            }
        }
	}

	private void writeit_subito_networking_model_search_Category(Category category, Parcel parcel, int flags) {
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
        // Zone support is written as 1 or 0, and the reader treats only 1 as true.
        parcel.writeInt(category.supportsZones() ? 1 : 0);
	}

	public static final class MacroCategoryCreator implements Creator<MacroCategory$$Parcelable> {

		@Override public MacroCategory$$Parcelable createFromParcel(Parcel parcel) {
			return new MacroCategory$$Parcelable(parcel);
		}

		@Override public MacroCategory$$Parcelable[] newArray(int size) {
			return new MacroCategory$$Parcelable[size];
		}
	}
}
