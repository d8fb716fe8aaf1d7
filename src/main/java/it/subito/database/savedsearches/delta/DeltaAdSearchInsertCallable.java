/*
 * Inserts an array of delta entities in one Room transaction through the DAO's insertion adapter,
 * reached through static accessors on the DAO, and returns Kotlin Unit.
 */
package it.subito.database.savedsearches.delta;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class DeltaAdSearchInsertCallable
    implements Callable
{
    final DeltaAdSearchDaoImpl dao;
    final DeltaAdSearchEntity entities[];

    DeltaAdSearchInsertCallable(DeltaAdSearchDaoImpl deltaadsearchdaoimpl, DeltaAdSearchEntity adeltaadsearchentity[])
    {
        dao = deltaadsearchdaoimpl;
        entities = adeltaadsearchentity;
    }

    @Override
    @NonNull
    public final Object call() throws Exception
    {
        DeltaAdSearchDaoImpl dao = this.dao;
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls back every row of the batch.
        DeltaAdSearchDaoImpl.getDatabase(dao).beginTransaction();
        try {
            DeltaAdSearchDaoImpl.getInsertionAdapter(dao).insert(entities);
            DeltaAdSearchDaoImpl.getDatabase(dao).setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            DeltaAdSearchDaoImpl.getDatabase(dao).endTransaction();
        }
    }
}
