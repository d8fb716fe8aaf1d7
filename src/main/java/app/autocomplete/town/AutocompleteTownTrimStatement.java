/*
 * Holds the compiled trim query that Room shares between calls, deleting every row whose createdAt
 * is not among the 20 newest values.
 */
package app.autocomplete.town;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class AutocompleteTownTrimStatement extends SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM AutocompleteTownEntity WHERE createdAt NOT IN (SELECT createdAt FROM AutocompleteTownEntity ORDER BY createdAt DESC LIMIT 20)";
    }

    public AutocompleteTownTrimStatement(RoomDatabase database) {
        super(database);
    }
}
