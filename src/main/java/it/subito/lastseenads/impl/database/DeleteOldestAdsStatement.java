package it.subito.lastseenads.impl.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The inner select picks the user's oldest rows up to the bound limit. The outer delete then
 * matches on ad_urn within the same user.
 */
final class DeleteOldestAdsStatement extends SharedSQLiteStatement {
    public DeleteOldestAdsStatement(RoomDatabase db) {
        super(db);
    }

    @NonNull
    @Override
    public String createQuery() {
        return "\nDELETE FROM SeenAdEntity WHERE userId = ?1 AND ad_urn IN (\nSELECT ad_urn FROM SeenAdEntity WHERE userId = ?1 ORDER BY timestamp ASC LIMIT ?2\n)";
    }
}
