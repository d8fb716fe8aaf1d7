/*
 * Stores the towns and search suggestions a user picked as Gson JSON rows in the two tables of
 * AutocompleteDbHelper, and reads them back newest first. Every public method returns a cold
 * RxJava Observable, so nothing touches the database until it is subscribed, and the work runs
 * again on each subscription on whatever thread subscribes. Saving first deletes any row whose key
 * equals the value's hashCode and then inserts a fresh row stamped with the current time, so
 * picking a suggestion again moves it to the top of the list. Save and clear results arrive as one
 * Boolean followed by completion.
 */
package it.subito.v2.autocomplete.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import rx.Observable;
import rx.Subscriber;

import it.subito.networking.model.Geo;
import it.subito.networking.model.autocomplete.SearchSuggestion;
import it.subito.networking.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Repository for handling the locally stored autocomplete history.
 */
public class AutocompleteRepository {

    /**
     * Shared by all three inner task classes, which are non-static and reach it through the
     * enclosing instance.
     */
    private AutocompleteDbHelper dbHelper;

    /**
     * Each public method wraps a task object with Observable.create; the database work itself sits in each
     * task's call method.
     */
    public AutocompleteRepository(@NonNull Context context) {
        // Building the helper does not open the database; each task opens it on demand.
        this.dbHelper = new AutocompleteDbHelper(context);
    }

    public Observable<Boolean> saveTownSuggestion(@NonNull Geo selectedTown) {
        // The table name must match the one created in AutocompleteDbHelper.onCreate.
        return saveSuggestion("towns_suggest_history", selectedTown);
    }

    public Observable<Boolean> saveSearchSuggestion(@NonNull SearchSuggestion selectedSuggestion) {
        return saveSuggestion("search_suggest_history", selectedSuggestion);
    }

    public Observable<List<Geo>> getTownSuggestions() {
        // Rows are parsed back into Geo with Gson, so they must hold JSON written from Geo objects
        // by saveTownSuggestion.
        QueryHistoryTask<Geo> task = new QueryHistoryTask<Geo>("towns_suggest_history", Geo.class);
        return Observable.create(task);
    }

    public Observable<List<SearchSuggestion>> getSearchSuggestions() {
        QueryHistoryTask<SearchSuggestion> task = new QueryHistoryTask<SearchSuggestion>("search_suggest_history", SearchSuggestion.class);
        return Observable.create(task);
    }

    private Observable<Boolean> saveSuggestion(String tableName, Object value) {
        // The value is typed Object because both Geo and SearchSuggestion go through the same JSON
        // and hashCode handling.
        final SaveEntryTask task = new SaveEntryTask(value, tableName);
        return Observable.create(task);
    }

    /**
     * Deletes all searches and town saved by user.
     */
    public Observable<Boolean> clearHistory() {
        return Observable.create(new ClearHistoryTask());
    }

    /**
     * Deletes both tables in order; if the first delete succeeds and the second throws, search
     * history is already gone but FALSE is emitted. Errors never reach onError: they turn into
     * FALSE, followed by onCompleted.
     */
    private class ClearHistoryTask implements Observable.OnSubscribe<Boolean> {
        @Override
        public void call(Subscriber<? super Boolean> subscriber) {
            execute(subscriber);
        }

        public void execute(Subscriber<? super Boolean> subscriber) {
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // A null where clause deletes every row in the table.
                db.delete("search_suggest_history", null, null);
                db.delete("towns_suggest_history", null, null);

                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(Boolean.TRUE);
                }
            } catch (Exception e) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(Boolean.FALSE);
                }
            } finally {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onCompleted();
                }
            }
        }
    }

    /**
     * Generic over the model class so one query routine serves both tables; the class object is
     * needed because generic types are erased at runtime and Gson needs the concrete class to
     * deserialize.
     */
    private class QueryHistoryTask<T> implements Observable.OnSubscribe<List<T>> {

        private String tableName;
        private Class<T> modelClass;

        @Override
        public void call(Subscriber<? super List<T>> subscriber) {
            emitList(subscriber);
        }

        private QueryHistoryTask(String tableName, Class<T> modelClass) {
            this.tableName = tableName;
            this.modelClass = modelClass;
        }

        public void emitList(Subscriber<? super List<T>> subscriber) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Selects all columns of every row, newest first by the time value written at save.
            Cursor cursor = db.query(tableName, null, null, null, null, null, "time DESC");

            // A null or empty cursor still yields one empty list, so subscribers always get
            // exactly one onNext before completion.
            if (cursor == null || cursor.getCount() == 0) {
                emitItems(subscriber, new ArrayList<T>(0));
            } else {
                emitItems(subscriber, readItems(cursor));
            }
            // Closed after emitting; emitItems calls onNext synchronously, so the subscriber has
            // finished with the list before the cursor closes, and the list holds only parsed
            // objects, not cursor data.
            closeCursor(cursor);
        }

        private List<T> readItems(@NonNull Cursor cursor) {
            // Sized to the row count so the list does not grow while filling.
            List<T> result = new ArrayList<T>(cursor.getCount());

            // Looked up once outside the loop; both tables define the data column.
            int dataColumnIndex = cursor.getColumnIndex("data");
            if (cursor.moveToFirst()) {
                do {
                    // Extract the json from the database
                    String model = cursor.getString(dataColumnIndex);
                    // Deserialize
                    result.add(JsonUtils.gson.fromJson(model, modelClass));
                } while (cursor.moveToNext());
            }
            return result;
        }

        private void closeCursor(Cursor cursor) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        /**
         * When the subscriber has already unsubscribed, neither the list nor completion is
         * delivered.
         */
        private void emitItems(Subscriber<? super List<T>> subscriber, List<T> items) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(items);
                subscriber.onCompleted();
            }
        }
    }

    /**
     * Replaces any earlier entry with the same key and writes a new one, reporting TRUE on success
     * and FALSE when a step inside the try throws.
     */
    private class SaveEntryTask implements Observable.OnSubscribe<Boolean> {

        private final Object value;
        private final String tableName;

        public SaveEntryTask(Object value, String tableName) {
            this.value = value;
            this.tableName = tableName;
        }

        @Override
        public void call(Subscriber<? super Boolean> subscriber) {
            execute(subscriber);
        }

        public void execute(Subscriber<? super Boolean> subscriber) {
            // Opened before the try, so an exception while opening does not become a FALSE result.
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                // Identity rests only on the value's hashCode: two values with the same hashCode
                // share a key, and saving one deletes the row of the other.
                final int key = value.hashCode();
                // Remove any previous entry for the same suggestion
                db.delete(tableName, "key= ?", new String[]{String.valueOf(key)});
                // Place the values
                ContentValues values = new ContentValues();
                // Key used to check if the selected suggestion already exists in history
                values.put("key", key);
                // The model as string to persist
                values.put("data", JsonUtils.gson.toJson(value));
                // Time instant used to sort the history
                values.put("time", System.currentTimeMillis());
                // Insert into history table
                db.insert(tableName, "time", values);

                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(Boolean.TRUE);
                }
            } catch (Exception e) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(Boolean.FALSE);
                }
            } finally {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onCompleted();
                }
            }
        }
    }
}
