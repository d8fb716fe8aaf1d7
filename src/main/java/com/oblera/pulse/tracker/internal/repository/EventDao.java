/*
 * Room DAO over the Event table, whose _id grows with each insert, so ordering by _id is the order
 * in which events were stored.
 */
package com.oblera.pulse.tracker.internal.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/** The events waiting to be sent, oldest first. */
@Dao
public abstract class EventDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract void add(@NonNull Event event);

  @Delete
  public abstract void delete(@NonNull Event event);

  @Delete
  public abstract void delete(@NonNull List<Event> event);

  @Query("SELECT COUNT(*) FROM Event")
  public abstract int getEventsCount();

  /**
   * At most 25 events per batch, oldest first; fewer, or an empty list, when the table holds less.
   */
  @NonNull
  @Query("SELECT * FROM Event ORDER BY _id ASC LIMIT 25")
  public abstract List<Event> getEventsForNextBatch();

  @Nullable
  @Query("SELECT * FROM Event ORDER BY _id ASC LIMIT 1")
  public abstract Event getOldest();

  /**
   * Writes the given rows back, each matched by its _id.
   */
  @Update(onConflict = OnConflictStrategy.REPLACE)
  public abstract void update(@NonNull List<Event> events);
}
