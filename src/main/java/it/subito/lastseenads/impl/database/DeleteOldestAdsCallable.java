/*
 * Deletes one user's oldest seen ads inside a transaction; SeenAdDaoImpl.trimOldestSeenAds hands
 * it to CoroutinesRoom. It reads the DAO's database and pooled statement through package-level
 * accessors, binds the user and the limit, and returns the statement to the pool at the end.
 */
package it.subito.lastseenads.impl.database;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class DeleteOldestAdsCallable implements Callable<Unit> {
    final SeenAdDaoImpl $dao;
    final String $userId;
    final int $maxCount;

    DeleteOldestAdsCallable(SeenAdDaoImpl dao, String userId, int maxCount) {
        this.$dao = dao;
        this.$userId = userId;
        this.$maxCount = maxCount;
    }

    @Override
    @NonNull
    public Unit call() throws Exception {
        final SharedSQLiteStatement sharedSQLiteStatement = SeenAdDaoImpl.deleteOldestStatementOf(this.$dao);
        final SupportSQLiteStatement supportSQLiteStatementAcquire = sharedSQLiteStatement.acquire();
        supportSQLiteStatementAcquire.bindString(1, this.$userId);
        // Index 2 is the LIMIT, so maxCount 3 deletes that user's three lowest timestamps and 0
        // deletes nothing.
        supportSQLiteStatementAcquire.bindLong(2, this.$maxCount);
        try {
            SeenAdDaoImpl.databaseOf(this.$dao).beginTransaction();
            try {
                supportSQLiteStatementAcquire.executeUpdateDelete();
                SeenAdDaoImpl.databaseOf(this.$dao).setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                SeenAdDaoImpl.databaseOf(this.$dao).endTransaction();
            }
        } finally {
            // The outer finally returns the statement even if beginTransaction throws.
            SeenAdDaoImpl.deleteOldestStatementOf(this.$dao).release(supportSQLiteStatementAcquire);
        }
    }
}
