/*
 * Binds a CarrierRateEntity's six fields into the INSERT OR REPLACE statement that Room builds
 * from createQuery. That statement is reused for each entity passed to insert.
 */
package app.data.carrier;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class CarrierRateEntityInsertionAdapter extends EntityInsertionAdapter<CarrierRateEntity> {
    public CarrierRateEntityInsertionAdapter( RoomDatabase database) {
        super(database);
    }

    @Override
    protected void bind( @NonNull SupportSQLiteStatement statement, @NonNull CarrierRateEntity entity) {
        // Bind indexes are 1-based and must follow the column order in createQuery, from carrierId
        // at 1 to total at 6; total is bound as a long.
        statement.bindString(1,entity.getCarrierId());
        statement.bindString(2,entity.getCarrierName());
        statement.bindString(3,entity.getCarrierShortName());
        statement.bindString(4,entity.getDestinationType());
        statement.bindString(5,entity.getOptionId());
        statement.bindLong(6,entity.getTotal());
    }

    @Override
    @NonNull
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `CarrierRateEntity` (`carrierId`,`carrierName`,`carrierShortName`,`destinationType`,`optionId`,`total`) VALUES (?,?,?,?,?,?)";
    }
}
