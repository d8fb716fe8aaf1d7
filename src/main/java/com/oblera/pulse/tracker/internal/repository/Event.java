package com.oblera.pulse.tracker.internal.repository;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.oblera.pulse.tracker.internal.utils.TextUtils;

import java.nio.charset.Charset;

@Entity(tableName = Event.TABLE_NAME)
public class Event {

    public static final Charset EVENT_CHARSET = Charset.forName("UTF-8");
    static final String TABLE_NAME = "Event";
    static final String COLUMN_ID = "_id";
    static final String COLUMN_BODY = "body";

    /**
     * With autoGenerate, an id of 0 is inserted as NULL (see nullif in EventDao_Impl), so SQLite
     * assigns the next id.
     */
    @ColumnInfo(name = COLUMN_ID)
    @PrimaryKey(autoGenerate = true)
    public final long id;

    @NonNull
    @ColumnInfo(name = COLUMN_BODY)
    public final String body;

    @Ignore
    private final int length;

    public Event(long id, @NonNull String body) {
        this.id = id;
        this.body = body;
        this.length = TextUtils.getByteLength(body, EVENT_CHARSET);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Event event = (Event) o;

        if (id != event.id) return false;
        if (length != event.length) return false;
        return body.equals(event.body);
    }

    /**
     * Returns the length computed at construction with EVENT_CHARSET through
     * TextUtils.getByteLength, not body.length().
     */
    public int getJsonLength() {
        return length;
    }

    @Override
    public int hashCode() {
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + body.hashCode();
        result = 31 * result + length;
        return result;
    }

    @Override
    public String toString() {
        return "Event{" +
            "id=" + id +
            ", body='" + body + '\'' +
            ", length=" + length +
            '}';
    }
}
