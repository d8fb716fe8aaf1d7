/*
 * Keeps one lazily built ScheduleHolder, guarded by the class lock so concurrent first callers get
 * the same object.
 */
package lib.android.paypal.com.magnessdk;

import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

final class ScheduleHolder extends SensorComponent {
    private static ScheduleHolder instance;

    public ScheduleHolder() {}

    /**
     * The JSON and Timer objects are built only on the first call. A new Timer starts its own
     * background thread at that point.
     */
    static synchronized ScheduleHolder getInstance() {
        if(ScheduleHolder.instance == null) {
            ScheduleHolder created = new ScheduleHolder();
            new JSONObject();
            new JSONArray();
            new JSONArray();
            new Timer();
            ScheduleHolder.instance = created;
        }

        return ScheduleHolder.instance;
    }
}
