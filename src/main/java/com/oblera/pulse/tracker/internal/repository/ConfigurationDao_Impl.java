/*
 * Writes and reads the single Configuration row for Room. insert runs the insertion adapter inside
 * a transaction. get reads the first row with a LIMIT 1 query and rebuilds a Configuration through
 * its package-private constructor. Both methods first check that they are not being called inside
 * a suspending transaction.
 */
package com.oblera.pulse.tracker.internal.repository;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigurationDao_Impl extends ConfigurationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Configuration> __insertionAdapterOfConfiguration;

  public ConfigurationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles the INSERT OR REPLACE statement once and binds each entity into it.
    // Because _id is always 0, a second insert replaces the existing row instead of failing on the
    // primary key.
    this.__insertionAdapterOfConfiguration = new EntityInsertionAdapter<Configuration>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Configuration` (`_id`,`cis`,`data_collector`,`min_version`,`cis_refresh_interval`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Configuration value) {
        Objects.requireNonNull(value);
        stmt.bindLong(1, value.id);
        if (value.cis == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.cis);
        }
        if (value.datacollector == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.datacollector);
        }
        if (value.minVersion == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.minVersion);
        }
        if (value.cisRefreshInterval == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.cisRefreshInterval);
        }
      }
    };
  }

  // No type converters are needed, because every column is a string or an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final Configuration config) {
    __db.assertNotSuspendingTransaction();
    // The transaction makes the write all or nothing: endTransaction in finally commits only if
    // setTransactionSuccessful was reached, and otherwise rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfConfiguration.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Configuration get() {
    final String _sql = "SELECT * FROM `Configuration` LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter; a missing
      // column throws instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCis = CursorUtil.getColumnIndexOrThrow(_cursor, "cis");
      final int _cursorIndexOfDatacollector = CursorUtil.getColumnIndexOrThrow(_cursor, "data_collector");
      final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "min_version");
      final int _cursorIndexOfCisRefreshInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "cis_refresh_interval");
      final Configuration _result;
      // An empty table gives no row, so this returns null rather than DEFAULT, and callers must
      // handle null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCis;
        if (_cursor.isNull(_cursorIndexOfCis)) {
          _tmpCis = null;
        } else {
          _tmpCis = _cursor.getString(_cursorIndexOfCis);
        }
        final String _tmpDatacollector;
        if (_cursor.isNull(_cursorIndexOfDatacollector)) {
          _tmpDatacollector = null;
        } else {
          _tmpDatacollector = _cursor.getString(_cursorIndexOfDatacollector);
        }
        // isNull is checked before reading, so an SQL NULL becomes a Java null instead of the 0
        // that getInt would return.
        final Integer _tmpMinVersion;
        if (_cursor.isNull(_cursorIndexOfMinVersion)) {
          _tmpMinVersion = null;
        } else {
          _tmpMinVersion = _cursor.getInt(_cursorIndexOfMinVersion);
        }
        final Integer _tmpCisRefreshInterval;
        if (_cursor.isNull(_cursorIndexOfCisRefreshInterval)) {
          _tmpCisRefreshInterval = null;
        } else {
          _tmpCisRefreshInterval = _cursor.getInt(_cursorIndexOfCisRefreshInterval);
        }
        // The stored _id is passed through to the constructor, which asserts that it is 0.
        _result = new Configuration(_tmpId,_tmpCis,_tmpDatacollector,_tmpMinVersion,_tmpCisRefreshInterval);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so both happen even when
      // reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
