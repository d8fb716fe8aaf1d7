/*
 * Room DAO for the stored configuration.
 */
package com.oblera.pulse.tracker.internal.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

/** The configuration fetched from the Pulse configuration service; one row. */
@Dao
public abstract class ConfigurationDao {

  /**
   * REPLACE overwrites a row with the same primary key, so inserting a newer configuration with
   * the same _id keeps a single row.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract void insert(@NonNull Configuration config);

  /**
   * Null when nothing has been stored yet.
   */
  @Nullable
  @Query("SELECT * FROM `Configuration` LIMIT 1")
  public abstract Configuration get();
}
