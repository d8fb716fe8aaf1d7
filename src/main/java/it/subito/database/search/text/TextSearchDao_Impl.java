/*
 * Implements TextSearchDao's insert by running TextSearchInsertionAdapter inside a Room
 * transaction on SubitoRoomDatabase_Impl. The adapter is built once in the constructor and reused
 * for every insert.
 */
package it.subito.database.search.text;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;

import it.subito.database.SubitoRoomDatabase_Impl;

public final class TextSearchDao_Impl extends TextSearchDao {
    private final SubitoRoomDatabase_Impl database;
    private final EntityInsertionAdapter<TextSearchEntity> insertionAdapter;
    public TextSearchDao_Impl(@NonNull SubitoRoomDatabase_Impl subitoRoomDatabase) {
        this.database = subitoRoomDatabase;
        this.insertionAdapter = new TextSearchInsertionAdapter(subitoRoomDatabase);
    }

    @Override
    public final void insert(TextSearchEntity entity) {
        // Room throws if this blocking call is made from inside a suspending transaction, so that
        // misuse fails before any write.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            // In finally, endTransaction commits only if setTransactionSuccessful was reached; if
            // the adapter throws, the insert is rolled back.
            database.endTransaction();
        }
    }
}
