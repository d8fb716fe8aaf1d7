/*
 * Holds three counters for an ad (messages, position and views), which Gson fills from the
 * same-named JSON keys. It is marked for Parceler, and equality and hashing use all three
 * counters.
 */
package it.subito.networking.model.account;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class AdStats {

    public AdStats(int messages, int position, int views) {
        mMessages = messages;
        mPosition = position;
        mViews = views;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdStats)) return false;

        AdStats adStats = (AdStats) o;

        return mMessages == adStats.mMessages
                && mPosition == adStats.mPosition
                && mViews == adStats.mViews;
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier hash, so messages 1, position 2 and views 3 give (1*31+2)*31+3 =
        // 1026.
        int result = mMessages;
        result = 31 * result + mPosition;
        result = 31 * result + mViews;
        return result;
    }

    public int getMessages() {
        return mMessages;
    }

    public int getPosition() {
        return mPosition;
    }

    public int getViews() {
        return mViews;
    }

    @SerializedName("messages")
    private int mMessages;

    @SerializedName("position")
    private int mPosition;

    @SerializedName("views")
    private int mViews;
}
