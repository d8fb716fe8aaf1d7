/*
 * Binds a TextSearchEntity's query and category to an INSERT OR IGNORE statement. A row that hits
 * a table constraint is skipped instead of raising an error. Room compiles createQuery's SQL and
 * calls bind once per inserted entity.
 */
package it.subito.database.search.text;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class TextSearchInsertionAdapter extends EntityInsertionAdapter {
    @Override
    protected final void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, @NonNull Object obj) {
        TextSearchEntity textSearchEntity = (TextSearchEntity) obj;
        // Bind indexes are 1-based and follow the column list in createQuery, so query is 1 and
        // category is 2.
        supportSQLiteStatement.bindString(1, textSearchEntity.getQuery());
        supportSQLiteStatement.bindString(2, textSearchEntity.getCategory());
    }

    @NonNull
    @Override
    protected final String createQuery() {
        return "INSERT OR IGNORE INTO `TextSearchEntity` (`query`,`category`) VALUES (?,?)";
    }

    public TextSearchInsertionAdapter(RoomDatabase database) {
        super(database);
    }
}
