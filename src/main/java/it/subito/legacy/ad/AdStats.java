/*
 * Holds an ad's message count, position and view count. Gson fills it from the keys messages,
 * position and views, and it is marked for Parceler.
 */
package it.subito.legacy.ad;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class AdStats {

    @SerializedName("messages")
    private int messages;
    @SerializedName("position")
    private int position;
    @SerializedName("views")
    private int views;

    public AdStats(int messages, int position, int views) {
        this.messages = messages;
        this.position = position;
        this.views = views;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rejects null and accepts subclasses.
        if (!(o instanceof AdStats)) {
            return false;
        }

        AdStats stats = (AdStats) o;

        if (messages != stats.messages) {
            return false;
        }
        if (position != stats.position) {
            return false;
        }
        return views == stats.views;

    }

    @Override
    public int hashCode() {
        // For messages 1, position 2 and views 3 this gives (1*31+2)*31+3 = 1026. Equal counts
        // always give equal hashes, which keeps hashCode consistent with equals.
        int result = messages;
        result = 31 * result + position;
        result = 31 * result + views;
        return result;
    }

    public int getMessages() {
        return messages;
    }

    public int getPosition() {
        return position;
    }

    public int getViews() {
        return views;
    }
}
