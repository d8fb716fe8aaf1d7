/*
 * Provides the UPDATE used when an upsert's insert hits an existing key. It matches the row on all
 * three key columns and sets those same columns.
 */
package it.subito.geogos.impl.local;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.geo.ZipCodeEntity;

final class ZipCodeUpdateAdapter extends EntityDeletionOrUpdateAdapter<ZipCodeEntity> {
    @Override
    protected final void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, @NonNull ZipCodeEntity zipCodeEntity) {
        // Positions 1 to 3 fill the SET values and positions 4 to 6 fill the WHERE key. Every
        // column is part of the key, so both groups get the same values, and the matched row ends
        // up unchanged.
        supportSQLiteStatement.bindString(1, zipCodeEntity.getProvince());
        supportSQLiteStatement.bindString(2, zipCodeEntity.getTown());
        supportSQLiteStatement.bindString(3, zipCodeEntity.getZipCode());
        supportSQLiteStatement.bindString(4, zipCodeEntity.getProvince());
        supportSQLiteStatement.bindString(5, zipCodeEntity.getTown());
        supportSQLiteStatement.bindString(6, zipCodeEntity.getZipCode());
    }

    @Override
    @NonNull
    protected final String createQuery() {
        return "UPDATE `ZipCodeEntity` SET `province` = ?,`town` = ?,`zipCode` = ? WHERE `province` = ? AND `town` = ? AND `zipCode` = ?";
    }

    public ZipCodeUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
