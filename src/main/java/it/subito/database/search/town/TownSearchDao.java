package it.subito.database.search.town;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Insert skips conflicting rows instead of replacing them. getAll reads the whole table with no
 * ORDER BY, so row order is unspecified.
 */
@Dao
public abstract class TownSearchDao {
    /**
     * Insert a TownSearchEntity in the database. If the TownSearchEntity already exists, ignore.
     *
     * @param townSearchEntity The TownSearchEntity to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insert(@NotNull TownSearchEntity townSearchEntity);

    /**
     * @return A list of all the TownSearchEntity items.
     */
    @NotNull
    @Query("SELECT * FROM TownSearchEntity")
    public abstract ArrayList getAll();
}
