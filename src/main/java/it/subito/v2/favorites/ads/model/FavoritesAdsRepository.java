/*
 * Stores favorite ads in the favorites_ad SQLite table and exposes each read and write as an
 * RxJava 1 Observable built with Observable.create, so no database work runs until something
 * subscribes. Each public method wraps an inner OnSubscribe whose call method takes the lock on
 * dbHelper, opens a database, runs one query, insert or delete, closes the database and reports
 * the outcome to the subscriber. Writes serialize a FavoriteAd to JSON in the ad_body column with
 * legacy set to 0. The reading classes share FavoriteAdsCursorReader, which turns rows back into
 * FavoriteAd objects and parses rows flagged as legacy from a separate JSON layout. Removal and
 * favorite checks match both the current URN and the legacy URN of an ad.
 */
package it.subito.v2.favorites.ads.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import it.subito.networking.model.Ad;
import it.subito.networking.model.common.DataValue;
import it.subito.networking.model.common.Image;
import it.subito.networking.utils.JsonUtils;
import it.subito.confs.ErrorReporter;
import it.subito.v2.utils.AdUtils;
import it.subito.v2.utils.RxUtils;
import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FavoritesAdsRepository {

    /**
     * Every inner class uses this one object both to get database connections and as the monitor
     * it synchronizes on, so operations issued through one repository run one at a time; a second
     * repository builds its own helper and therefore holds a separate lock.
     */
    private final FavoriteAdsDbHelper dbHelper;

    public FavoritesAdsRepository(Context context) {
        dbHelper = new FavoriteAdsDbHelper(context);
    }

    /**
     * Remove a single ad
     */
    public Observable<Boolean> removeAd(Ad ad) {
        // Deletes rows stored under either the ad's URN or its legacy URN; emits true only when at
        // least one row was removed, otherwise the sequence just completes with no value.
        return Observable.create(new RemoveAdOnSubscribe(ad));
    }

    public Observable<Boolean> removeById(String adId){
        // Unlike removeAd, this matches only the exact id string given, with no legacy form added.
        return Observable.create(new RemoveIdOnSubscribe(adId));
    }

    /**
     * Remove all the favorites ad of a category
     *
     * @return true if the operation succeed
     */
    public Observable<Boolean> removeByCategory(String categoryName) {
        // Passing null deletes every favorite, whatever its category.
        return Observable.create(new RemoveCategoryOnSubscribe(categoryName));
    }

    /**
     * Add an ad to the favorites.
     */
    public Observable<Boolean> addAd(Ad ad) {
        // Stores a reduced FavoriteAd snapshot of the ad, stamped with the current time so it
        // sorts first in the reads below.
        return Observable.create(new AddAdOnSubscribe(ad));
    }

    /**
     * Check if the specified ad is favorite
     */
    public Observable<Boolean> isFavorite(Ad ad) {
        // Emits false when neither the current nor the legacy id of the ad is stored.
        return Observable.create(new IsFavoriteOnSubscribe(ad));
    }

    /**
     * Get all the ads of a certain category or all of them if categoryText is null.
     */
    public Observable<List<FavoriteAd>> getAdsByCategory(String categoryText) {
        return Observable.create(new GetAdsByCategoryOnSubscribe(categoryText));
    }


    /**
     * Get a single ad
     */
    public Observable<FavoriteAd> getAd(String adId) {
        // Emits null rather than an error when no row has the given id.
        return Observable.create(new GetAdOnSubscribe(adId));
    }

    public Observable<List<String>> getCategories(){
        // Each category key appears once, however many favorites it holds.
        return Observable.create(new GetCategoriesOnSubscribe());
    }

    public Observable<Set<String>> getAdIds(){
        // The result is a HashSet, so the newest-first order of the query is not kept.
        return Observable.create(new AdIdsOnSubscribe());
    }

    private class AdIdsOnSubscribe implements Observable.OnSubscribe<Set<String>>{

        /**
         * RxJava calls this once per subscription, so every subscriber triggers a fresh query.
         */
        @Override
        public void call(Subscriber<? super Set<String>> subscriber) {
            emitAdIds(subscriber);
        }

        public void emitAdIds(Subscriber<? super Set<String>> subscriber){
            synchronized (dbHelper) {
                try {
                    SQLiteDatabase db = dbHelper.getReadableDatabase();

                    // The null projection fetches all columns, although readIds only reads ad_id.
                    Cursor cursor = db.query(
                            "favorites_ad", null,
                            null, null, null, null,
                            "time DESC");

                    // An empty table yields an empty set instead of an error.
                    if (cursor == null || cursor.getCount() == 0) {
                        RxUtils.emit(subscriber, new HashSet<String>());
                    } else {
                        RxUtils.emit(subscriber, readIds(cursor));
                    }

                    // The cursor and database are closed only after emitting; if the query or the
                    // emit throws, these lines are skipped and the catch below takes over.
                    RxUtils.closeCursor(cursor);
                    db.close();
                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }

        }

        private Set<String> readIds(Cursor cursor) {
            Set<String> ids = new HashSet<>();

            // The column index is looked up by name once, before the loop.
            int adIdColumnIdx = cursor.getColumnIndex("ad_id");

            // The cursor starts before the first row, so moveToNext visits every row, including
            // the first.
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(adIdColumnIdx));
            }

            return ids;
        }
    }

    private class GetCategoriesOnSubscribe implements Observable.OnSubscribe<List<String>> {

        @Override
        public void call(Subscriber<? super List<String>> subscriber) {
            emitCategories(subscriber);
        }

        public void emitCategories(Subscriber<? super List<String>> subscriber) {

            synchronized (dbHelper) {
                try {
                    SQLiteDatabase db = dbHelper.getReadableDatabase();

                    // The leading true makes the query DISTINCT, and ad_cat is the only projected
                    // column, which is why readCategories reads column 0.
                    Cursor cursor = db.query(true,
                            "favorites_ad",
                            new String[]{"ad_cat"},
                            null, null, null, null,
                            "time DESC",
                            null);

                    if (cursor == null || cursor.getCount() == 0) {
                        RxUtils.emit(subscriber, Collections.<String>emptyList());
                    } else {
                        RxUtils.emit(subscriber, readCategories(cursor));
                    }

                    RxUtils.closeCursor(cursor);
                    db.close();
                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }

        private List<String> readCategories(Cursor cursor) {
            // Capacity is sized to the row count, which here equals the number of distinct
            // categories.
            List<String> result = new ArrayList<>(cursor.getCount());

            // moveToFirst returns false on an empty cursor, which keeps the do-while from reading
            // a row that isn't there.
            if (cursor.moveToFirst()) {
                do {
                    result.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }

            return result;

        }
    }

    /**
     * Base class for GetAdOnSubscribe and GetAdsByCategoryOnSubscribe that turns cursor rows into
     * FavoriteAd objects; rows whose legacy column is 1 go through the old JSON layout, all others
     * go through Gson.
     */
    private class FavoriteAdsCursorReader {
        protected List<FavoriteAd> readAds(@NonNull Cursor cursor) {
            List<FavoriteAd> result = new ArrayList<>(cursor.getCount());

            int adIdColumnIdx = cursor.getColumnIndex("ad_id");
            int categoryColumnIdx = cursor.getColumnIndex("ad_cat");
            int bodyColumnIdx = cursor.getColumnIndex("ad_body");
            // Rows written by AddAdOnSubscribe always carry 0 in this column.
            int legacySubsumerColumnIdx = cursor.getColumnIndex("legacy");

            if (cursor.moveToFirst()) {
                do {
                    FavoriteAd ad = null;

                    String id = cursor.getString(adIdColumnIdx);
                    String adBody = cursor.getString(bodyColumnIdx);
                    String category = cursor.getString(categoryColumnIdx);

                    // Any value other than 1, including 0, takes the Gson path.
                    boolean isLegacy = cursor.getInt(legacySubsumerColumnIdx) == 1;

                    if (isLegacy) {
                        ad = parseLegacyAd(id, category, adBody);
                    } else {
                        ad = parseAd(id, category, adBody);
                    }

                    // A null here comes from parseLegacyAd failing on a row; that row is skipped,
                    // so the list can be shorter than the cursor.
                    if (ad != null) {
                        result.add(ad);
                    }

                } while (cursor.moveToNext());
            }

            return result;
        }

        /**
         * Expects a JSON object with a string subject, an optional price object holding value and
         * an optional image object holding standard; for example
         * {"subject":"Bike","price":{"value":"100"}} gives subject Bike, price 100 and an empty
         * image URI.
         */
        private FavoriteAd parseLegacyAd(String id, String category, String adBody) {
            FavoriteAd result = null;

            try {

                JsonParser parser = new JsonParser();

                JsonObject adObj = parser.parse(adBody).getAsJsonObject();

                // A missing subject throws here; the catch below turns that into a null result.
                String subject = adObj.getAsJsonPrimitive("subject").getAsString();
                String price = "";

                JsonObject priceObj = adObj.getAsJsonObject("price");
                // getAsJsonObject returns null when the member is absent, so a missing price
                // leaves the empty string; a price present but not an object throws and is caught
                // below.
                if (priceObj != null) {
                    price = priceObj.getAsJsonPrimitive("value").getAsString();
                }

                String imageUri = "";

                JsonObject imageObj = adObj.getAsJsonObject("image");
                if (imageObj != null) {
                    imageUri = imageObj.getAsJsonPrimitive("standard").getAsString();
                }

                // The geo text slot is left empty and the final flag is true, where
                // AddAdOnSubscribe passes false.
                result = new FavoriteAd(id, subject, price, category, imageUri, "", true);

            } catch (Exception e) {
                // Errors are logged and reported but not rethrown, so one unreadable legacy row
                // does not fail the whole read.
                timber.log.Timber.d(e);
                ErrorReporter.getInstance().report((Throwable) e);
            }

            return result;
        }

        private FavoriteAd parseAd(String id, String category, String adBody) {
            // ad_body is written by AddAdOnSubscribe with the same JsonUtils.gson, so every field
            // comes back from the JSON body rather than from the id and category columns; a Gson
            // exception here is not caught locally and reaches the caller's catch, which calls
            // onError.
            return JsonUtils.gson.fromJson(adBody, FavoriteAd.class);
        }
    }


    private class GetAdOnSubscribe extends FavoriteAdsCursorReader implements Observable.OnSubscribe<FavoriteAd> {

        private String adId;

        private GetAdOnSubscribe(String adId) {
            this.adId = adId;
        }

        @Override
        public void call(Subscriber<? super FavoriteAd> subscriber) {
            emitGetAd(subscriber);
        }

        public void emitGetAd(Subscriber<? super FavoriteAd> subscriber) {

            synchronized (dbHelper) {
                try {
                    SQLiteDatabase db = dbHelper.getReadableDatabase();

                    String where = "ad_id =?";
                    String[] whereArgs = new String[]{adId};
                    String orderBy = "time DESC";

                    // With time DESC, the most recently added row comes first when several share
                    // the id, so get(0) below picks the newest.
                    Cursor cursor = db.query("favorites_ad", null,
                            where,
                            whereArgs,
                            null, null,
                            orderBy);

                    // The inner try/finally closes the cursor and database even when emitting
                    // throws; the outer catch then reports the exception.
                    try {
                        if (cursor == null || cursor.getCount() == 0) {
                            RxUtils.emit(subscriber, null);
                        } else {
                            // readAds walks the whole cursor, though only the first element is
                            // emitted.
                            List<FavoriteAd> adList = readAds(cursor);

                            RxUtils.emit(subscriber, adList.get(0));
                        }
                    } finally {
                        RxUtils.closeCursor(cursor);
                        db.close();
                    }
                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }
    }

    private class GetAdsByCategoryOnSubscribe extends FavoriteAdsCursorReader implements Observable.OnSubscribe<List<FavoriteAd>> {

        private String category;

        private GetAdsByCategoryOnSubscribe(String category) {
            this.category = category;
        }

        @Override
        public void call(Subscriber<? super List<FavoriteAd>> subscriber) {
            emitGetAdsByCategory(subscriber);
        }

        public void emitGetAdsByCategory(Subscriber<? super List<FavoriteAd>> subscriber) {

            synchronized (dbHelper) {
                try {
                    SQLiteDatabase db = dbHelper.getReadableDatabase();

                    String where = null;
                    String[] whereArgs = null;

                    // A null category leaves where and whereArgs null, so every row is returned,
                    // newest first.
                    if (category != null) {
                        where = "ad_cat =?";
                        whereArgs = new String[]{category};
                    }

                    String orderBy = "time DESC";

                    Cursor cursor = db.query("favorites_ad", null,
                            where,
                            whereArgs,
                            null, null,
                            orderBy);

                    // Same close-on-every-path structure as GetAdOnSubscribe.
                    try {
                        if (cursor == null || cursor.getCount() == 0) {
                            // No matching rows gives an empty list, not an error.
                            RxUtils.emit(subscriber, Collections.<FavoriteAd>emptyList());
                        } else {
                            RxUtils.emit(subscriber, readAds(cursor));
                        }
                    } finally {
                        RxUtils.closeCursor(cursor);
                        db.close();
                    }
                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }
    }

    private class AddAdOnSubscribe implements Observable.OnSubscribe<Boolean> {

        private Ad ad;

        public AddAdOnSubscribe(Ad ad) {
            this.ad = ad;
        }

        @Override
        public void call(Subscriber<? super Boolean> subscriber) {
            emitAddAd(subscriber);
        }

        public void emitAddAd(Subscriber<? super Boolean> subscriber) {

            synchronized (dbHelper) {

                try {
                    ContentValues values = new ContentValues();
                    SQLiteDatabase db = dbHelper.getWritableDatabase();

                    //get the image
                    String standardResolutionImageUri = "";
                    // Only the first image is used, at BIG scale; with no images or no BIG scale
                    // the URI stays empty.
                    List<Image> images = ad.getImages();
                    if (images.size() > 0) {
                        Image.Scale standardResolutionImage = images.get(0).getScale(Image.ScaleType.BIG);
                        if (standardResolutionImage != null) {
                            standardResolutionImageUri = standardResolutionImage.getUri();
                        }
                    }

                    String displayGeoText = null;

                    // Geo text is built only when both geo and city are present; for example a
                    // display label Rho and short name MI give "Rho (MI)". Otherwise null is
                    // stored.
                    if (ad.getGeo() != null && ad.getGeo().getCity() != null) {
                        displayGeoText = ad.getGeo().getDisplayLabel() + " (" + ad.getGeo().getCity().getShortName() + ")";
                    }

                    String price = "";
                    // Takes the first value under the /price URI, or leaves an empty price when
                    // there is none.
                    DataValue priceValue = ad.getFirstValueByUri("/price");
                    if (priceValue != null) {
                        price = priceValue.getValue();
                    }

                    // The category key is what goes into ad_cat, so removeByCategory and
                    // getAdsByCategory must be given keys in the same form.
                    String category = ad.getCategory().getKey();

                    String adId = ad.getUrn();

                    FavoriteAd favoriteAd = new FavoriteAd(adId, ad.getSubject(), price,
                            category, standardResolutionImageUri, displayGeoText, false);

                    // The JSON body holds the full snapshot read back by parseAd; ad_id and ad_cat
                    // repeat parts of it as plain columns so queries can filter on them.
                    values.put("ad_body", JsonUtils.gson.toJson(favoriteAd));
                    values.put("ad_id", adId);
                    values.put("ad_cat", category);
                    // This timestamp drives the time DESC ordering used by every read.
                    values.put("time", System.currentTimeMillis());
                    // Marks the row as current, which sends it through parseAd on read.
                    values.put("legacy", 0);

                    db.insert("favorites_ad", null, values);

                    // The database is closed before the subscriber is notified, while the lock on
                    // dbHelper is still held.
                    db.close();

                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(true);
                    }

                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                } finally {
                    // This runs after both the success and the error path, so the subscriber is
                    // completed in either case unless it has unsubscribed.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                }
            }
        }
    }

    public class RemoveCategoryOnSubscribe implements Observable.OnSubscribe<Boolean> {

        private String category;

        public RemoveCategoryOnSubscribe(String category) {
            this.category = category;
        }

        @Override
        public void call(Subscriber<? super Boolean> subscriber) {
            emitRemoveCategory(subscriber);
        }

        public void emitRemoveCategory(Subscriber<? super Boolean> subscriber) {
            synchronized (dbHelper){
                try {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    int affectedRows;

                    // A null category clears the whole table.
                    if (category == null) {
                        // delete all
                        affectedRows = db.delete("favorites_ad",
                                null,
                                null);
                    } else {
                        affectedRows = db.delete(
                                "favorites_ad",
                                "ad_cat=? ",
                                new String[]{category});
                    }

                    db.close();

                    // When no rows match, no value is emitted and the finally block just completes
                    // the subscriber, giving an empty sequence.
                    if (affectedRows > 0 && !subscriber.isUnsubscribed()) {
                        subscriber.onNext(true);
                    }


                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                } finally {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                }
            }
        }
    }

    public class RemoveAdOnSubscribe implements Observable.OnSubscribe<Boolean> {

        private Ad ad;

        public RemoveAdOnSubscribe(Ad ad) {
            this.ad = ad;
        }

        @Override
        public void call(Subscriber<? super Boolean> subscriber) {
            emitRemoveAd(subscriber);
        }

        public void emitRemoveAd(Subscriber<? super Boolean> subscriber) {
            synchronized (dbHelper) {
                try {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();

                    // The legacy URN from AdUtils is passed as a second argument, so a favorite
                    // saved under either id form is removed.
                    String legacyUrn = AdUtils.getLegacyUrn(ad);

                    int affectedRows = db.delete(
                            "favorites_ad",
                            "ad_id=? OR ad_id=?",
                            new String[]{ad.getUrn(), legacyUrn});

                    // Closed before notifying, as in the other write operations.
                    db.close();

                    if (affectedRows > 0 && !subscriber.isUnsubscribed()) {
                        subscriber.onNext(true);
                    }

                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                } finally {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                }
            }
        }

    }

    public class RemoveIdOnSubscribe implements Observable.OnSubscribe<Boolean> {

        private final String id;

        public RemoveIdOnSubscribe(String id){
            this.id = id;
        }

        @Override
        public void call(Subscriber<? super Boolean> subscriber) {
            emitRemoveId(subscriber);
        }

        public void emitRemoveId(Subscriber<? super Boolean> subscriber) {
            synchronized (dbHelper) {
                try {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();

                    // Matches the exact id only; one call can still remove several rows if the
                    // same id was stored more than once.
                    int affectedRows = db.delete(
                            "favorites_ad",
                            "ad_id=?",
                            new String[]{id});

                    db.close();

                    // Zero deleted rows gives an empty, completed sequence rather than false.
                    if (affectedRows > 0 && !subscriber.isUnsubscribed()) {
                        subscriber.onNext(true);
                    }

                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                } finally {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                }
            }
        }
    }


    public class IsFavoriteOnSubscribe implements Observable.OnSubscribe<Boolean> {

        private Ad ad;

        public IsFavoriteOnSubscribe(Ad ad) {
            this.ad = ad;
        }

        @Override
        public void call(Subscriber<? super Boolean> subscriber) {
            emitIsFavorite(subscriber);
        }

        public void emitIsFavorite(Subscriber<? super Boolean> subscriber) {

            synchronized (dbHelper) {
                try {

                    SQLiteDatabase db = dbHelper.getReadableDatabase();


                    // Both id forms are checked so favorites saved under the older id still count.
                    String legacyUrn = AdUtils.getLegacyUrn(ad);

                    // COUNT(*) with no GROUP BY yields a single row, so a cursor with one row is
                    // the normal case.
                    String query = "SELECT COUNT(*) FROM favorites_ad WHERE ad_id=? OR ad_id=?";


                    Cursor cursor = db.rawQuery(query, new String[]{ad.getUrn(), legacyUrn});


                    DatabaseUtils.dumpCursorToString(cursor);

                    // A null cursor, or any row count other than one, is reported as not favorite
                    // instead of as an error.
                    if (cursor == null || cursor.getCount() != 1){

                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(false);
                        }

                    } else {

                        // Moves to the single result row before reading column 0, the count.
                        cursor.moveToFirst();

                        // Any count of one or more reports the ad as favorite, including when
                        // both the current and the legacy id are stored.
                        boolean isFavorite = cursor.getInt(0) >= 1;

                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(isFavorite);
                        }

                    }

                    // Both are closed after the value is emitted; if anything above throws, these
                    // lines are skipped and the catch reports the exception.
                    RxUtils.closeCursor(cursor);
                    db.close();

                } catch (Exception e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                } finally {
                    // Completion follows either the emitted value or the error, unless the
                    // subscriber has already unsubscribed.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                }
            }
        }
    }
}
