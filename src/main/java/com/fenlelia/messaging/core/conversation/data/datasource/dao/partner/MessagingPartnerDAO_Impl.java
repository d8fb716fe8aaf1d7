/*
 * Stores and reads partner rows in the partners table of a Room database, converting each row to
 * and from PartnerModel. The constructor builds one insert adapter, one update adapter and two
 * reusable statements, all tied to the shared database held in __db. The writers hand their work
 * to CoroutinesRoom.execute and open their own transaction inside the callable, resuming the
 * caller's Continuation with a row id or an affected-row count. The readers return a Flow that
 * runs its query once per emission and again whenever a listed table changes. When no row matches,
 * a reader emits null.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.partner;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenlelia.messaging.core.common.data.database.typeconverter.DateTypeConverter;
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every persistence path goes through the same __db; the adapters and shared statements below are
 * built once per instance and reused for every call.
 */
@SuppressWarnings("unchecked")
public final class MessagingPartnerDAO_Impl implements MessagingPartnerDAO {
  /**
   * Database handle shared by every adapter, statement and query below; each transaction begun on
   * it in a method is ended in that same method's finally block.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter created in the constructor; its statement skips a conflicting row rather than
   * failing.
   */
  private final EntityInsertionAdapter<PartnerModel> __insertionAdapterOfPartnerModel;

  /**
   * Converter used in both directions: Date to Long when binding the update-at column, and Long
   * back to Date when reading it. It is created here in a field, which is why
   * getRequiredConverters reports none.
   */
  private final DateTypeConverter __dateTypeConverter = new DateTypeConverter();

  /**
   * Update adapter that matches rows by id; handle returns how many rows changed.
   */
  private final EntityDeletionOrUpdateAdapter<PartnerModel> __updateAdapterOfPartnerModel;

