/*
 * Implements the carrier rate DAO by running an insertion adapter inside a Room transaction
 * through CoroutinesRoom.execute. The constructor builds one adapter per DAO against the same
 * database. insert hands execute a Callable that opens a transaction, writes every item, marks
 * success and then ends the transaction in a finally block.
 */
package app.data.carrier;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;

import it.subito.shipping.impl.database.CarrierRateDatabase_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CarrierRateDaoImpl implements CarrierRateDao {
    private final CarrierRateDatabase_Impl database;

    private final EntityInsertionAdapter<CarrierRateEntity> insertionAdapter;

    public CarrierRateDaoImpl( @NonNull final CarrierRateDatabase_Impl database) {
        this.database = database;
        this.insertionAdapter = new CarrierRateEntityInsertionAdapter(database);
    }

    @Override
    public Object insert(  final CarrierRateEntity[] items,
             Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // If insertionAdapter.insert throws, setTransactionSuccessful is skipped, so
                // endTransaction in the finally block rolls back the whole batch rather than
                // keeping part of it. An empty array commits with no rows written.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(items);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
