package it.subito.networking.model.common;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import org.parceler.Parcel;

/**
 * Maps some advanced features of a product.
 */
@Parcel
public class Feature {

    /**
     * Compared case-insensitively, so "pack" and "PACK" both count as a pack.
     */
    static private final String TYPE_PACK = "Pack";

    @SerializedName("label")
    private String mLabel;

    @SerializedName("type")
    private String mType;

    @SerializedName("uri")
    private String mUri;

    @SerializedName("values")
    private List<DataValue> mValues;

    public Feature(String label, String type, String uri, List<DataValue> values) {
        mLabel = label;
        mType = type;
        mUri = uri;
        mValues = values;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Feature)) {
            return false;
        }

        Feature feature = (Feature) o;

        // equals and hashCode dereference every field, so all four must be non-null, as the
        // @NonNull getters declare.
        if (!mLabel.equals(feature.mLabel)) {
            return false;
        }
        if (!mType.equals(feature.mType)) {
            return false;
        }
        if (!mUri.equals(feature.mUri)) {
            return false;
        }
        //noinspection RedundantIfStatement
        if (!mValues.equals(feature.mValues)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = mLabel.hashCode();
        result = 31 * result + mType.hashCode();
        result = 31 * result + mUri.hashCode();
        result = 31 * result + mValues.hashCode();
        return result;
    }

    /**
     * @return The feature name.
     */
    @NonNull
    public String getLabel() {
        return mLabel;
    }

    /**
     * @return The feature type.
     */
    @NonNull
    public String getType() {
        return mType;
    }

    /**
     * @return The feature URI.
     */
    @NonNull
    public String getUri() {
        return mUri;
    }

    /**
     * @return An unmodifiable list with all the associated data values.
     */
    @NonNull
    public List<DataValue> getValues() {
        // unmodifiableList rejects null, so a null values list makes this throw
        // NullPointerException.
        return Collections.unmodifiableList(mValues);
    }

    /**
     * @return {@code true} if this feature is a product pack, {@code false} otherwise.
     */
    public boolean isPack() {
        // With the constant on the left, a null type gives false instead of throwing.
        return TYPE_PACK.equalsIgnoreCase(mType);
    }

}
