/*
 * Room DAO over the Identity table, whose _id is set by the caller rather than generated by
 * SQLite.
 */
package com.oblera.pulse.tracker.internal.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/** The identities (environment id, user id, token) the SDK has learnt, newest last. */
@Dao
public abstract class IdentityDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract void add(@NonNull Identity identity);

  @Update(onConflict = OnConflictStrategy.REPLACE)
  public abstract void update(@NonNull Identity identity);

  /**
   * Strictly less than: with identityId 5, rows 0 to 4 are deleted and row 5 stays.
   */
  @Query("DELETE FROM Identity WHERE _id < :identityId")
  public abstract void deletePrevious(long identityId);

  @Nullable
  @Query("SELECT * FROM Identity WHERE _id = :id")
  public abstract Identity get(long id);

  /**
   * The lowest-numbered identity whose ready flag is 0, or null when every stored identity is
   * ready.
   */
  @Nullable
  @Query("SELECT * FROM Identity WHERE `ready` = 0 ORDER BY _id ASC LIMIT 1")
  public abstract Identity getOldestNotReady();

  /**
   * The highest-numbered ready identity; newer identities that are not ready are skipped.
   */
  @Nullable
  @Query("SELECT * FROM Identity WHERE `ready` = 1 ORDER BY _id DESC LIMIT 1")
  public abstract Identity getLastReady();

  @Nullable
  @Query("SELECT * FROM Identity ORDER BY _id DESC LIMIT 1")
  public abstract Identity getLast();
}
