/*
 * Room insertion adapter that writes CyleRenEntity rows, binding seller id, date and name to the
 * three placeholders of an INSERT OR REPLACE statement.
 */
package app.fenlaTo.data;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import it.subito.fenlato.impl.database.FenlaToDatabase_Impl;

import java.util.Date;

final class CyleRenInsertAdapter extends EntityInsertionAdapter {
    final CyleRenDaoImpl dao;

    CyleRenInsertAdapter(CyleRenDaoImpl dao, FenlaToDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override  // androidx.room.EntityInsertionAdapter
    protected void bind(SupportSQLiteStatement stmt, Object entityObj) {
        CyleRenEntity entity = (CyleRenEntity) entityObj;
        stmt.bindString(1, entity.getSellerId());
        ColorUtils2 converter = CyleRenDaoImpl.getConverter(this.dao);
        Date date = entity.getDate();
        // getClass only forces a NullPointerException if the DAO returns no converter; the date is
        // converted to epoch milliseconds inline below.
        converter.getClass();
        Long dateValue = null;
        if (date != null) {
            dateValue = date.getTime();
        }
        // A null date is stored as SQL NULL, not as 0.
        if (dateValue == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindLong(2, dateValue.longValue());
        }
        stmt.bindString(3, entity.getName());
    }

    @Override  // androidx.room.EntityInsertionAdapter
    @NonNull
    protected String createQuery() {
        // A row that conflicts on a unique or primary key replaces the existing row instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `CyleRenEntity` (`sellerId`,`date`,`name`) VALUES (?,?,?)";
    }
}
