/*
 * Tells Room how to write one RenewedAdEntity: the INSERT OR REPLACE text has two placeholders,
 * and the bind step fills them from the entity.
 */
package ads.status;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class RenewedSolraNorAdapter extends EntityInsertionAdapter<RenewedAdEntity> {
    public RenewedSolraNorAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    protected final void bind(@NonNull SupportSQLiteStatement statement, @NonNull RenewedAdEntity renewedAdEntity) {
        // Bind positions follow the column list in createQuery, so position 1 is adId and position
        // 2 is timestamp.
        statement.bindString(1, renewedAdEntity.getAdId());
        statement.bindLong(2, renewedAdEntity.getTimestamp());
    }

    @Override
    @NonNull
    protected final String createQuery() {
        return "INSERT OR REPLACE INTO `RenewedAdEntity` (`adId`,`timestamp`) VALUES (?,?)";
    }
}
