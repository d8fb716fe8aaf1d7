/*
 * Room data access for the user table: inserts or replaces a user row and reads rows back, mapping
 * each column to a UserModel field. Writes go through the shared insertion adapter inside a
 * transaction on Room's coroutine path. Reads run either as a blocking query for all rows or as a
 * suspending query for one row. Every acquired query object is released, and every cursor closed,
 * in a finally block, including when mapping throws.
 */
package com.fenlelia.messaging.core.common.data.database.dao.user;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenlelia.messaging.core.common.data.database.model.UserModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class MessagingUserDAO_Impl implements MessagingUserDAO {
    private final RoomDatabase __db;
    /**
     * Prepared insert reused by updateUser; its bind step fills the five placeholders in the
     * column order of the SQL below.
     */
    private final EntityInsertionAdapter<UserModel> __insertionAdapterOfUserModel;

    public MessagingUserDAO_Impl(@NonNull RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfUserModel = new EntityInsertionAdapter<UserModel>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, @NonNull UserModel userModel) {
                Integer num;
                // Null fields bind SQL NULL, because binding a null string directly is not
                // allowed.
                if (userModel.getName() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, userModel.getName());
                }
                // The nullable Boolean is stored as an integer: true binds 1, false binds 0, and
                // null binds NULL, which keeps three distinct states.
                if (userModel.getReceiveEmail() == null) {
                    num = null;
                } else {
                    num = Integer.valueOf(userModel.getReceiveEmail().booleanValue() ? 1 : 0);
                }
                if (num == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, num.intValue());
                }
                if (userModel.getProfilePictureUrl() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, userModel.getProfilePictureUrl());
                }
                if (userModel.getOldestPageHash() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, userModel.getOldestPageHash());
                }
                // The id is a primitive and is always bound, never NULL.
                supportSQLiteStatement.bindLong(5, userModel.getId());
            }

            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            protected String createQuery() {
                // If the row clashes with an existing one on a unique or primary key, SQLite
                // deletes the old row and inserts this one, so the insert overwrites instead of
                // failing.
                return "INSERT OR REPLACE INTO `user` (`name`,`receiveEmail`,`profilePictureUrl`,`oldestPageHash`,`id`) VALUES (?,?,?,?,?)";
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.fenlelia.messaging.core.common.data.database.dao.user.MessagingUserDAO
    public List<UserModel> getAllUsers() {
        Boolean valueOf;
        // Zero bind arguments, since the query has no placeholders.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from user", 0);
        // Room's guard against running this blocking query while a suspending transaction is in
        // progress; it throws in that case.
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, and a missing column
            // throws rather than giving -1.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "receiveEmail");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "profilePictureUrl");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "oldestPageHash");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "id");
            // Sized to the row count; an empty table yields an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                UserModel userModel = new UserModel();
                userModel.setName(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow));
                // Reverses the bind mapping: NULL stays null, 0 becomes false, and any nonzero
                // value, such as 1 or 2, becomes true.
                Integer valueOf2 = query.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow2));
                if (valueOf2 == null) {
                    valueOf = null;
                } else {
                    valueOf = Boolean.valueOf(valueOf2.intValue() != 0);
                }
                userModel.setReceiveEmail(valueOf);
                userModel.setProfilePictureUrl(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                userModel.setOldestPageHash(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                userModel.setId(query.getLong(columnIndexOrThrow5));
                arrayList.add(userModel);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // com.fenlelia.messaging.core.common.data.database.dao.user.MessagingUserDAO
    public Object updateUser(final UserModel userModel, Continuation<? super Long> continuation) {
        // The true flag marks this as a transactional call, so Room runs the callable on its
        // transaction dispatcher and the caller suspends until it finishes.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Long call() throws Exception {
                // The begin, mark-successful and end sequence commits only if insertAndReturnId
                // returns; if it throws, endTransaction in the finally block rolls back and the
                // exception reaches the caller.
                MessagingUserDAO_Impl.this.__db.beginTransaction();
                try {
                    long insertAndReturnId = MessagingUserDAO_Impl.this.__insertionAdapterOfUserModel.insertAndReturnId(userModel);
                    MessagingUserDAO_Impl.this.__db.setTransactionSuccessful();
                    // This is the row id SQLite reports for the inserted row, or -1 if the insert
                    // failed.
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    MessagingUserDAO_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.fenlelia.messaging.core.common.data.database.dao.user.MessagingUserDAO
    public Object user(Continuation<? super UserModel> continuation) {
        // LIMIT 1 with no ORDER BY returns a single row, but which row comes back is not specified
        // when the table holds several.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from user limit 1", 0);
        // Non-transactional read with a cancellation signal, so cancelling the calling coroutine
        // can abort the running query.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<UserModel>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public UserModel call() throws Exception {
                UserModel userModel;
                Boolean valueOf;
                Cursor query = DBUtil.query(MessagingUserDAO_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "receiveEmail");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "profilePictureUrl");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "oldestPageHash");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    // An empty table leaves moveToFirst false and the result null, which the
                    // caller must handle.
                    if (query.moveToFirst()) {
                        userModel = new UserModel();
                        userModel.setName(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow));
                        Integer valueOf2 = query.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow2));
                        if (valueOf2 == null) {
                            valueOf = null;
                        } else {
                            valueOf = Boolean.valueOf(valueOf2.intValue() != 0);
                        }
                        userModel.setReceiveEmail(valueOf);
                        userModel.setProfilePictureUrl(query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3));
                        userModel.setOldestPageHash(query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4));
                        userModel.setId(query.getLong(columnIndexOrThrow5));
                    } else {
                        userModel = null;
                    }
                    return userModel;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }
}
