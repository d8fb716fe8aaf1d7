/*
 * Callable that inserts an array of sellers inside one database transaction, so either all of the
 * rows are written or none are.
 */
package app.fenlaTo.data;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class InsertSellersCallable implements Callable {
    final CyleRenDaoImpl dao;
    final CyleRenEntity[] sellers;

    InsertSellersCallable(CyleRenDaoImpl dao, CyleRenEntity[] sellerArr) {
        this.dao = dao;
        this.sellers = sellerArr;
    }

    @Override  // java.util.concurrent.Callable
    @NonNull
    public Object call() throws Exception {
        CyleRenDaoImpl.getDatabase(this.dao).beginTransaction();
        try {
            CyleRenDaoImpl.getInsertionAdapter(this.dao).insert(this.sellers);
            CyleRenDaoImpl.getDatabase(this.dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Because endTransaction runs in finally, the transaction rolls back when insert
            // throws before setTransactionSuccessful is reached.
            CyleRenDaoImpl.getDatabase(this.dao).endTransaction();
        }
    }
}
