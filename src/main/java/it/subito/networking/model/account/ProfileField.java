/*
 * One key/value pair of a profile with an optional display label, serialized by Gson under "key",
 * "value" and "label". Equality and hashing cover all three parts. Because the class has no
 * setters, copyWithValue is how a changed value is made: it returns a new entry with the same key
 * and label.
 */
package it.subito.networking.model.account;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ProfileField {
    @SerializedName("key")
    private String mKey;
    @SerializedName("value")
    private String mValue;
    @SerializedName("label")
    private String mLabel;

    public ProfileField(String key,
                        String value,
                        String label) {
        this.mKey = key;
        this.mValue = value;
        this.mLabel = label;
    }

    /**
     * Leaves the label null; the PrivateProfile builder setters create their entries through this
     * constructor.
     */
    public ProfileField(String key, String value) {
        this(key, value, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ProfileField)) {
            return false;
        }

        ProfileField other = (ProfileField)obj;

        // Key and value are compared by calling equals on this object's own strings, so both are
        // assumed non-null here; only the label is checked for null.
        if (!mKey.equals(other.mKey)) {
            return false;
        }

        if ((mLabel != null && !mLabel.equals(other.mLabel))
                || (mLabel == null && other.mLabel != null)) {
            return false;
        }

        if (!mValue.equals(other.mValue)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same parts as equals, with a null label counting as 0, so equal entries get
        // equal hashes.
        int result = mKey.hashCode();
        result = 31 * result + (mLabel != null ? mLabel.hashCode() : 0);
        result = 31 * result + mValue.hashCode();
        return result;
    }

    public String getKey() {
        return mKey;
    }

    @Nullable public String getLabel() {
        return mLabel;
    }

    public String getValue() {
        return mValue;
    }

    public ProfileField copyWithValue(String value) {
        return new ProfileField(mKey, value, mLabel);
    }

}
