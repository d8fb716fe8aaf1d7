/*
 * Models an image as a list of Scale entries, each pairing a ScaleType with a URI, filled from
 * JSON by Gson through the SerializedName keys. Callers either take the whole list through
 * getScales or look up the first entry for a given ScaleType with getScale. Equality and hashing
 * of an Image delegate to the list, and so to Scale's own equals and hashCode, which compare size
 * and URI.
 */
package it.subito.networking.model.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Image {
    /**
     * The list as passed to the constructor or set by Gson; it may be null.
     */
    @SerializedName("scale")
    private List<Scale> mScales;

    public Image(List<Scale> scales) {
        mScales = scales;
    }

    public List<Scale> getScales() {
        // Returns a read-only view so callers cannot change the list, but a null list is returned
        // as null.
        return mScales == null ? null : Collections.unmodifiableList(mScales);
    }

    @Nullable
    public Scale getScale(@NonNull ScaleType scaleType) {
        for (Scale scale : mScales) {
            if (scale.mSize == scaleType) {
                return scale;
            }
        }

        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o instanceof Image) {
            // Two images are equal when their lists hold equal scales in the same order.
            return mScales.equals(((Image) o).mScales);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return mScales.hashCode();
    }

    @Parcel
    public static class Scale {
        @SerializedName("size")
        private ScaleType mSize;
        @SerializedName("uri")
        private String mUri;

        public Scale(ScaleType size, String uri) {
            mSize = size;
            mUri = uri;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (o instanceof Scale) {
                Scale scale = (Scale) o;
                // Sizes are enum constants, so an identity check is enough; the URI is compared by
                // content.
                return mSize == scale.mSize && mUri.equals(scale.mUri);
            }

            return false;
        }

        public ScaleType getSize() {
            return mSize;
        }

        @Override
        public int hashCode() {
            // Standard 31-based combination, where a null size contributes 0.
            int result = mSize != null ? mSize.hashCode() : 0;
            return 31 * result + mUri.hashCode();
        }

        public String getUri() {
            return mUri;
        }
    }

    /**
     * Gson maps the JSON strings to these constants through the SerializedName values, not through
     * the constant names.
     */
    public enum ScaleType {

        @SerializedName("big")
        BIG,

        @SerializedName("medium")
        MEDIUM,

        @SerializedName("small")
        SMALL
    }
}
