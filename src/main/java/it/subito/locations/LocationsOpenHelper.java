/*
 * Opens the "locations" SQLite database at schema version 3 through BaseOpenHelper, also passing 3
 * to setUpgradeVersion.
 */
package it.subito.locations;

import android.content.Context;

import com.sqlhelper.base.BaseOpenHelper;

public class LocationsOpenHelper extends BaseOpenHelper {


    public LocationsOpenHelper (Context context) {
        super(context, "locations", null, 3);
        setUpgradeVersion(3);
    }

}
