/*
 * Exposes the saved searches as RxJava Observables for loading, saving, checking existence and
 * deleting. Each Observable is built with Observable.create, so its database work runs again each
 * time it is subscribed to. Every action locks on the shared dbHelper, opens the database, does
 * one query or write and closes it again before releasing the lock. A search is identified by
 * SearchRequestParams.hashCode() in the hash column, which saving writes and the existence check
 * and delete match on, while loading parses the JSON in the query column.
 */
package it.subito.v2.favorites.searches.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import rx.Subscriber;

import it.subito.confs.ErrorReporter;
import it.subito.networking.model.search.SearchRequestParams;
import it.subito.networking.utils.JsonUtils;
import it.subito.v2.utils.RxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavoriteSearchesRepository {

    /**
     * Created once per repository and also used as the lock, so the actions of one repository
     * never touch the database at the same time.
     */
    private final FavoriteSearchesDbHelper dbHelper;


    public FavoriteSearchesRepository(Context context) {
        this.dbHelper = new FavoriteSearchesDbHelper(context);
    }

    public rx.Observable<List<SearchRequestParams>> getSavedSearches() {
        return rx.Observable.create(new LoadSearchesAction());
    }

    public rx.Observable<Boolean> saveSearch(SearchRequestParams params) {
        return rx.Observable.create(new SaveSearchAction(params));
    }

    public rx.Observable<Boolean> isSearchSaved(SearchRequestParams params) {
        return rx.Observable.create(new ExistsSearchAction(params));
    }

    public rx.Observable<Boolean> removeSearch(SearchRequestParams params) {
        return rx.Observable.create(new DeleteSearchAction(params));
    }

    /**
     * Load all the saved searches from the repository.
     */
    private class LoadSearchesAction implements rx.Observable.OnSubscribe<List<SearchRequestParams>> {

        public LoadSearchesAction() {
        }

        @Override
        public void call(Subscriber<? super List<SearchRequestParams>> subscriber) {
            fetchAll(subscriber);
        }

        public void fetchAll(Subscriber<? super List<SearchRequestParams>> subscriber) {
            Cursor cursor = null;
            SQLiteDatabase db = null;

            synchronized (dbHelper) {
                db = dbHelper.getReadableDatabase();
                // Only rows with legacy 0 are listed, newest first by the time column written on
                // save.
                cursor = db.query("saved_search", null, "legacy = 0", // cursor to only return rows which
                        // should be available for new app version
                        null, null, null, "time DESC");

                // No cursor or no rows delivers an empty list rather than an error.
                if (cursor == null || cursor.getCount() == 0) {
                    RxUtils.deliverResult(subscriber, Collections.<SearchRequestParams>emptyList());
                } else {
                    RxUtils.deliverResult(subscriber, readAll(cursor));
                }

                // Closed while still holding the lock, so another action opens the database only
                // after this one has finished with it.
                RxUtils.closeQuietly(cursor);
                db.close();
            }

        }

        /**
         * Rows whose JSON cannot be parsed are reported and skipped, so three rows with one
         * unreadable give a list of two rather than a failed load.
         */
        private List<SearchRequestParams> readAll(Cursor cursor) {
            final List<SearchRequestParams> searches = new ArrayList<>();
            final int index = cursor.getColumnIndex("query");

            if (cursor.moveToFirst()) {
                do {
                    SearchRequestParams params = parseParams(cursor.getString(index));
                    if (params != null) {
                        searches.add(params);
                    }
                } while (cursor.moveToNext());
            }

            return searches;
        }

        /**
         * Returns null, after reporting the error, when Gson throws on the stored text.
         */
        private SearchRequestParams parseParams(String query) {
            SearchRequestParams requestParams = null;
            try {
                requestParams = JsonUtils.gson.fromJson(query, SearchRequestParams.class);
            } catch (Exception ex) {
                ErrorReporter.getInstance().report(ex);
            }

            return requestParams;
        }
    }

    /**
     * Save a new search to the repository.
     */
    private class SaveSearchAction implements rx.Observable.OnSubscribe<Boolean> {

        private SearchRequestParams params;

        public SaveSearchAction(SearchRequestParams params) {
            this.params = params;
        }


        @Override
        public void call(Subscriber<? super Boolean> subscriber) {
            save(subscriber);
        }


        public void save(Subscriber<? super Boolean> subscriber) {
            synchronized (dbHelper) {
                try {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();

                    ContentValues values = new ContentValues();
                    values.put("query", JsonUtils.gson.toJson(params));
                    // There is no uniqueness check, so saving the same search twice inserts two
                    // rows with the same hash; the existence check and delete both cope with that.
                    values.put("hash", params.hashCode());
                    values.put("legacy", 0); //only save new entries as non legacy values
                    // Milliseconds since the epoch; LoadSearchesAction sorts on this column.
                    values.put("time", System.currentTimeMillis());

                    db.insert("saved_search", null, values);
                    db.close();

                    // On success the subscriber gets true, and the finally block then completes
                    // it.
                    notifyTerminated(subscriber);

                } catch (Exception ex) {
                    notifyError(subscriber, ex);
                } finally {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                }
            }
        }

        /**
         * Emits true only while someone is still subscribed.
         */
        private void notifyTerminated(Subscriber<? super Boolean> subscriber) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(true);
            }
        }

        private void notifyError(Subscriber<? super Boolean> subscriber, Throwable error) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(error);
            }
        }
    }

    /**
     * Emits whether at least one row has the same hash as params, matching on hash alone with no
     * legacy filter, unlike the load.
     */
    public class ExistsSearchAction implements rx.Observable.OnSubscribe<Boolean> {

        private SearchRequestParams params;

        public ExistsSearchAction(SearchRequestParams params) {
            this.params = params;
        }

        @Override
        public void call(Subscriber<? super Boolean> subscriber) {
            checkExists(subscriber);
        }

        public void checkExists(
                Subscriber<? super Boolean> subscriber) {
            synchronized (dbHelper) {
                try {
                    SQLiteDatabase db = dbHelper.getReadableDatabase();

                    // The int hash is concatenated into the SQL, so a negative value such as -42
                    // gives WHERE hash= -42 and needs no quoting.
                    Cursor cursor = db.rawQuery(
                            "SELECT COUNT(*) FROM saved_search WHERE hash= " + params.hashCode(),
                            null);

                    // COUNT(*) returns one row, and the result is true for any count above 0, so
                    // matching rows from a double save still give true.
                    if (cursor != null && cursor.getCount() == 1) {
                        cursor.moveToFirst();
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(cursor.getInt(0) > 0);
                        }
                    } else {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(false);
                        }
                    }

                    RxUtils.closeQuietly(cursor);
                    db.close();
                } catch (Exception ex) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(ex);
                    }
                } finally {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                }
            }
        }
    }

    /**
     * Delete an existing saved search.
     */
    private class DeleteSearchAction implements rx.Observable.OnSubscribe<Boolean> {

        private SearchRequestParams params;

        public DeleteSearchAction(SearchRequestParams params) {
            this.params = params;
        }

        @Override
        public void call(Subscriber<? super Boolean> subscriber) {
            deleteMatching(subscriber);
        }

        /**
         * Removes every row whose hash matches params, so duplicate saves of one search all go at
         * once. True is emitted only when at least one row was deleted; when none matched, the
         * subscriber just completes with no value.
         */
        public void deleteMatching(
                Subscriber<? super Boolean> subscriber) {
            synchronized (dbHelper) {
                try {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    int result = db.delete("saved_search", "hash= " + params.hashCode(), null);
                    db.close();
                    if (result > 0) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(true);
                        }
                    }
                } catch (Exception ex) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(ex);
                    }
                } finally {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                }
            }
        }
    }


}
