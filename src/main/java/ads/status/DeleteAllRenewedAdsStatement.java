/*
 * Gives Room a shared, reusable statement that deletes every RenewedAdEntity row; it has no
 * placeholders, so nothing is bound before it runs.
 */
package ads.status;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeleteAllRenewedAdsStatement extends SharedSQLiteStatement {
    public DeleteAllRenewedAdsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM RenewedAdEntity";
    }
}
