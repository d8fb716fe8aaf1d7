/*
 * Implements the delta-search DAO on the SubitoRoomDatabase_Impl instance. Every write goes
 * through CoroutinesRoom.execute with the in-transaction flag and opens its own transaction. If
 * any step throws, endTransaction runs without setTransactionSuccessful, so the change is rolled
 * back. Reads run outside a transaction and copy cursor rows into DeltaAdSearchEntity column by
 * column. The two observe methods register flows on the DeltaAdSearchEntity table, so any change
 * to that table makes them query and emit again. Adapters and fixed statements are built once in
 * init and reused by every call.
 */
package it.subito.database.savedsearches.delta

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import it.subito.database.SubitoRoomDatabase_Impl
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

class DeltaAdSearchDaoImpl(
    private val __db: SubitoRoomDatabase_Impl
) : DeltaAdSearchDao() {
    /**
     * Used by insert to write each entity passed in, in one batch.
     */
    private val __insertionAdapterOfDeltaAdSearchEntity: EntityInsertionAdapter<DeltaAdSearchEntity>

    /**
     * Used by updateEntities, which applies it to every entity through handleMultiple.
     */
    private val __deletionOrUpdateAdapterOfDeltaAdSearchEntity: EntityDeletionOrUpdateAdapter<DeltaAdSearchEntity>

    /**
     * Shared statement for updateCheckNewUrlAndAdsDelta, which binds the url at position 1, the
     * delta at 2 and the id at 3, so its placeholders must follow that order.
     */
    private val __updateAdapterOfDeltaAdSearchEntity_1: SharedSQLiteStatement

    /**
     * Shared statement that deleteAll acquires for each call and hands back in a finally block.
     */
    private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

    init {
        this.__insertionAdapterOfDeltaAdSearchEntity = DeltaAdSearchInsertionAdapter(__db)
        this.__deletionOrUpdateAdapterOfDeltaAdSearchEntity = DeltaAdSearchUpdateAdapter(__db)
        this.__updateAdapterOfDeltaAdSearchEntity_1 = DeltaAdSearchUpdateStatement(__db)
        this.__preparedStmtOfDeleteAll = DeltaAdSearchDeleteAllStatement(__db)
    }

    /**
     * The number of ids varies between calls, so the SQL is built and compiled on every call
     * instead of being shared. For example, ids "a" and "b" give "IN (?,?)", with "a" bound at
     * index 1 and "b" at index 2. With no ids the list is empty, SQLite treats IN () as false, and
     * nothing is deleted.
     */
    override suspend fun deleteByIds(vararg savedAdSearchIds: String) {
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call(): Unit {
                val _stringBuilder: StringBuilder = newStringBuilder()
                _stringBuilder.append("DELETE FROM DeltaAdSearchEntity WHERE savedAdSearchId IN (")
                val _inputSize: Int = savedAdSearchIds.size
                appendPlaceholders(_stringBuilder, _inputSize)
                _stringBuilder.append(")")
                val _sql: String = _stringBuilder.toString()
                val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
                var _argIndex: Int = 1
                // Binding indexes start at 1 and follow the vararg order, matching the
                // placeholders appended above.
                for (_item: String in savedAdSearchIds) {
                    _stmt.bindString(_argIndex, _item)
                    _argIndex++
                }
                // Binding happens before the transaction opens, so only the delete itself is
                // inside it.
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    /**
     * Same construction as deleteByIds with NOT IN. For example, ["a"] gives "NOT IN (?)" and
     * deletes every row except the one with id "a". With an empty list, SQLite treats NOT IN () as
     * true, so every row is deleted.
     */
    override suspend fun deleteNotIn(deltaAdSearchesIds: List<String>) {
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call(): Unit {
                val _stringBuilder: StringBuilder = newStringBuilder()
                _stringBuilder.append("DELETE FROM DeltaAdSearchEntity WHERE savedAdSearchId NOT IN (")
                val _inputSize: Int = deltaAdSearchesIds.size
                appendPlaceholders(_stringBuilder, _inputSize)
                _stringBuilder.append(")")
                val _sql: String = _stringBuilder.toString()
                val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
                var _argIndex: Int = 1
                for (_item: String in deltaAdSearchesIds) {
                    _stmt.bindString(_argIndex, _item)
                    _argIndex++
                }
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    /**
     * The statement is acquired once per flow and reused each time the table changes. For that
     * reason it is released only in finalize, unlike getAll, which releases it after its single
     * run.
     */
    override fun observeAll(): Flow<List<DeltaAdSearchEntity>> {
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("SELECT * FROM DeltaAdSearchEntity", 0)
        // false means the query runs outside a transaction; the table array is the set whose
        // changes trigger another emission.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("DeltaAdSearchEntity"), object :
            Callable<List<DeltaAdSearchEntity>> {
            override fun call(): List<DeltaAdSearchEntity> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    // Column positions are looked up by name on each run; a missing column throws
                    // instead of reading the wrong field.
                    val _cursorIndexOfSavedAdSearchId: Int =
                        getColumnIndexOrThrow(_cursor, "savedAdSearchId")
                    val _cursorIndexOfCheckNewUrl: Int =
                        getColumnIndexOrThrow(_cursor, "checkNewUrl")
                    val _cursorIndexOfAdsDelta: Int =
                        getColumnIndexOrThrow(_cursor, "adsDelta")
                    val _cursorIndexOfSavedAdSearchLastUpdate: Int =
                        getColumnIndexOrThrow(_cursor, "savedAdSearchLastUpdate")
                    // The list is presized to the row count, so adding rows never makes it grow.
                    val _result: MutableList<DeltaAdSearchEntity> = ArrayList<DeltaAdSearchEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: DeltaAdSearchEntity
                        val _tmpSavedAdSearchId: String
                        _tmpSavedAdSearchId = _cursor.getString(_cursorIndexOfSavedAdSearchId)
                        val _tmpCheckNewUrl: String
                        _tmpCheckNewUrl = _cursor.getString(_cursorIndexOfCheckNewUrl)
                        val _tmpAdsDelta: Int
                        _tmpAdsDelta = _cursor.getInt(_cursorIndexOfAdsDelta)
                        val _tmpSavedAdSearchLastUpdate: Long
                        _tmpSavedAdSearchLastUpdate = _cursor.getLong(_cursorIndexOfSavedAdSearchLastUpdate)
                        _item = DeltaAdSearchEntity(_tmpSavedAdSearchId,_tmpCheckNewUrl,_tmpAdsDelta,_tmpSavedAdSearchLastUpdate)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // The cursor is closed even if reading a row throws.
                    _cursor.close()
                }
            }

            // Gives the pooled statement back when the callable is garbage collected, because the
            // flow may run the query any number of times before then.
            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Emits a count, not rows. For example, deltas 3, 0 and 1 give 2.
     */
    override fun observeNewAdsCount(): Flow<Int> {
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM DeltaAdSearchEntity where adsDelta > 0", 0)
        return CoroutinesRoom.createFlow(__db, false, arrayOf("DeltaAdSearchEntity"), object :
            Callable<Int> {
            override fun call(): Int {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _result: Int
                    // COUNT(*) always yields one row; the fallback of 0 only covers an empty
                    // cursor.
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getInt(0)
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }

    /**
     * Single read: the cancellation signal lets a cancelled coroutine stop the running query.
     */
    override suspend fun getAll(): List<DeltaAdSearchEntity> {
        val _statement: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire("SELECT * FROM DeltaAdSearchEntity", 0)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<DeltaAdSearchEntity>> {
            override fun call(): List<DeltaAdSearchEntity> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfSavedAdSearchId: Int =
                        getColumnIndexOrThrow(_cursor, "savedAdSearchId")
                    val _cursorIndexOfCheckNewUrl: Int =
                        getColumnIndexOrThrow(_cursor, "checkNewUrl")
                    val _cursorIndexOfAdsDelta: Int =
                        getColumnIndexOrThrow(_cursor, "adsDelta")
                    val _cursorIndexOfSavedAdSearchLastUpdate: Int =
                        getColumnIndexOrThrow(_cursor, "savedAdSearchLastUpdate")
                    val _result: MutableList<DeltaAdSearchEntity> = ArrayList<DeltaAdSearchEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: DeltaAdSearchEntity
                        val _tmpSavedAdSearchId: String
                        _tmpSavedAdSearchId = _cursor.getString(_cursorIndexOfSavedAdSearchId)
                        val _tmpCheckNewUrl: String
                        _tmpCheckNewUrl = _cursor.getString(_cursorIndexOfCheckNewUrl)
                        val _tmpAdsDelta: Int
                        _tmpAdsDelta = _cursor.getInt(_cursorIndexOfAdsDelta)
                        val _tmpSavedAdSearchLastUpdate: Long
                        _tmpSavedAdSearchLastUpdate = _cursor.getLong(_cursorIndexOfSavedAdSearchLastUpdate)
                        _item = DeltaAdSearchEntity(_tmpSavedAdSearchId,_tmpCheckNewUrl,_tmpAdsDelta,_tmpSavedAdSearchLastUpdate)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                    // The statement serves only this call, so it goes back to the pool together
                    // with the cursor.
                    _statement.release()
                }
            }
        })
    }

    /**
     * The id is bound before execute, so the callable only runs the query. Because savedAdSearchId
     * is the primary key, at most one row matches, and null is returned when none does.
     */
    override suspend fun getById(savedAdSearchId: String): DeltaAdSearchEntity? {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM DeltaAdSearchEntity WHERE savedAdSearchId == ?", 1)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, savedAdSearchId)
        val _cancellationSignal: CancellationSignal? = createCancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<DeltaAdSearchEntity?> {
            override fun call(): DeltaAdSearchEntity? {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfSavedAdSearchId: Int =
                        getColumnIndexOrThrow(_cursor, "savedAdSearchId")
                    val _cursorIndexOfCheckNewUrl: Int =
                        getColumnIndexOrThrow(_cursor, "checkNewUrl")
                    val _cursorIndexOfAdsDelta: Int =
                        getColumnIndexOrThrow(_cursor, "adsDelta")
                    val _cursorIndexOfSavedAdSearchLastUpdate: Int =
                        getColumnIndexOrThrow(_cursor, "savedAdSearchLastUpdate")
                    val _result: DeltaAdSearchEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpSavedAdSearchId: String
                        _tmpSavedAdSearchId = _cursor.getString(_cursorIndexOfSavedAdSearchId)
                        val _tmpCheckNewUrl: String
                        _tmpCheckNewUrl = _cursor.getString(_cursorIndexOfCheckNewUrl)
                        val _tmpAdsDelta: Int
                        _tmpAdsDelta = _cursor.getInt(_cursorIndexOfAdsDelta)
                        val _tmpSavedAdSearchLastUpdate: Long
                        _tmpSavedAdSearchLastUpdate = _cursor.getLong(_cursorIndexOfSavedAdSearchLastUpdate)
                        _result = DeltaAdSearchEntity(_tmpSavedAdSearchId,_tmpCheckNewUrl,_tmpAdsDelta,_tmpSavedAdSearchLastUpdate)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * All entities passed in are written in one transaction, so either all of them are stored or
     * none is.
     */
    override suspend fun insert(vararg deltaAdSearch: DeltaAdSearchEntity): Unit =
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call(): Unit {
                __db.beginTransaction()
                try {
                    __insertionAdapterOfDeltaAdSearchEntity.insert(deltaAdSearch)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })

    /**
     * The statement is released in the outer finally, after endTransaction, so it returns to the
     * pool even when the delete or the commit throws.
     */
    override suspend fun deleteAll(): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        override fun call(): Unit {
            val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __preparedStmtOfDeleteAll.release(_stmt)
            }
        }
    })

    /**
     * Binding example: ("id1", "u", 4) binds "u" at 1, 4L at 2 and "id1" at 3.
     */
    override suspend fun updateCheckNewUrlAndAdsDelta(
        savedAdSearchId: String,
        updateCheckNewUrl: String,
        updateAdsDelta: Int
    ): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        override fun call(): Unit {
            val _stmt: SupportSQLiteStatement = __updateAdapterOfDeltaAdSearchEntity_1.acquire()
            var _argIndex: Int = 1
            _stmt.bindString(_argIndex, updateCheckNewUrl)
            _argIndex = 2
            // SQLite integers bind as long, so the Int delta is widened first.
            _stmt.bindLong(_argIndex, updateAdsDelta.toLong())
            _argIndex = 3
            _stmt.bindString(_argIndex, savedAdSearchId)
            try {
                __db.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            } finally {
                __updateAdapterOfDeltaAdSearchEntity_1.release(_stmt)
            }
        }
    })

    /**
     * handleMultiple applies the update to each entity by its primary key inside one transaction;
     * entities with no matching row change nothing.
     */
    override suspend fun updateEntities(vararg deltaAdSearchEntity: DeltaAdSearchEntity): Unit =
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call(): Unit {
                __db.beginTransaction()
                try {
                    __deletionOrUpdateAdapterOfDeltaAdSearchEntity.handleMultiple(deltaAdSearchEntity)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
}
