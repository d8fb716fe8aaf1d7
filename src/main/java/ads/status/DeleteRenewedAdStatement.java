/*
 * Gives Room a shared statement that deletes the RenewedAdEntity rows for one adId;
 * RenewedAdDaoImpl.deleteByAdId binds that id to placeholder 1 before executing it.
 */
package ads.status;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeleteRenewedAdStatement extends SharedSQLiteStatement {
    public DeleteRenewedAdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "DELETE FROM RenewedAdEntity WHERE adId = ?";
    }
}
