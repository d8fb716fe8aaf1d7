/*
 * Defines the SQLite schema for two tables as string constants. The notification table has one
 * TEXT column per notification attribute and an INTEGER time column. The data table holds
 * key/value rows, each carrying an INTEGER notification_id. The create and drop statements are
 * assembled from the column-name constants in the nested classes, so changing a constant changes
 * the generated SQL. Each table has a matching create and drop statement.
 */
package com.oblera.knocker.android.storage;

import android.provider.BaseColumns;

final class StorageDBContract {
    private static final String TEXT_TYPE = " TEXT";
    private static final String COMMA_SEP = ", ";
    private static final String INTEGER_TYPE = " INTEGER";
    /**
     * Every type constant starts with a space and COMMA_SEP separates the columns. The last column
     * is closed by " )" rather than a separator, so a new column must go before COLUMN_NAME_TIME,
     * or the closing parenthesis must move.
     */
    final static String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + Entry.TABLE_NAME + " (" +
                    Entry._ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    Entry.COLUMN_NAME_NOTIFICATION_ID + TEXT_TYPE + COMMA_SEP +
                    Entry.COLUMN_NAME_NOTIFICATION_USER_ID + TEXT_TYPE + COMMA_SEP +
                    Entry.COLUMN_NAME_SERVICE_ID + TEXT_TYPE + COMMA_SEP +
                    Entry.COLUMN_NAME_REQUEST_ID + TEXT_TYPE + COMMA_SEP +
                    Entry.COLUMN_NAME_EVENT_ID + TEXT_TYPE + COMMA_SEP +
                    Entry.COLUMN_NAME_SITE_NAME + TEXT_TYPE + COMMA_SEP +
                    Entry.COLUMN_NAME_CONTENT_TYPE + TEXT_TYPE + COMMA_SEP +
                    Entry.COLUMN_NAME_CONTENT_ID + TEXT_TYPE + COMMA_SEP +
                    Entry.COLUMN_NAME_CONTENT + TEXT_TYPE + COMMA_SEP +
                    Entry.COLUMN_NAME_PRODUCT + TEXT_TYPE + COMMA_SEP +
                    Entry.COLUMN_NAME_TIME + INTEGER_TYPE + " )";

    /**
     * IF EXISTS lets the drop run without error when the table was never created.
     */
    final static String SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS " + Entry.TABLE_NAME;

    final static String SQL_CREATE_DATA_ENTRIES =
            "CREATE TABLE " + DataEntry.TABLE_NAME + " (" +
                    DataEntry._ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    DataEntry.COLUMN_NAME_NOTIFICATION_ENTRY_ID + INTEGER_TYPE + COMMA_SEP +
                    DataEntry.COLUMN_NAME_KEY + TEXT_TYPE + COMMA_SEP +
                    DataEntry.COLUMN_NAME_VALUE + TEXT_TYPE + " )";
    final static String SQL_DELETE_DATA_ENTRIES = "DROP TABLE IF EXISTS " + DataEntry.TABLE_NAME;

    /* Inner class that defines the table contents */
    static class Entry implements BaseColumns {
        final static String TABLE_NAME = "notification";
        final static String COLUMN_NAME_NOTIFICATION_ID = "notification_id";
        final static String COLUMN_NAME_NOTIFICATION_USER_ID = "notification_user_id";
        /**
         * The constant name and the stored column name differ: the column is actually called
         * "site_id".
         */
        final static String COLUMN_NAME_SERVICE_ID = "site_id";
        final static String COLUMN_NAME_REQUEST_ID = "request_id";
        final static String COLUMN_NAME_EVENT_ID = "event_id";
        final static String COLUMN_NAME_SITE_NAME = "site_name";
        final static String COLUMN_NAME_CONTENT_TYPE = "content_type";
        final static String COLUMN_NAME_CONTENT_ID = "content_id";
        final static String COLUMN_NAME_CONTENT = "content";
        final static String COLUMN_NAME_PRODUCT = "product";
        /**
         * The SQL column is named "date" and is declared INTEGER in SQL_CREATE_ENTRIES, unlike the
         * TEXT columns above.
         */
        final static String COLUMN_NAME_TIME = "date";
    }

    /**
     * Like Entry, this class gets its _ID column from BaseColumns. Its "notification_id" column
     * has the same name as one in the notification table, but it is declared INTEGER here instead
     * of TEXT.
     */
    static class DataEntry implements BaseColumns {
        final static String TABLE_NAME = "notifdata";
        final static String COLUMN_NAME_NOTIFICATION_ENTRY_ID = "notification_id";
        final static String COLUMN_NAME_KEY = "key";
        final static String COLUMN_NAME_VALUE = "value";
    }

}
