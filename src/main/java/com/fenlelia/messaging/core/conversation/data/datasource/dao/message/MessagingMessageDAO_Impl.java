/*
 * Stores chat messages in the `messages` table of a Room database and reads them back, mostly as
 * suspending calls and, for two queries, as a Flow. Writes go through a reusable insert adapter,
 * an update adapter and several shared statements. Each one is bound from method arguments and run
 * inside a transaction on Room's coroutine executor. Reads bind their arguments to a pooled query
 * and turn every cursor row back into a MessageModel, running the map, date and attachment
 * converters in the reverse direction from the write path. Several operations find their rows
 * indirectly, through the `conversations` and `partners` tables, either by a conversation's
 * conversationId or by item type, item id and a partner's userServerId.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.message;

import android.database.Cursor;
import android.os.CancellationSignal;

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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenlelia.messaging.core.common.data.database.typeconverter.AttachmentsListConverter;
import com.fenlelia.messaging.core.common.data.database.typeconverter.DateTypeConverter;
import com.fenlelia.messaging.core.common.data.database.typeconverter.MapTypeConverter;
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements MessagingMessageDAO over one RoomDatabase. Every field is final and set at
 * construction. Each call acquires its own bound statement or pooled query and hands it back when
 * it is done, so no per-call state lives in the instance.
 */
@SuppressWarnings({"all", "deprecation"})
public final class MessagingMessageDAO_Impl implements MessagingMessageDAO {
  // The database that compiles every statement and runs every query. The write methods call
  // beginTransaction, setTransactionSuccessful and endTransaction on it directly around each
  // statement.
  private final RoomDatabase __db;

  // Writes a whole MessageModel with INSERT OR IGNORE. A row that hits a uniqueness conflict is
  // skipped rather than replacing the existing row or raising an error.
  private final EntityInsertionAdapter<MessageModel> __insertionAdapterOfMessageModel;

  // Rewrites every column of the row whose id equals the model's id. Only updateMessage uses it.
  private final EntityDeletionOrUpdateAdapter<MessageModel> __updateAdapterOfMessageModel;

  // Turns typeAttributes into a string on write and back into a map on read. When it returns null
  // on write, the column is bound as SQL NULL.
  private final MapTypeConverter __mapTypeConverter = new MapTypeConverter();

  // Converts sendDate and updateAt to nullable Long timestamps on write and back on read. A null
  // Long is stored as NULL, and a NULL column is handed to fromTimestamp as a null Long.
  private final DateTypeConverter __dateTypeConverter = new DateTypeConverter();

  // Serialises the attachments list into one text column and parses it back. A NULL column reaches
  // listFromString as null.
  private final AttachmentsListConverter __attachmentsListConverter = new AttachmentsListConverter();

  // Clears the table with no filter. The holder keeps one compiled statement and reuses it across
  // calls instead of compiling the SQL each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessages;

  // Sets message_status for one row chosen by local id. Placeholder 1 is the new status and
  // placeholder 2 is the id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageStatus;

  // The same status update, but rows are chosen by the server id stored in the messageId column. A
  // row whose messageId is NULL can never match, because an SQL equality test against NULL is not
  // true.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageStatusByServerId;

  // Deletes a single row chosen by the local id column.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

  // Deletes every message whose conversation column holds the local key of a conversations row
  // with the given conversationId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessages;

  // Deletes the messages of conversations matched by item id, item type and partner, where the
  // partner is identified by its userServerId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessagesByItem;

