/*
 * Provides the plain INSERT used as the first attempt of an upsert, binding an entity's three
 * fields to the statement's three placeholders. Because it has no conflict clause, inserting an
 * existing key fails and lets the update path take over.
 */
package it.subito.geogos.impl.local;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.geo.ZipCodeEntity;

final class ZipCodeInsertionAdapter extends EntityInsertionAdapter<ZipCodeEntity> {
    @Override
    protected final void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, @NonNull ZipCodeEntity zipCodeEntity) {
        // The bind positions follow the column order in createQuery (province, town, zip code).
        // Reordering either side would store values in the wrong columns.
        supportSQLiteStatement.bindString(1, zipCodeEntity.getProvince());
        supportSQLiteStatement.bindString(2, zipCodeEntity.getTown());
        supportSQLiteStatement.bindString(3, zipCodeEntity.getZipCode());
    }

    @Override
    @NonNull
    protected final String createQuery() {
        return "INSERT INTO `ZipCodeEntity` (`province`,`town`,`zipCode`) VALUES (?,?,?)";
    }

    public ZipCodeInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
