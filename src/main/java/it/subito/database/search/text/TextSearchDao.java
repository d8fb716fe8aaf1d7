package it.subito.database.search.text;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import org.jetbrains.annotations.NotNull;

@Dao
public abstract class TextSearchDao {
    /**
     * Insert a TextSearchEntity in the database. If the TextSearchEntity already exists, ignore.
     *
     * @param textSearchEntity The TextSearchEntity to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insert(@NotNull TextSearchEntity textSearchEntity);
}
