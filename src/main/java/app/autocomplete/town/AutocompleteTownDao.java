/*
 * Declares the Room data access for recently chosen towns: insert and delete are suspend-style
 * calls taking a Continuation. Trimming keeps only rows among the 20 newest by createdAt. A Flow
 * emits up to 20 rows, newest first.
 */
package app.autocomplete.town;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

@Dao
public interface AutocompleteTownDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insert(@NotNull AutocompleteTownEntity autocompleteTown, @NotNull Continuation<? super Unit> continuation);

    /**
     * Rows whose createdAt ties with one of the 20 newest values are kept as well, so more than 20
     * rows can remain.
     */
    @Query ("DELETE FROM AutocompleteTownEntity WHERE createdAt NOT IN (SELECT createdAt FROM AutocompleteTownEntity ORDER BY createdAt DESC LIMIT 20)")
    Object deleteOldest(@NotNull Continuation<? super Unit> continuation);

    @Query ("SELECT * FROM AutocompleteTownEntity ORDER BY createdAt DESC LIMIT 20")
    @NotNull
    Flow<List<AutocompleteTownEntity>> observeRecent();

    @Delete
    Object delete(@NotNull AutocompleteTownEntity autocompleteTown, @NotNull Continuation<? super Unit> continuation);
}
