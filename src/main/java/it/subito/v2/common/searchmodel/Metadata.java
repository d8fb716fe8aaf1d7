/*
 * A parcelable value of level, label and status, where status 1 means active, compared and hashed
 * by all three fields.
 */
package it.subito.v2.common.searchmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class Metadata implements Parcelable {

    /**
     * Used by Parcel to rebuild instances through the Parcel constructor.
     */
    public static final Creator<Metadata> CREATOR = new Creator<Metadata>() {
        @Override
        public Metadata createFromParcel(Parcel source) {
            return new Metadata(source);
        }

        @Override
        public Metadata[] newArray(int size) {
            return new Metadata[size];
        }
    };

    private int level;
    private String label;
    /**
     * Only the value 1 counts as active in isActive.
     */
    private int status;

    public Metadata(int level, String label, int status) {
        this.level = level;
        this.label = label;
        this.status = status;
    }

    public int getLevel() {
        return level;
    }

    public String getLabel() {
        return label;
    }

    public boolean isActive() {
        return status == 1;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Fields must be read in the same order writeToParcel writes them: level, label, status.
     */
    protected Metadata(Parcel in) {
        this.level = in.readInt();
        this.label = in.readString();
        this.status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.level);
        dest.writeString(this.label);
        dest.writeInt(this.status);
    }

    /**
     * Label may be null, including after unparcelling a null string.
     */
    public boolean hasLabel() {
        return label != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Metadata)) return false;

        Metadata metadata = (Metadata) o;

        if (level != metadata.level) return false;
        if (status != metadata.status) return false;
        // Two null labels count as equal.
        return label != null ? label.equals(metadata.label) : metadata.label == null;
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals, so equal objects get equal hashes.
        int result = level;
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + status;
        return result;
    }
}
