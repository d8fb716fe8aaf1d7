/*
 * Immutable description of an ad type made of an id, a name and an insertion price in cents, with
 * value equality over all three fields.
 */
package it.subito.networking.model;

import android.support.annotation.NonNull;

import org.parceler.Parcel;

@Parcel
public class AdType {
    private final String mId;
    private final String mName;
    private final int mInsertionPriceCents;

    public AdType(String id, String name, int insertionPriceCents) {
        this.mId = id;
        this.mName = name;
        this.mInsertionPriceCents = insertionPriceCents;
    }

    @NonNull
    public String getId() {
        return mId;
    }

    public int getInsertionPriceCents() {
        return mInsertionPriceCents;
    }

    @NonNull
    public String getName() {
        return mName;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdType)) return false;

        AdType adType = (AdType) o;

        if (mInsertionPriceCents != adType.mInsertionPriceCents) return false;
        // Strings are compared null-safely, so two instances whose ids are both null count as
        // equal.
        if (mId != null ? !mId.equals(adType.mId) : adType.mId != null) return false;
        return mName != null ? mName.equals(adType.mName) : adType.mName == null;

    }

    @Override
    public int hashCode() {
        // Combines the three fields with the usual 31 multiplier, counting null strings as 0; for
        // example, a null id, a null name and 250 cents give 31*(31*0+0)+250 = 250.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + mInsertionPriceCents;
        return result;
    }
}
