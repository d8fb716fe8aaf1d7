/*
 * Serves event storage requests by wrapping each EventDatabaseAdapter operation in a DaoCommand
 * and running it through doSafe. doSafe serializes all access with one static fair lock, opens the
 * database, runs the command and closes the database again. It turns lock timeouts, interrupts and
 * SQLExceptions into failed DaoResults instead of throwing them. Query methods turn cursors into
 * EventRow objects and close the cursors inside the command. save keeps the table bounded by
 * trimming old rows before it inserts.
 */
package com.oblera.spt.tracking.sdk.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.oblera.spt.tracking.sdk.SDKGson;
import com.oblera.spt.tracking.sdk.schema.events.BaseEvent;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class EventDaoImpl implements EventDao {

    public static final String TAG = EventDaoImpl.class.getSimpleName();
    /**
     * Static so every instance, and with it the adapter's static database, is guarded by one lock;
     * fairness hands the lock to waiting threads in arrival order.
     */
    private static final ReentrantLock lock = new ReentrantLock(true);
    private EventDatabaseAdapter databaseAdapter;
    private Gson gson;

    public EventDaoImpl(Context context) {
        this.databaseAdapter = new EventDatabaseAdapter(context);
        this.gson = SDKGson.createDBGson();
    }

    /**
     * Accepts null so callers can close a cursor without checking whether a query returned one.
     */
    final void close(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    @Nullable
    final EventRow extractEventRow(Cursor cursor) {
        long id = Long.parseLong(cursor.getString(cursor.getColumnIndex(EventDatabaseAdapter.COLUMN_PRIMARY_KEY)));
        String event = cursor.getString(cursor.getColumnIndex(EventDatabaseAdapter.COLUMN_EVENT));
        int retryCount = Integer.parseInt(cursor.getString(cursor.getColumnIndex(EventDatabaseAdapter.COLUMN_RETRY_COUNT)));
        return new EventRow(id, event, retryCount);
    }

    final Queue<EventRow> extractEvents(Cursor cursor) {
        Queue<EventRow> eventRows = new LinkedList<>();
        // moveToNext starts before the first row, so every row is visited, and the queue keeps the
        // cursor's order.
        while (cursor.moveToNext()) {
            EventRow row = extractEventRow(cursor);
            if (row != null) {
                eventRows.add(row);
            }
        }
        return eventRows;
    }

    @Override
    public DaoResult<Boolean> delete(final long id) {
        return this.doSafe(new DaoCommand<Boolean>() {
            @Override
            public DaoResult<Boolean> perform(EventDatabaseAdapter databaseAdapter) {
                return new DaoResult<>(databaseAdapter.deleteById(id));
            }
        });
    }

    @Override
    public DaoResult<Integer> deleteAll() {
        return this.doSafe(new DaoCommand<Integer>() {
            @Override
            public DaoResult<Integer> perform(EventDatabaseAdapter databaseAdapter) {
                return new DaoResult<>(databaseAdapter.deleteAllEvents());
            }
        });
    }

    /**
     * Runs one command under the lock, waiting up to 10 seconds; on timeout or interrupt it
     * returns a failure instead of blocking. The inner finally closes the adapter even when open
     * fails or the command throws. The outer finally releases the lock only if this thread holds
     * it, because the timeout path never acquired it. Exceptions other than SQLException still
     * propagate after this cleanup.
     */
    public <T> DaoResult<T> doSafe(DaoCommand<T> command) {
        try {
            if (lock.tryLock(10, TimeUnit.SECONDS)) {
                try {
                    if (!databaseAdapter.open()) {
                        return new DaoResult<>(new IllegalStateException("Unable to open database"));
                    }

                    return command.perform(databaseAdapter);

                } catch (SQLException sqle) {
                    return new DaoResult<>(sqle);
                } finally {
                    databaseAdapter.close();
                }
            } else {
                return new DaoResult<>(new IllegalStateException("Unable to acquire lock"));
            }
        } catch (InterruptedException e) {
            return new DaoResult<>(new IllegalStateException("Unable to acquire lock"));
        } finally {
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
    }

    @Override
    public DaoResult<Long> eventCount() {
        return this.doSafe(new DaoCommand<Long>() {
            @Override
            public DaoResult<Long> perform(EventDatabaseAdapter databaseAdapter) {
                return new DaoResult<>(databaseAdapter.count());
            }
        });
    }

    @Override
    @NonNull
    public DaoResult<Queue<EventRow>> findAll() {
        return this.doSafe(new DaoCommand<Queue<EventRow>>() {
            @Override
            public DaoResult<Queue<EventRow>> perform(EventDatabaseAdapter databaseAdapter) {
                // The cursor is read fully and closed before doSafe closes the database underneath
                // it.
                Cursor c = databaseAdapter.findAllEvents();
                final Queue<EventRow> eventRows = extractEvents(c);
                close(c);
                return new DaoResult<>(eventRows);
            }
        });
    }

    @Override
    @Nullable
    public DaoResult<EventRow> findById(final long id) {
        return this.doSafe(new DaoCommand<EventRow>() {
            @Override
            public DaoResult<EventRow> perform(EventDatabaseAdapter databaseAdapter) {
                final Cursor c = databaseAdapter.findById(id);
                // A missing id gives a successful result holding null rather than a failure.
                final EventRow row = (c == null || !c.moveToFirst()) ? null : extractEventRow(c);
                close(c);
                return new DaoResult<>(row);
            }
        });
    }

    @Override
    public boolean isEmpty() {
        DaoResult<Boolean> result = this.doSafe(new DaoCommand<Boolean>() {
            @Override
            public DaoResult<Boolean> perform(EventDatabaseAdapter databaseAdapter) {
                return new DaoResult<>(databaseAdapter.isEmpty());
            }
        });
        // A failed query is reported as empty, so callers see nothing to process while the
        // database is unavailable.
        return !result.isSuccess() || result.getValue();
    }

    @Override
    public DaoResult<Long> save(final BaseEvent event) {

        // keep the table bounded to the newest 5000 events
        Long eventCount = eventCount().getValue();
        // Counting, trimming and inserting each take the lock in a separate doSafe call. With 5000
        // rows stored, truncate(4999) leaves 4999 and the insert brings the table back to 5000. If
        // counting fails the value is null and trimming is skipped.
        if (eventCount != null && eventCount >= 5000L) {
            truncate(4999);
        }

        return this.doSafe(new DaoCommand<Long>() {

            @Override
            public DaoResult<Long> perform(EventDatabaseAdapter databaseAdapter) {
                return new DaoResult<>(databaseAdapter.storeEvent(event));
            }
        });
    }

    @Override
    public DaoResult<Integer> truncate(final int maxEntries) {
        return this.doSafe(new DaoCommand<Integer>() {

            @Override
            public DaoResult<Integer> perform(EventDatabaseAdapter databaseAdapter) {
                // maxEntries is the number of newest rows kept, not the number removed.
                return new DaoResult<>(databaseAdapter.truncate(maxEntries));
            }
        });
    }

    @Override
    public DaoResult<Boolean> updateRetryCount(final long id, final int retryCount) {

        return this.doSafe(new DaoCommand<Boolean>() {
            @Override
            public DaoResult<Boolean> perform(EventDatabaseAdapter databaseAdapter) {
                // The flag is true only when exactly one row matched the id.
                return new DaoResult<>(databaseAdapter.updateRetryCount(id, retryCount));
            }
        });
    }
}
