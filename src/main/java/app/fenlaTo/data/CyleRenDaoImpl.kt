/*
 * Implements CyleRenDao directly against the Room database. insert goes through a single reusable
 * EntityInsertionAdapter. The two deletes reuse SharedSQLiteStatement objects that are acquired,
 * run and released on each call. observeAll wraps a cursor read in a Flow that Room re-runs
 * whenever the CyleRenEntity table changes. Every write runs in its own transaction, so a failure
 * rolls back only that call's changes.
 */
package app.fenlaTo.data

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import it.subito.fenlato.impl.database.FenlaToDatabase_Impl
import java.util.Date
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
 class CyleRenDaoImpl(
    private val __db: FenlaToDatabase_Impl
) : CyleRenDao {
    /**
     * Used only when writing, to turn a Date into a nullable Long for binding.
     */
    private val __converters = Converters()

    private val __insertionAdapterOfCyleRenEntity: EntityInsertionAdapter<CyleRenEntity>

    private val __preparedStmtOfDeleteBySellerId: SharedSQLiteStatement

    private val __preparedStmtOfDeleteAll: SharedSQLiteStatement

    init {
        this.__insertionAdapterOfCyleRenEntity = object :
            EntityInsertionAdapter<CyleRenEntity>(__db) {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `CyleRenEntity` (`sellerId`,`name`,`date`) VALUES (?,?,?)"

            // Bind indices 1 to 3 follow the column order written in the INSERT text, not the
            // order of the entity's fields.
            protected override fun bind(statement: SupportSQLiteStatement, entity: CyleRenEntity) {
                statement.bindString(1, entity.sellerId)
                statement.bindString(2, entity.name)
                val _tmp: Long? = __converters.dateToTimestampAllows(entity.date)
                // A null timestamp is stored as SQL NULL. observeAll would then throw when it
                // reads that row.
                if (_tmp == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmp)
                }
            }
        }
        this.__preparedStmtOfDeleteBySellerId = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String {
                val _query: String = "DELETE FROM CyleRenEntity WHERE sellerId = ?"
                return _query
            }
        }
        this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String {
                val _query: String = "DELETE FROM CyleRenEntity"
                return _query
            }
        }
    }

    override fun observeAll(): Flow<List<CyleRenEntity>> {
        val _sql: String = "SELECT * FROM CyleRenEntity ORDER BY date DESC"
        // Zero bind arguments, because the SELECT has no placeholders.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // The table-name array makes Room re-run call and emit a fresh list whenever CyleRenEntity
        // is written. The false flag means the read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(__db, false, arrayOf("CyleRenEntity"), object : Callable<List<CyleRenEntity>> {
            // The statement is released only when the callable is garbage-collected, because the
            // flow may re-run the query many times.
            protected fun finalize() {
                _statement.release()
            }

            override fun call(): List<CyleRenEntity> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    // Column indexes are looked up by name on each run, so the table's physical
                    // column order does not matter. A missing column throws.
                    val _cursorIndexOfSellerId: Int = getColumnIndexOrThrow(_cursor, "sellerId")
                    val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
                    val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    // The list is presized to the cursor's row count.
                    val _result: MutableList<CyleRenEntity> = ArrayList<CyleRenEntity>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: CyleRenEntity
                        val _tmpSellerId: String
                        _tmpSellerId = _cursor.getString(_cursorIndexOfSellerId)
                        val _tmpDate: Date
                        val _tmp: Long?
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDate)
                        }
                        
                        // A NULL date makes checkNotNull throw IllegalStateException, which ends
                        // the flow with an error. A stored 1000, for example, becomes Date(1000).
                        _tmpDate = checkNotNull<Date>(_tmp?.let { Date(it) }) { "Expected NON-NULL 'java.util.Date', but it was NULL." }
                        val _tmpName: String
                        _tmpName = _cursor.getString(_cursorIndexOfName)
                        // The constructor order is sellerId, name, date, which differs from the
                        // order the columns are read in.
                        _item = CyleRenEntity(_tmpSellerId,_tmpName,_tmpDate)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }
        })
    }

    override suspend fun insert(vararg sellers: CyleRenEntity) {
        // The call suspends while Room runs the callable off the calling coroutine. The true flag
        // marks the work as transactional.
        return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                __db.beginTransaction()
                try {
                    // Because of REPLACE, a row whose sellerId already exists is overwritten. All
                    // vararg rows commit together or not at all, and an empty vararg commits an
                    // empty transaction.
                    __insertionAdapterOfCyleRenEntity.insert(sellers)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    override suspend fun deleteBySellerId(sellerId: String) {
        return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteBySellerId.acquire()
                var _argIndex: Int = 1
                // Index 1 matches the single placeholder in the DELETE text.
                _stmt.bindString(_argIndex, sellerId)
                try {
                    __db.beginTransaction()
                    try {
                        // A sellerId with no matching row deletes zero rows without error.
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    // Returns the shared statement so the next call can reuse it.
                    __preparedStmtOfDeleteBySellerId.release(_stmt)
                }
            }
        })
    }

    override suspend fun deleteAll() {
        return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            override fun call() {
                // Same acquire, transaction and release pattern as deleteBySellerId, but with
                // nothing to bind.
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
    }
}