  /**
   * Reusable compiled statement for wiping the table; acquire and release must be paired around
   * each use so the statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPartners;

  /**
   * Reusable statement that sets the block flag for one userServerId; its two placeholders are
   * refilled on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkAsBlocked;

  public MessagingPartnerDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPartnerModel = new EntityInsertionAdapter<PartnerModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders follow the column order. nullif(?, 0) turns a model id of 0 into NULL, so a
        // PartnerModel with id 0 is inserted without an explicit id, while an id such as 42 passes
        // through unchanged. OR IGNORE makes a row that breaks a constraint, such as a duplicate
        // key, be skipped silently instead of throwing.
        return "INSERT OR IGNORE INTO `partners` (`userServerId`,`name`,`profilePictureUrl`,`id`,`isBlock`,`isBlockSync`,`user_update_at`) VALUES (?,?,?,nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PartnerModel value) {
        // The server id is bound directly, while name and picture URL map Java null to SQL NULL.
        statement.bindString(1, value.getUserServerId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getProfilePictureUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getProfilePictureUrl());
        }
        statement.bindLong(4, value.getId());
        final int _tmp;
        // SQLite has no boolean type, so flags are stored as 1 or 0; the readers turn any nonzero
        // value back into true.
        _tmp = value.isBlock() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isBlockSync() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        // A null update time is stored as NULL; otherwise the converter's Long is stored.
        final Long _tmp_2 = __dateTypeConverter.dateToTimestamp(value.getUpdateAt());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfPartnerModel = new EntityDeletionOrUpdateAdapter<PartnerModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Positions 1 to 7 get the same values as the insert, and position 8 repeats the id for
        // the WHERE clause, so the id column is rewritten with its own value. OR REPLACE means
        // that if the new values collide with a unique constraint held by another row, that other
        // row is deleted so this update can go ahead.
        return "UPDATE OR REPLACE `partners` SET `userServerId` = ?,`name` = ?,`profilePictureUrl` = ?,`id` = ?,`isBlock` = ?,`isBlockSync` = ?,`user_update_at` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PartnerModel value) {
        statement.bindString(1, value.getUserServerId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getProfilePictureUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getProfilePictureUrl());
        }
        statement.bindLong(4, value.getId());
        final int _tmp;
        _tmp = value.isBlock() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isBlockSync() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        final Long _tmp_2 = __dateTypeConverter.dateToTimestamp(value.getUpdateAt());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        // Position 8 feeds WHERE id = ?; a model whose id matches no row changes nothing, and
        // handle reports 0.
        statement.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllPartners = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every partner row is removed and the change count equals the number
        // deleted.
        final String _query = "delete from partners";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAsBlocked = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder 1 is the flag and placeholder 2 the server id; markAsBlocked binds them in
        // that order.
        final String _query = "update partners set isBlock = ? where userServerId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertPartner(final PartnerModel partnerModel,
      final Continuation<? super Long> $completion) {
    // The true flag tells CoroutinesRoom to run the callable on the database's transaction
    // executor; the Continuation is resumed with the callable's return value or its exception.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The transaction begins before the insert and is marked successful only after it returns,
        // so if insertAndReturnId throws, endTransaction in the finally block rolls the insert
        // back.
        __db.beginTransaction();
        try {
          // Gives the new row id; when OR IGNORE skips a conflicting row nothing is inserted and
          // the reported id is -1.
          final Long _result = __insertionAdapterOfPartnerModel.insertAndReturnId(partnerModel);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePartner(final PartnerModel partnerModel,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the model and runs the UPDATE, returning the number of rows changed, 0
          // when no row has that id.
          final int _total = __updateAdapterOfPartnerModel.handle(partnerModel);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllPartners(final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // The shared statement is acquired outside the transaction and released in the outer
        // finally, so it is returned for reuse even when the delete or the transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPartners.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the count of removed rows, for example 0 on a table that
            // is already empty.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllPartners.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object markAsBlocked(final String userServerId, final boolean isBlocked,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsBlocked.acquire();
        int _argIndex = 1;
        final int _tmp;
        // isBlocked true binds 1 and false binds 0, the same encoding the insert and update
        // adapters use.
        _tmp = isBlocked ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // A null server id binds SQL NULL, and since NULL never compares equal under =, no row
        // matches and the call reports 0.
        if (userServerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userServerId);
        }
        try {
          __db.beginTransaction();
          try {
            // The result is how many rows carried that userServerId; 0 means no partner with that
            // id is stored.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkAsBlocked.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<PartnerModel> getPartnerFromPartnerId(final String partnerId) {
    // Looks up a row by its server-side id string, keeping at most one; getPartner(String) runs
    // the same query.
    final String _sql = "select * from partners where userServerId == ? limit 1";
    // Takes a pooled query object with one argument slot. It is bound once here and reused on
    // every re-run of the flow, so the bound partnerId is fixed for the Flow's lifetime.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, partnerId);
    // false means the query runs outside a transaction; the table list makes the flow query again
    // whenever partners is changed by a write, including the writers in this class.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"partners"}, new Callable<PartnerModel>() {
      @Override
      @Nullable
      public PartnerModel call() throws Exception {
        // Each emission opens a fresh cursor, and the finally block closes it even if mapping
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the mapping does not depend on the order
          // select * returns; a missing column throws instead of reading the wrong field.
          final int _cursorIndexOfUserServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "userServerId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProfilePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePictureUrl");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlock");
          final int _cursorIndexOfIsBlockSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlockSync");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "user_update_at");
          final PartnerModel _result;
          // Only the first row is read; with no match moveToFirst is false and the flow emits
          // null.
          if(_cursor.moveToFirst()) {
            final String _tmpUserServerId;
            _tmpUserServerId = _cursor.getString(_cursorIndexOfUserServerId);
            final String _tmpName;
            // name and profilePictureUrl may be NULL and become Java null; userServerId and id are
            // read without such checks.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpProfilePictureUrl;
            if (_cursor.isNull(_cursorIndexOfProfilePictureUrl)) {
              _tmpProfilePictureUrl = null;
            } else {
              _tmpProfilePictureUrl = _cursor.getString(_cursorIndexOfProfilePictureUrl);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final boolean _tmpIsBlock;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBlock);
            // Any nonzero stored value reads as true: 1 gives true, 0 gives false.
            _tmpIsBlock = _tmp != 0;
            final boolean _tmpIsBlockSync;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlockSync);
            _tmpIsBlockSync = _tmp_1 != 0;
            final Date _tmpUpdateAt;
            final Long _tmp_2;
            // NULL stays null before conversion; a stored Long is passed to fromTimestamp to
            // rebuild the Date.
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _tmpUpdateAt = __dateTypeConverter.fromTimestamp(_tmp_2);
            // Constructor arguments follow the same column order the insert adapter binds.
            _result = new PartnerModel(_tmpUserServerId,_tmpName,_tmpProfilePictureUrl,_tmpId,_tmpIsBlock,_tmpIsBlockSync,_tmpUpdateAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query object once the callable is garbage collected, since the flow
        // may re-run the query any number of times before then.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<PartnerModel> getPartnerFromConversationId(final String conversationId) {
    // Resolves the partner through conversations: the subquery picks partnerId from the
    // conversation whose conversationId string matches, and the outer query returns the partner
    // with that id. If the conversation does not exist, the subquery is empty and the flow emits
    // null.
    final String _sql = "select * from partners where id in (select partnerId from conversations where conversationId == ?) limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, conversationId);
    // Both tables are observed, so the flow emits again when the conversation's partnerId changes
    // as well as when the partner row itself changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"partners","conversations"}, new Callable<PartnerModel>() {
      @Override
      @Nullable
      public PartnerModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "userServerId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProfilePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePictureUrl");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlock");
          final int _cursorIndexOfIsBlockSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlockSync");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "user_update_at");
          final PartnerModel _result;
          // Mapping below matches the other readers column for column.
          if(_cursor.moveToFirst()) {
            final String _tmpUserServerId;
            _tmpUserServerId = _cursor.getString(_cursorIndexOfUserServerId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpProfilePictureUrl;
            if (_cursor.isNull(_cursorIndexOfProfilePictureUrl)) {
              _tmpProfilePictureUrl = null;
            } else {
              _tmpProfilePictureUrl = _cursor.getString(_cursorIndexOfProfilePictureUrl);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final boolean _tmpIsBlock;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBlock);
            _tmpIsBlock = _tmp != 0;
            final boolean _tmpIsBlockSync;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlockSync);
            _tmpIsBlockSync = _tmp_1 != 0;
            final Date _tmpUpdateAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _tmpUpdateAt = __dateTypeConverter.fromTimestamp(_tmp_2);
            _result = new PartnerModel(_tmpUserServerId,_tmpName,_tmpProfilePictureUrl,_tmpId,_tmpIsBlock,_tmpIsBlockSync,_tmpUpdateAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the query bound to this conversation id once the callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<PartnerModel> getPartnerFromConversationId(final long conversationServerId) {
    // Same join as the String overload, but it matches the numeric conversations.id instead of
    // conversationId; Java picks the overload by argument type, long versus String.
    final String _sql = "select * from partners where id in (select partnerId from conversations where id = ?) limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationServerId);
    // Also watches conversations, so assigning a different partner to the conversation triggers a
    // new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"partners","conversations"}, new Callable<PartnerModel>() {
      @Override
      @Nullable
      public PartnerModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "userServerId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProfilePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePictureUrl");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlock");
          final int _cursorIndexOfIsBlockSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlockSync");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "user_update_at");
          final PartnerModel _result;
          // No row comes back either for an unknown conversation or for one whose partnerId has no
          // partner row, and both cases emit null.
          if(_cursor.moveToFirst()) {
            final String _tmpUserServerId;
            _tmpUserServerId = _cursor.getString(_cursorIndexOfUserServerId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpProfilePictureUrl;
            if (_cursor.isNull(_cursorIndexOfProfilePictureUrl)) {
              _tmpProfilePictureUrl = null;
            } else {
              _tmpProfilePictureUrl = _cursor.getString(_cursorIndexOfProfilePictureUrl);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final boolean _tmpIsBlock;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBlock);
            _tmpIsBlock = _tmp != 0;
            final boolean _tmpIsBlockSync;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlockSync);
            _tmpIsBlockSync = _tmp_1 != 0;
            final Date _tmpUpdateAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _tmpUpdateAt = __dateTypeConverter.fromTimestamp(_tmp_2);
            _result = new PartnerModel(_tmpUserServerId,_tmpName,_tmpProfilePictureUrl,_tmpId,_tmpIsBlock,_tmpIsBlockSync,_tmpUpdateAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<PartnerModel> getPartner(final long partnerId) {
    // Looks up by the local numeric id, the same key the update adapter matches on.
    final String _sql = "select * from partners where id == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, partnerId);
    // Only partners is observed, so writes to other tables do not re-run this query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"partners"}, new Callable<PartnerModel>() {
      @Override
      @Nullable
      public PartnerModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "userServerId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProfilePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePictureUrl");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlock");
          final int _cursorIndexOfIsBlockSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlockSync");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "user_update_at");
          final PartnerModel _result;
          // An id with no matching row emits null rather than ending the flow.
          if(_cursor.moveToFirst()) {
            final String _tmpUserServerId;
            _tmpUserServerId = _cursor.getString(_cursorIndexOfUserServerId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpProfilePictureUrl;
            if (_cursor.isNull(_cursorIndexOfProfilePictureUrl)) {
              _tmpProfilePictureUrl = null;
            } else {
              _tmpProfilePictureUrl = _cursor.getString(_cursorIndexOfProfilePictureUrl);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final boolean _tmpIsBlock;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBlock);
            _tmpIsBlock = _tmp != 0;
            final boolean _tmpIsBlockSync;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlockSync);
            _tmpIsBlockSync = _tmp_1 != 0;
            final Date _tmpUpdateAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _tmpUpdateAt = __dateTypeConverter.fromTimestamp(_tmp_2);
            _result = new PartnerModel(_tmpUserServerId,_tmpName,_tmpProfilePictureUrl,_tmpId,_tmpIsBlock,_tmpIsBlockSync,_tmpUpdateAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<PartnerModel> getPartner(final String userServerId) {
    // Same SQL as getPartnerFromPartnerId; both read the row whose userServerId equals the
    // argument.
    final String _sql = "select * from partners where userServerId == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The query has exactly one slot, matching the count passed to acquire.
    _statement.bindString(_argIndex, userServerId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"partners"}, new Callable<PartnerModel>() {
      @Override
      @Nullable
      public PartnerModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "userServerId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProfilePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePictureUrl");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsBlock = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlock");
          final int _cursorIndexOfIsBlockSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlockSync");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "user_update_at");
          final PartnerModel _result;
          // limit 1 keeps at most one row, so only the first match is mapped.
          if(_cursor.moveToFirst()) {
            final String _tmpUserServerId;
            _tmpUserServerId = _cursor.getString(_cursorIndexOfUserServerId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpProfilePictureUrl;
            if (_cursor.isNull(_cursorIndexOfProfilePictureUrl)) {
              _tmpProfilePictureUrl = null;
            } else {
              _tmpProfilePictureUrl = _cursor.getString(_cursorIndexOfProfilePictureUrl);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final boolean _tmpIsBlock;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsBlock);
            _tmpIsBlock = _tmp != 0;
            final boolean _tmpIsBlockSync;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBlockSync);
            _tmpIsBlockSync = _tmp_1 != 0;
            final Date _tmpUpdateAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _tmpUpdateAt = __dateTypeConverter.fromTimestamp(_tmp_2);
            _result = new PartnerModel(_tmpUserServerId,_tmpName,_tmpProfilePictureUrl,_tmpId,_tmpIsBlock,_tmpIsBlockSync,_tmpUpdateAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Frees the pooled query once the Flow's callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * Reports the converter classes this DAO needs supplied from outside; the list is empty because
   * DateTypeConverter is created in a field of this class.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
