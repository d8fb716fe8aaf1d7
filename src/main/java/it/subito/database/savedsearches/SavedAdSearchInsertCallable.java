/*
 * Inserts an array of saved search entities inside one Room transaction through the DAO's
 * insertion adapter, and returns Kotlin Unit so callers that expect a value get one.
 */
package it.subito.database.savedsearches;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class SavedAdSearchInsertCallable
    implements Callable
{
    final SavedAdSearchDaoImpl dao;
    final SavedAdSearchEntity entities[];

    SavedAdSearchInsertCallable(SavedAdSearchDaoImpl saveddaoimpl, SavedAdSearchEntity asavedadsearchentity[])
    {
        dao = saveddaoimpl;
        entities = asavedadsearchentity;
    }

    @Override
    @NonNull
    public final Object call() throws Exception
    {
        SavedAdSearchDaoImpl dao = this.dao;
        // endTransaction in the finally block commits only if setTransactionSuccessful ran, so an
        // insert that throws rolls back the whole batch.
        dao.getDatabase().beginTransaction();
        try {
            dao.getInsertionAdapter().insert(entities);
            dao.getDatabase().setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.getDatabase().endTransaction();
        }
    }
}