  // Only builds the adapters and statement holders. No SQL is compiled here, because Room compiles
  // each createQuery string the first time that statement is acquired.
  public MessagingMessageDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageModel = new EntityInsertionAdapter<MessageModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here sets the bind indices used below, for example messageId is 1,
        // conversation is 9 and id is 13. nullif(?, 0) stores NULL instead of 0 for id. A model
        // whose id is still 0 is therefore inserted with a NULL id, which an integer primary key
        // column in SQLite replaces with a newly assigned rowid.
        return "INSERT OR IGNORE INTO `messages` (`messageId`,`text`,`isDirectionIn`,`type`,`typeAttributes`,`message_status`,`sendDate`,`timestampFromMessageServerId`,`conversation`,`attachments`,`message_update_at`,`clientId`,`id`,`loadPrevious`,`sentWithSharingConfirmation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)";
      }

      // Fills the 15 placeholders in the column order of createQuery. Moving a column in the SQL
      // without moving its bind call would write values into the wrong columns.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final MessageModel value) {
        // messageServerId may be null and is then stored as NULL. The branch is needed because
        // bindString does not accept a null value.
        if (value.getMessageServerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessageServerId());
        }
        // text and type are bound with no null check, so both must be non-null whenever a model is
        // inserted.
        stmt.bindString(2, value.getText());
        // SQLite has no boolean type. true is stored as 1 and false as 0, and the readers treat
        // any non-zero value as true.
        final int _tmp = value.isDirectionIn() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindString(4, value.getType());
        // Whether column 5 is NULL depends on the converter's result, not on the map itself.
        final String _tmp_1 = __mapTypeConverter.stringFromMapNullableValue(value.getTypeAttributes());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // status, timestampFromMessageServerId and conversation are primitives, so they are bound
        // as integers and are never NULL.
        stmt.bindLong(6, value.getStatus());
        // sendDate goes in as a Long timestamp from the converter. A null Long leaves column 7
        // NULL.
        final Long _tmp_2 = __dateTypeConverter.dateToTimestamp(value.getSendDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        stmt.bindLong(8, value.getTimestampFromMessageServerId());
        stmt.bindLong(9, value.getConversation());
        // The attachments list is stored as a single string. If the converter yields null, column
        // 10 is NULL.
        final String _tmp_3 = __attachmentsListConverter.stringFromList(value.getAttachments());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        // updateAt passes through the same date converter as sendDate and lands in the
        // message_update_at column.
        final Long _tmp_4 = __dateTypeConverter.dateToTimestamp(value.getUpdateAt());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_4);
        }
        // clientId is nullable in the same way as messageServerId and follows the same NULL
        // branch.
        if (value.getClientId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClientId());
        }
        // id is bound exactly as it is. The nullif in the SQL turns a 0 into NULL.
        stmt.bindLong(13, value.getId());
        // loadPrevious and sentWithSharingConfirmation use the same 1/0 encoding as isDirectionIn.
        final int _tmp_5 = value.getLoadPrevious() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        final int _tmp_6 = value.getSentWithSharingConfirmation() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
      }
    };
    this.__updateAdapterOfMessageModel = new EntityDeletionOrUpdateAdapter<MessageModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Under UPDATE OR REPLACE, if the new values clash with a uniqueness constraint held by
        // another row, SQLite deletes that other row instead of failing the update. Placeholders 1
        // to 15 take the new values in the insert's column order, and placeholder 16 is the id
        // that selects the row.
        return "UPDATE OR REPLACE `messages` SET `messageId` = ?,`text` = ?,`isDirectionIn` = ?,`type` = ?,`typeAttributes` = ?,`message_status` = ?,`sendDate` = ?,`timestampFromMessageServerId` = ?,`conversation` = ?,`attachments` = ?,`message_update_at` = ?,`clientId` = ?,`id` = ?,`loadPrevious` = ?,`sentWithSharingConfirmation` = ? WHERE `id` = ?";
      }

      // Mirrors the insert's bind for indices 1 to 15, except that id is bound directly with no
      // nullif. It then binds the id a second time for the WHERE clause.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final MessageModel value) {
        if (value.getMessageServerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessageServerId());
        }
        stmt.bindString(2, value.getText());
        final int _tmp = value.isDirectionIn() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindString(4, value.getType());
        final String _tmp_1 = __mapTypeConverter.stringFromMapNullableValue(value.getTypeAttributes());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        stmt.bindLong(6, value.getStatus());
        final Long _tmp_2 = __dateTypeConverter.dateToTimestamp(value.getSendDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        stmt.bindLong(8, value.getTimestampFromMessageServerId());
        stmt.bindLong(9, value.getConversation());
        final String _tmp_3 = __attachmentsListConverter.stringFromList(value.getAttachments());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final Long _tmp_4 = __dateTypeConverter.dateToTimestamp(value.getUpdateAt());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_4);
        }
        if (value.getClientId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClientId());
        }
        // Index 13 writes id back with its current value, so the key does not change through this
        // update.
        stmt.bindLong(13, value.getId());
        final int _tmp_5 = value.getLoadPrevious() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        final int _tmp_6 = value.getSentWithSharingConfirmation() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        // Index 16 selects the row. A model whose id is not in the table updates nothing, and
        // handle then returns 0.
        stmt.bindLong(16, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllMessages = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With no WHERE clause, this removes every message regardless of which conversation it
        // belongs to.
        final String _query = "delete from messages";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows are matched by the local id column, the key assigned on insert, not by the server
        // messageId.
        final String _query = "update messages set message_status = ? where id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageStatusByServerId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Every row carrying this messageId is updated, so the returned count exceeds 1 if several
        // rows share the same value.
        final String _query = "update messages set message_status = ? where messageId == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The filter is on the local id column. deleteMessage binds its messageId argument here,
        // so that argument is compared with id.
        final String _query = "delete from messages where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessages = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The subquery maps a conversation's conversationId to the local keys that
        // messages.conversation stores. An unknown conversationId matches no conversation and
        // deletes nothing.
        final String _query = "delete from messages where conversation in (select id from conversations where conversationId = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessagesByItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The placeholder order is item id, item type, then userServerId. The partner filter goes
        // through partners.id, so the third argument is a user server id, not a partners row key.
        final String _query = "delete from messages where conversation in (select id from conversations where itemId = ? and itemType = ? and partnerId in (select id from partners where userServerId == ? )) ";
        return _query;
      }
    };
  }

  // Runs the insert inside a transaction and resumes the caller with the row id. Under INSERT OR
  // IGNORE, a row skipped because of a conflict produces -1 from insertAndReturnId instead of an
  // exception.
  @Override
  public Object insertMessage(final MessageModel message, final Continuation<? super Long> $continuation) {
    // The true argument tells CoroutinesRoom to run the callable on Room's transaction executor.
    // The explicit begin and end calls inside still wrap the single statement.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // setTransactionSuccessful is reached only if the insert returns normally. Any exception
          // skips it, so endTransaction in the finally block rolls the work back.
          final Long _result = __insertionAdapterOfMessageModel.insertAndReturnId(message);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $continuation);
  }

  // Resumes with the number of rows changed. The result is 0 when no row has the model's id.
  @Override
  public Object updateMessage(final MessageModel messageModel,
      final Continuation<? super Integer> $continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds all 16 parameters of the update adapter, runs the UPDATE and reports the
          // affected row count.
          final int _total = __updateAdapterOfMessageModel.handle(messageModel);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $continuation);
  }

  // Resumes with the number of rows removed, which is 0 on an empty table.
  @Override
  public Object deleteAllMessages(final Continuation<? super Integer> $continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // acquire hands out the shared compiled statement, or a fresh one if another call
        // currently holds it. It must be returned through release in the outer finally block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessages.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete reports how many rows were affected, and that count becomes the
            // suspend result.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The statement is released after the transaction ends, including on failure, so the
          // shared instance can be used again.
          __preparedStmtOfDeleteAllMessages.release(_stmt);
        }
      }
    }, $continuation);
  }

  // Sets the status of the row with this local id and resumes with the number of rows touched. The
  // result is 0 when the id is absent.
  @Override
  public Object updateMessageStatus(final long id, final int status,
      final Continuation<? super Integer> $continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageStatus.acquire();
        int _argIndex = 1;
        // The bind order follows the SQL. status fills the SET placeholder and id fills the WHERE
        // placeholder; swapping them would select the row by the status value and write the id as
        // its status.
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateMessageStatus.release(_stmt);
        }
      }
    }, $continuation);
  }

  // This overload picks rows by the messageId text instead of the local id. It otherwise follows
  // the same pattern: bind, then run inside a transaction, then release.
  @Override
  public Object updateMessageStatus(final String messageServerId, final int status,
      final Continuation<? super Integer> $continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageStatusByServerId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        // messageServerId goes through bindString, so it must not be null.
        _stmt.bindString(_argIndex, messageServerId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateMessageStatusByServerId.release(_stmt);
        }
      }
    }, $continuation);
  }

  // Removes the row whose id column equals the argument and resumes with the count. The count is 0
  // when nothing matches.
  @Override
  public Object deleteMessage(final long messageId, final Continuation<? super Integer> $continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessage.acquire();
        int _argIndex = 1;
        // The only placeholder is the id in the WHERE clause.
        _stmt.bindLong(_argIndex, messageId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteMessage.release(_stmt);
        }
      }
    }, $continuation);
  }

  // Deletes every message of the conversation with the given conversationId. The conversations row
  // itself is left in place.
  @Override
  public Object deleteMessages(final String conversationId,
      final Continuation<? super Integer> $continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessages.acquire();
        int _argIndex = 1;
        // conversationId is matched inside the subquery, not against a column of messages.
        _stmt.bindString(_argIndex, conversationId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteMessages.release(_stmt);
        }
      }
    }, $continuation);
  }

  // Deletes the messages of the conversations found by item and partner and resumes with the total
  // number of rows removed. That total can span several conversations if more than one matches.
  @Override
  public Object deleteMessages(final String itemId, final String itemType, final String partnerId,
      final Continuation<? super Integer> $continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessagesByItem.acquire();
        int _argIndex = 1;
        // In this SQL, itemId binds to placeholder 1 and itemType to placeholder 2. The read
        // queries below take itemType first, so argument order is easy to mix up when editing
        // either one.
        _stmt.bindString(_argIndex, itemId);
        _argIndex = 2;
        _stmt.bindString(_argIndex, itemType);
        _argIndex = 3;
        _stmt.bindString(_argIndex, partnerId);
        try {
          __db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteMessagesByItem.release(_stmt);
        }
      }
    }, $continuation);
  }

  // Reads only timestampFromMessageServerId of the newest row in the conversation, chosen by the
  // local conversation key. It resumes with null when the conversation has no messages.
  @Override
  public Object getLastMessageDateFromConversationId(final long conversationId,
      final Continuation<? super Long> $continuation) {
    final String _sql = "select timestampFromMessageServerId from messages where conversation == ? order by timestampFromMessageServerId desc limit 1";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for one argument. release in the
    // finally block of call returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationId);
    // CoroutinesRoom cancels this signal if the calling coroutine is cancelled while the query
    // runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction. The read runs on Room's query executor and suspends the caller
    // until it completes.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        // With maybeCopy set to false, the live cursor is read directly instead of being copied
        // into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // The result can be null in two ways: there are no rows at all, or the single row holds
          // NULL in the timestamp column.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to the pool even if reading throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $continuation);
  }

  // Loads every message of one local conversation key as a list, newest first by
  // timestampFromMessageServerId. An unknown key gives an empty list, not null.
  @Override
  public Object getMessagesFromConversationId(final long id,
      final Continuation<? super List<MessageModel>> $continuation) {
    final String _sql = "select * from messages where conversation == ? order by timestampFromMessageServerId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MessageModel>>() {
      @Override
      @NonNull
      public List<MessageModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name because select * returns them in table order. A renamed or
          // missing column makes getColumnIndexOrThrow throw instead of reading the wrong data.
          final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
          final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
          final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
          final int _cursorIndexOfSentWithSharingConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "sentWithSharingConfirmation");
          // The list is presized with the cursor's row count, so it does not have to grow while
          // rows are added.
          final List<MessageModel> _result = new ArrayList<MessageModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageModel _item;
            // A fresh model is created for each row and filled through setters, covering the same
            // 15 columns the insert writes.
            _item = new MessageModel();
            final String _tmpMessageServerId;
            if (_cursor.isNull(_cursorIndexOfMessageServerId)) {
              _tmpMessageServerId = null;
            } else {
              _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
            }
            _item.setMessageServerId(_tmpMessageServerId);
            final String _tmpText;
            // text, type and the primitive columns are read without an isNull check, which relies
            // on those columns holding values.
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _item.setText(_tmpText);
            final boolean _tmpDirectionIn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDirectionIn);
            // Any non-zero integer reads as true, the inverse of the 1/0 encoding used on write.
            _tmpDirectionIn = _tmp != 0;
            _item.setDirectionIn(_tmpDirectionIn);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTypeAttributes);
            }
            // The nullable string goes back through the map converter, the reverse of
            // stringFromMapNullableValue on the write side.
            _item.setTypeAttributes(__mapTypeConverter.mapFromStringNullableValue(_tmp_1));
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfSendDate);
            }
            // A NULL sendDate reaches fromTimestamp as a null Long, and whatever that returns is
            // set on the model.
            _item.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_2));
            final long _tmpTimestampFromMessageServerId;
            _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
            _item.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
            final long _tmpConversation;
            _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
            _item.setConversation(_tmpConversation);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
            }
            // The attachments text, or null, is parsed back into a list by the attachments
            // converter.
            _item.setAttachments(__attachmentsListConverter.listFromString(_tmp_3));
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _item.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_4));
            final String _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            _item.setClientId(_tmpClientId);
            final long _tmpId;
            // id is the local key. It is the value that getMessage, updateMessageStatus and
            // deleteMessage take.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final boolean _tmpLoadPrevious;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLoadPrevious);
            _tmpLoadPrevious = _tmp_5 != 0;
            _item.setLoadPrevious(_tmpLoadPrevious);
            final boolean _tmpSentWithSharingConfirmation;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSentWithSharingConfirmation);
            _tmpSentWithSharingConfirmation = _tmp_6 != 0;
            _item.setSentWithSharingConfirmation(_tmpSentWithSharingConfirmation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The pooled query is released once per call, because this suspend read runs only once.
          _statement.release();
        }
      }
    }, $continuation);
  }

  // Returns a Flow instead of suspending. The list, newest first, is queried again whenever
  // messages, conversations or partners change. The conversation is matched by itemType, itemId
  // and the partner's userServerId.
  @Override
  public Flow<List<MessageModel>> getMessagesFromConversationInfo(final String itemType,
      final String itemId, final String partnerId) {
    final String _sql = "select * from messages where conversation in  (select id from conversations where itemType == ? and itemId == ? and partnerId in (select id from partners where userServerId = ?))  order by timestampFromMessageServerId desc";
    // The query is bound once here and reused for every emission of the Flow, so it is not
    // released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, itemType);
    _argIndex = 2;
    _statement.bindString(_argIndex, itemId);
    _argIndex = 3;
    _statement.bindString(_argIndex, partnerId);
    // The table array tells Room's invalidation tracker which tables trigger a new query. A write
    // to any of the three re-emits the full list, even when it does not touch these messages.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"messages","conversations","partners"}, new Callable<List<MessageModel>>() {
      @Override
      @NonNull
      public List<MessageModel> call() throws Exception {
        // Each emission opens a new cursor over the same bound query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
          final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
          final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
          final int _cursorIndexOfSentWithSharingConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "sentWithSharingConfirmation");
          final List<MessageModel> _result = new ArrayList<MessageModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageModel _item;
            _item = new MessageModel();
            final String _tmpMessageServerId;
            if (_cursor.isNull(_cursorIndexOfMessageServerId)) {
              _tmpMessageServerId = null;
            } else {
              _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
            }
            _item.setMessageServerId(_tmpMessageServerId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _item.setText(_tmpText);
            final boolean _tmpDirectionIn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDirectionIn);
            _tmpDirectionIn = _tmp != 0;
            _item.setDirectionIn(_tmpDirectionIn);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTypeAttributes);
            }
            _item.setTypeAttributes(__mapTypeConverter.mapFromStringNullableValue(_tmp_1));
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfSendDate);
            }
            _item.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_2));
            final long _tmpTimestampFromMessageServerId;
            _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
            _item.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
            final long _tmpConversation;
            _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
            _item.setConversation(_tmpConversation);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _item.setAttachments(__attachmentsListConverter.listFromString(_tmp_3));
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _item.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_4));
            final String _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            _item.setClientId(_tmpClientId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final boolean _tmpLoadPrevious;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLoadPrevious);
            _tmpLoadPrevious = _tmp_5 != 0;
            _item.setLoadPrevious(_tmpLoadPrevious);
            final boolean _tmpSentWithSharingConfirmation;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSentWithSharingConfirmation);
            _tmpSentWithSharingConfirmation = _tmp_6 != 0;
            _item.setSentWithSharingConfirmation(_tmpSentWithSharingConfirmation);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run, because the statement has to survive for
          // later emissions.
          _cursor.close();
        }
      }

      // The pooled query goes back to Room only when the garbage collector finalizes this
      // callable, not when a collector stops.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one message by local id and resumes with null when no row has that id.
  @Override
  public Object getMessage(final long id, final Continuation<? super MessageModel> $continuation) {
    final String _sql = "select * from messages where id == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id argument fills the only placeholder. limit 1 stops the query after the first match.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MessageModel>() {
      @Override
      @Nullable
      public MessageModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
          final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
          final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
          final int _cursorIndexOfSentWithSharingConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "sentWithSharingConfirmation");
          final MessageModel _result;
          // moveToFirst returns false on an empty result, which leads to a null result instead of
          // an exception.
          if(_cursor.moveToFirst()) {
            _result = new MessageModel();
            final String _tmpMessageServerId;
            if (_cursor.isNull(_cursorIndexOfMessageServerId)) {
              _tmpMessageServerId = null;
            } else {
              _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
            }
            _result.setMessageServerId(_tmpMessageServerId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _result.setText(_tmpText);
            final boolean _tmpDirectionIn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDirectionIn);
            _tmpDirectionIn = _tmp != 0;
            _result.setDirectionIn(_tmpDirectionIn);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.setType(_tmpType);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTypeAttributes);
            }
            _result.setTypeAttributes(__mapTypeConverter.mapFromStringNullableValue(_tmp_1));
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfSendDate);
            }
            _result.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_2));
            final long _tmpTimestampFromMessageServerId;
            _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
            _result.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
            final long _tmpConversation;
            _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
            _result.setConversation(_tmpConversation);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _result.setAttachments(__attachmentsListConverter.listFromString(_tmp_3));
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _result.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_4));
            final String _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            _result.setClientId(_tmpClientId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final boolean _tmpLoadPrevious;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLoadPrevious);
            _tmpLoadPrevious = _tmp_5 != 0;
            _result.setLoadPrevious(_tmpLoadPrevious);
            final boolean _tmpSentWithSharingConfirmation;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSentWithSharingConfirmation);
            _tmpSentWithSharingConfirmation = _tmp_6 != 0;
            _result.setSentWithSharingConfirmation(_tmpSentWithSharingConfirmation);
          } else {
            // This is the empty-result branch. The @Nullable on call reflects that the method can
            // resume with null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $continuation);
  }

  // Finds a message by its clientId text. With limit 1 and no ORDER BY, SQLite decides which row
  // is returned if several rows share a clientId.
  @Override
  public Object getMessageFromClientId(final String clientId,
      final Continuation<? super MessageModel> $continuation) {
    final String _sql = "select * from messages where clientId == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // clientId is bound as a string, so a null argument cannot be used to look up rows whose
    // clientId is NULL.
    _statement.bindString(_argIndex, clientId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MessageModel>() {
      @Override
      @Nullable
      public MessageModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
          final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
          final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
          final int _cursorIndexOfSentWithSharingConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "sentWithSharingConfirmation");
          final MessageModel _result;
          // The row is mapped field by field just as in the list readers, and the result stays
          // null when nothing matched.
          if(_cursor.moveToFirst()) {
            _result = new MessageModel();
            final String _tmpMessageServerId;
            if (_cursor.isNull(_cursorIndexOfMessageServerId)) {
              _tmpMessageServerId = null;
            } else {
              _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
            }
            _result.setMessageServerId(_tmpMessageServerId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _result.setText(_tmpText);
            final boolean _tmpDirectionIn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDirectionIn);
            _tmpDirectionIn = _tmp != 0;
            _result.setDirectionIn(_tmpDirectionIn);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.setType(_tmpType);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTypeAttributes);
            }
            _result.setTypeAttributes(__mapTypeConverter.mapFromStringNullableValue(_tmp_1));
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfSendDate);
            }
            _result.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_2));
            final long _tmpTimestampFromMessageServerId;
            _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
            _result.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
            final long _tmpConversation;
            _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
            _result.setConversation(_tmpConversation);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _result.setAttachments(__attachmentsListConverter.listFromString(_tmp_3));
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _result.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_4));
            final String _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            _result.setClientId(_tmpClientId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final boolean _tmpLoadPrevious;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLoadPrevious);
            _tmpLoadPrevious = _tmp_5 != 0;
            _result.setLoadPrevious(_tmpLoadPrevious);
            final boolean _tmpSentWithSharingConfirmation;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSentWithSharingConfirmation);
            _tmpSentWithSharingConfirmation = _tmp_6 != 0;
            _result.setSentWithSharingConfirmation(_tmpSentWithSharingConfirmation);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $continuation);
  }

  // The same single-row lookup, keyed by the messageId column, which holds the server id.
  @Override
  public Object getMessageFromServerId(final String messageServerId,
      final Continuation<? super MessageModel> $continuation) {
    final String _sql = "select * from messages where messageId == ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Rows whose messageId is NULL are never returned, because equality against a bound string
    // does not match NULL.
    _statement.bindString(_argIndex, messageServerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MessageModel>() {
      @Override
      @Nullable
      public MessageModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
          final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
          final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
          final int _cursorIndexOfSentWithSharingConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "sentWithSharingConfirmation");
          final MessageModel _result;
          if(_cursor.moveToFirst()) {
            _result = new MessageModel();
            final String _tmpMessageServerId;
            if (_cursor.isNull(_cursorIndexOfMessageServerId)) {
              _tmpMessageServerId = null;
            } else {
              _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
            }
            _result.setMessageServerId(_tmpMessageServerId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _result.setText(_tmpText);
            final boolean _tmpDirectionIn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDirectionIn);
            _tmpDirectionIn = _tmp != 0;
            _result.setDirectionIn(_tmpDirectionIn);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.setType(_tmpType);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTypeAttributes);
            }
            _result.setTypeAttributes(__mapTypeConverter.mapFromStringNullableValue(_tmp_1));
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfSendDate);
            }
            _result.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_2));
            final long _tmpTimestampFromMessageServerId;
            _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
            _result.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
            final long _tmpConversation;
            _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
            _result.setConversation(_tmpConversation);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _result.setAttachments(__attachmentsListConverter.listFromString(_tmp_3));
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _result.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_4));
            final String _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            _result.setClientId(_tmpClientId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final boolean _tmpLoadPrevious;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLoadPrevious);
            _tmpLoadPrevious = _tmp_5 != 0;
            _result.setLoadPrevious(_tmpLoadPrevious);
            final boolean _tmpSentWithSharingConfirmation;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSentWithSharingConfirmation);
            _tmpSentWithSharingConfirmation = _tmp_6 != 0;
            _result.setSentWithSharingConfirmation(_tmpSentWithSharingConfirmation);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $continuation);
  }

  // Resumes with the messages of the conversation with this conversationId whose status equals any
  // of the given values. They come oldest first, since this ORDER BY has no desc. The SQL is built
  // on every call because the IN list needs one placeholder per status.
  @Override
  public Object getIdleMessages(final String conversationId, final int[] status,
      final Continuation<? super List<MessageModel>> $continuation) {
    // StringUtil supplies the builder and the placeholder helper that Room uses for
    // variable-length IN lists.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from messages where conversation in  (select id from conversations where conversationId == ");
    _stringBuilder.append("?");
    _stringBuilder.append(")  and message_status in(");
    // A null array throws NullPointerException here, before any query runs. An empty array
    // produces in(), which SQLite accepts and which matches no row, so the result is an empty
    // list.
    final int _inputSize = status.length;
    // Appends one ? per status, separated by commas. For status {1, 3} the clause reads
    // message_status in(?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by timestampFromMessageServerId");
    final String _sql = _stringBuilder.toString();
    // One slot for conversationId plus one per status. For {1, 3} that makes 3 arguments, bound at
    // indices 1, 2 and 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, conversationId);
    _argIndex = 2;
    // Statuses fill the indices from 2 upward in array order. A repeated value just repeats in the
    // IN list and does not change the result.
    for (int _item : status) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // All binding is done before execute, so the query's arguments are set before the coroutine
    // starts.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MessageModel>>() {
      @Override
      @NonNull
      public List<MessageModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
          final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
          final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
          final int _cursorIndexOfSentWithSharingConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "sentWithSharingConfirmation");
          // Rows arrive ascending by timestamp here, the opposite order from the list and Flow
          // readers that sort desc.
          final List<MessageModel> _result = new ArrayList<MessageModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // The variable is named _item_1 because _item is the loop variable of the status loop
            // above.
            final MessageModel _item_1;
            _item_1 = new MessageModel();
            final String _tmpMessageServerId;
            if (_cursor.isNull(_cursorIndexOfMessageServerId)) {
              _tmpMessageServerId = null;
            } else {
              _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
            }
            _item_1.setMessageServerId(_tmpMessageServerId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _item_1.setText(_tmpText);
            final boolean _tmpDirectionIn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDirectionIn);
            _tmpDirectionIn = _tmp != 0;
            _item_1.setDirectionIn(_tmpDirectionIn);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item_1.setType(_tmpType);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTypeAttributes);
            }
            _item_1.setTypeAttributes(__mapTypeConverter.mapFromStringNullableValue(_tmp_1));
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item_1.setStatus(_tmpStatus);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfSendDate);
            }
            _item_1.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_2));
            final long _tmpTimestampFromMessageServerId;
            _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
            _item_1.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
            final long _tmpConversation;
            _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
            _item_1.setConversation(_tmpConversation);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _item_1.setAttachments(__attachmentsListConverter.listFromString(_tmp_3));
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _item_1.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_4));
            final String _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            _item_1.setClientId(_tmpClientId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final boolean _tmpLoadPrevious;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLoadPrevious);
            _tmpLoadPrevious = _tmp_5 != 0;
            _item_1.setLoadPrevious(_tmpLoadPrevious);
            final boolean _tmpSentWithSharingConfirmation;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSentWithSharingConfirmation);
            _tmpSentWithSharingConfirmation = _tmp_6 != 0;
            _item_1.setSentWithSharingConfirmation(_tmpSentWithSharingConfirmation);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement built for this call is released after one use, because each call builds
          // different SQL.
          _statement.release();
        }
      }
    }, $continuation);
  }

  // Applies the same status filter, but the conversation is picked by itemType, itemId and the
  // partner's userServerId. The three strings take indices 1 to 3, and the statuses start at index
  // 4.
  @Override
  public Object getIdleMessages(final String itemType, final String itemId, final String partnerId,
      final int[] status, final Continuation<? super List<MessageModel>> $continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from messages where conversation in  (select id from conversations where itemType == ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and itemId == ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and partnerId in (select id from partners where userServerId = ");
    _stringBuilder.append("?");
    // The closing brackets end the two nested subqueries before the status IN list opens.
    _stringBuilder.append("))  and message_status in(");
    final int _inputSize = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by timestampFromMessageServerId");
    final String _sql = _stringBuilder.toString();
    // Three fixed arguments plus the statuses. For status {0} that makes 4 slots, with the status
    // at index 4.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindString(_argIndex, itemType);
    _argIndex = 2;
    _statement.bindString(_argIndex, itemId);
    _argIndex = 3;
    _statement.bindString(_argIndex, partnerId);
    _argIndex = 4;
    // The first status goes to index 4 and each later one to the next index.
    for (int _item : status) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MessageModel>>() {
      @Override
      @NonNull
      public List<MessageModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
          final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
          final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
          final int _cursorIndexOfSentWithSharingConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "sentWithSharingConfirmation");
          final List<MessageModel> _result = new ArrayList<MessageModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageModel _item_1;
            _item_1 = new MessageModel();
            final String _tmpMessageServerId;
            if (_cursor.isNull(_cursorIndexOfMessageServerId)) {
              _tmpMessageServerId = null;
            } else {
              _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
            }
            _item_1.setMessageServerId(_tmpMessageServerId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _item_1.setText(_tmpText);
            final boolean _tmpDirectionIn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDirectionIn);
            _tmpDirectionIn = _tmp != 0;
            _item_1.setDirectionIn(_tmpDirectionIn);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item_1.setType(_tmpType);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTypeAttributes);
            }
            _item_1.setTypeAttributes(__mapTypeConverter.mapFromStringNullableValue(_tmp_1));
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item_1.setStatus(_tmpStatus);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfSendDate);
            }
            _item_1.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_2));
            final long _tmpTimestampFromMessageServerId;
            _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
            _item_1.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
            final long _tmpConversation;
            _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
            _item_1.setConversation(_tmpConversation);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _item_1.setAttachments(__attachmentsListConverter.listFromString(_tmp_3));
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _item_1.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_4));
            final String _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            _item_1.setClientId(_tmpClientId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final boolean _tmpLoadPrevious;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLoadPrevious);
            _tmpLoadPrevious = _tmp_5 != 0;
            _item_1.setLoadPrevious(_tmpLoadPrevious);
            final boolean _tmpSentWithSharingConfirmation;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSentWithSharingConfirmation);
            _tmpSentWithSharingConfirmation = _tmp_6 != 0;
            _item_1.setSentWithSharingConfirmation(_tmpSentWithSharingConfirmation);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Closing the cursor and then releasing the query in finally keeps the pool intact when
          // mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $continuation);
  }

  // The Flow variant keyed by conversationId. It watches only messages and conversations, because
  // partners plays no part in this query.
  @Override
  public Flow<List<MessageModel>> getMessagesFromConversationId(final String conversationId) {
    final String _sql = "select * from messages where conversation in  (select id from conversations where conversationId == ?)  order by timestampFromMessageServerId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once for the Flow's whole lifetime, like the item-based Flow above.
    _statement.bindString(_argIndex, conversationId);
    // Room runs this callable again after each invalidation of the two named tables and emits the
    // new list, newest first.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"messages","conversations"}, new Callable<List<MessageModel>>() {
      @Override
      @NonNull
      public List<MessageModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
          final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
          final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
          final int _cursorIndexOfSentWithSharingConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "sentWithSharingConfirmation");
          final List<MessageModel> _result = new ArrayList<MessageModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageModel _item;
            _item = new MessageModel();
            final String _tmpMessageServerId;
            if (_cursor.isNull(_cursorIndexOfMessageServerId)) {
              _tmpMessageServerId = null;
            } else {
              _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
            }
            _item.setMessageServerId(_tmpMessageServerId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _item.setText(_tmpText);
            final boolean _tmpDirectionIn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDirectionIn);
            _tmpDirectionIn = _tmp != 0;
            _item.setDirectionIn(_tmpDirectionIn);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTypeAttributes);
            }
            _item.setTypeAttributes(__mapTypeConverter.mapFromStringNullableValue(_tmp_1));
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfSendDate);
            }
            _item.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_2));
            final long _tmpTimestampFromMessageServerId;
            _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
            _item.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
            final long _tmpConversation;
            _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
            _item.setConversation(_tmpConversation);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _item.setAttachments(__attachmentsListConverter.listFromString(_tmp_3));
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _item.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_4));
            final String _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            _item.setClientId(_tmpClientId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final boolean _tmpLoadPrevious;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLoadPrevious);
            _tmpLoadPrevious = _tmp_5 != 0;
            _item.setLoadPrevious(_tmpLoadPrevious);
            final boolean _tmpSentWithSharingConfirmation;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSentWithSharingConfirmation);
            _tmpSentWithSharingConfirmation = _tmp_6 != 0;
            _item.setSentWithSharingConfirmation(_tmpSentWithSharingConfirmation);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed per emission, while the statement is kept for later runs.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Picks the newest message of the conversation that already has a server messageId. Rows whose
  // messageId is NULL are skipped, and the result is null when none qualifies.
  @Override
  public Object getNewestMessageWithServerIdFromConversationServerId(
      final String conversationId,
      final Continuation<? super MessageModel> $continuation) {
    // The IS NOT NULL filter is applied before sorting by timestamp desc. The top row is therefore
    // the latest row with a server id, even if newer rows exist without one.
    final String _sql = "select * from messages where conversation in  (select id from conversations where conversationId == ?) and messageId is not null order by timestampFromMessageServerId desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, conversationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MessageModel>() {
      @Override
      @Nullable
      public MessageModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
          final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
          final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
          final int _cursorIndexOfSentWithSharingConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "sentWithSharingConfirmation");
          final MessageModel _result;
          // With limit 1 there is at most one row, so moveToFirst alone decides between a mapped
          // model and null.
          if(_cursor.moveToFirst()) {
            _result = new MessageModel();
            final String _tmpMessageServerId;
            if (_cursor.isNull(_cursorIndexOfMessageServerId)) {
              _tmpMessageServerId = null;
            } else {
              _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
            }
            _result.setMessageServerId(_tmpMessageServerId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _result.setText(_tmpText);
            final boolean _tmpDirectionIn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDirectionIn);
            _tmpDirectionIn = _tmp != 0;
            _result.setDirectionIn(_tmpDirectionIn);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.setType(_tmpType);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTypeAttributes);
            }
            _result.setTypeAttributes(__mapTypeConverter.mapFromStringNullableValue(_tmp_1));
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfSendDate);
            }
            _result.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_2));
            final long _tmpTimestampFromMessageServerId;
            _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
            _result.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
            final long _tmpConversation;
            _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
            _result.setConversation(_tmpConversation);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _result.setAttachments(__attachmentsListConverter.listFromString(_tmp_3));
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _result.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_4));
            final String _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            _result.setClientId(_tmpClientId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final boolean _tmpLoadPrevious;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLoadPrevious);
            _tmpLoadPrevious = _tmp_5 != 0;
            _result.setLoadPrevious(_tmpLoadPrevious);
            final boolean _tmpSentWithSharingConfirmation;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSentWithSharingConfirmation);
            _tmpSentWithSharingConfirmation = _tmp_6 != 0;
            _result.setSentWithSharingConfirmation(_tmpSentWithSharingConfirmation);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $continuation);
  }

  // The same newest-with-server-id lookup, with the conversation matched through itemType, itemId
  // and the partner's userServerId.
  @Override
  public Object getNewestMessageWithServerIdFromConversationInfo(final String itemType,
      final String itemId, final String partnerId,
      final Continuation<? super MessageModel> $continuation) {
    final String _sql = "select * from messages where conversation in  (select id from conversations where itemType == ? and itemId == ? and partnerId in (select id from partners where userServerId = ?))  and messageId is not null order by timestampFromMessageServerId desc limit 1";
    // Three arguments, in the order itemType, itemId, userServerId, as in the item-based Flow
    // query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, itemType);
    _argIndex = 2;
    _statement.bindString(_argIndex, itemId);
    _argIndex = 3;
    _statement.bindString(_argIndex, partnerId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MessageModel>() {
      @Override
      @Nullable
      public MessageModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfDirectionIn = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectionIn");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "typeAttributes");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "message_status");
          final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sendDate");
          final int _cursorIndexOfTimestampFromMessageServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampFromMessageServerId");
          final int _cursorIndexOfConversation = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfUpdateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "message_update_at");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLoadPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "loadPrevious");
          final int _cursorIndexOfSentWithSharingConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "sentWithSharingConfirmation");
          final MessageModel _result;
          // An item, type and partner combination that matches no conversation gives an empty
          // cursor and a null result.
          if(_cursor.moveToFirst()) {
            _result = new MessageModel();
            final String _tmpMessageServerId;
            if (_cursor.isNull(_cursorIndexOfMessageServerId)) {
              _tmpMessageServerId = null;
            } else {
              _tmpMessageServerId = _cursor.getString(_cursorIndexOfMessageServerId);
            }
            _result.setMessageServerId(_tmpMessageServerId);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _result.setText(_tmpText);
            final boolean _tmpDirectionIn;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDirectionIn);
            _tmpDirectionIn = _tmp != 0;
            _result.setDirectionIn(_tmpDirectionIn);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.setType(_tmpType);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTypeAttributes)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTypeAttributes);
            }
            _result.setTypeAttributes(__mapTypeConverter.mapFromStringNullableValue(_tmp_1));
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSendDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfSendDate);
            }
            _result.setSendDate(__dateTypeConverter.fromTimestamp(_tmp_2));
            final long _tmpTimestampFromMessageServerId;
            _tmpTimestampFromMessageServerId = _cursor.getLong(_cursorIndexOfTimestampFromMessageServerId);
            _result.setTimestampFromMessageServerId(_tmpTimestampFromMessageServerId);
            final long _tmpConversation;
            _tmpConversation = _cursor.getLong(_cursorIndexOfConversation);
            _result.setConversation(_tmpConversation);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _result.setAttachments(__attachmentsListConverter.listFromString(_tmp_3));
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfUpdateAt);
            }
            _result.setUpdateAt(__dateTypeConverter.fromTimestamp(_tmp_4));
            final String _tmpClientId;
            if (_cursor.isNull(_cursorIndexOfClientId)) {
              _tmpClientId = null;
            } else {
              _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
            }
            _result.setClientId(_tmpClientId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final boolean _tmpLoadPrevious;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfLoadPrevious);
            _tmpLoadPrevious = _tmp_5 != 0;
            _result.setLoadPrevious(_tmpLoadPrevious);
            final boolean _tmpSentWithSharingConfirmation;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSentWithSharingConfirmation);
            _tmpSentWithSharingConfirmation = _tmp_6 != 0;
            _result.setSentWithSharingConfirmation(_tmpSentWithSharingConfirmation);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $continuation);
  }

  // Lists the type converters this DAO needs Room to supply. The list is empty because the three
  // converters are created directly as fields of this class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
