/*
 * Tells Room how to write one DeletedAdEntity: the INSERT OR REPLACE text has two placeholders,
 * and the bind step fills them from the entity.
 */
package ads.status;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class DeletedSolraNorAdapter extends EntityInsertionAdapter<DeletedAdEntity> {
    public DeletedSolraNorAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    protected final void bind(@NonNull SupportSQLiteStatement statement, @NonNull DeletedAdEntity deletedAdEntity) {
        // Bind positions follow the column list in createQuery, so position 1 is adId and position
        // 2 is timestamp.
        statement.bindString(1, deletedAdEntity.getAdId());
        statement.bindLong(2, deletedAdEntity.getTimestamp());
    }

    @Override
    @NonNull
    protected final String createQuery() {
        return "INSERT OR REPLACE INTO `DeletedAdEntity` (`adId`,`timestamp`) VALUES (?,?)";
    }
}
