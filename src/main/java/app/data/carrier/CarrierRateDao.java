/*
 * Room DAO with one suspending bulk insert. The Continuation parameter makes insert a coroutine
 * call, and REPLACE overwrites a conflicting row instead of failing.
 */
package app.data.carrier;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

@Dao
public interface CarrierRateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert( @NotNull CarrierRateEntity[] items, @NotNull Continuation<? super Unit> continuation);
}
