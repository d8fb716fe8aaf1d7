/*
 * Coordinates a one-shot capture of accelerometer, gyroscope and magnetometer readings, then
 * uploads them. init must run before start, because it stores the policy, handler and settings
 * that startSensor and the flush delay read, and it creates the sensorData array. start builds a
 * SensorReader for each type the policy enables and starts those whose run-config flag is true. It
 * then schedules a SensorFlushTask after policy.getFlushDelay() seconds. That task finishes the
 * readers into sensorData and calls upload, which posts either a buildPayload result or a plain
 * pairing_id/s object.
 */
package lib.android.paypal.com.magnessdk;

import config.ContextProvider;
import compat.config.CountryCode;
import config.RampKeys;
import config.ServerConfig;
import logging.ErrorLogger;
import network.UploadRequest;
import tasks.SensorHandler;

import android.content.Context;
import android.hardware.Sensor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

final class SensorCollector extends SensorComponent {

    /* --- singleton --- */

    private static SensorCollector instance;

    /**
     * A reader stays null while the policy disables its type, which is why SensorFlushTask checks
     * for null before finishing it.
     */
    SensorReader accelReader;
    SensorReader gyroReader;
    SensorReader magnetReader;
    /**
     * Created only in init; later start calls on the singleton keep appending to the same array
     * until init runs again.
     */
    JSONArray    sensorData;

    private ContextProvider policy;
    private JSONObject      config;
    /**
     * Empty until start sets it; upload sends whatever value is stored.
     */
    private String          pairingId = "";
    private SensorHandler callback;
    private MagnesSettings  settings;

    static synchronized SensorCollector getInstance() {
        if (instance == null) {
            instance = new SensorCollector();
        }
        return instance;
    }

    // package-private
    SensorCollector() {}

    /* --- lifecycle --- */

    /** Seeds config and kicks off the flush countdown. */
    final void start(MagnesSettings s, String id, JSONObject runConfig) {
        // Stored before the sensors start, because startSensor reads this config and upload sends
        // this id.
        this.pairingId = id;
        this.config    = runConfig;

        // Codes 96, 97 and 102 select the matching branch in startSensor; any other code falls
        // through the switch and does nothing.
        startSensor(96, s); // accelerometer
        startSensor(97, s); // gyroscope
        startSensor(102, s); // magnetometer

        // schedule the one-shot flush
        ScheduledExecutorService ses = Executors
                .newSingleThreadScheduledExecutor();
        ses.schedule(
            new SensorFlushTask(this, runConfig),
            policy.getFlushDelay(), TimeUnit.SECONDS
        );
        ses.shutdown();
    }

    /** Stores the policy, handler and settings, and starts a fresh sensor array. */
    final void init(ContextProvider p, SensorHandler cb, MagnesSettings s) {
        this.callback = cb;
        this.policy   = p;
        this.settings = s;
        // Replacing the array drops any data left from an earlier run.
        this.sensorData  = new JSONArray();
    }

    /* --- sensor lifecycle --- */

    final void startSensor(int type, MagnesSettings s) {
        // Each branch first asks policy.isEnabled with the same code, so a disabled type leaves
        // its reader untouched. The reader is built whenever its type is enabled, but it is
        // started only when the config maps the matching CountryCode key to true; a missing key
        // counts as false. Any exception is logged rather than thrown, so one call failing does
        // not stop the next startSensor call.
        try {
            Context ctx = s.getContext();
            switch (type) {
            case 96:
                if (!policy.isEnabled(type)) {
                    return;
                }
                accelReader = new SensorReader(
                        ctx, callback, Sensor.TYPE_ACCELEROMETER
                );
                if (config.optBoolean(CountryCode.AC.toString(), false)) {
                    accelReader.start();
                }
                break;
            case 97:
                if (!policy.isEnabled(type)) {
                    return;
                }
                gyroReader  = new SensorReader(
                        ctx, callback, Sensor.TYPE_GYROSCOPE
                );
                if (config.optBoolean(CountryCode.GY.toString(), false)) {
                     gyroReader.start();
                }
                break;
            case 102:
                if (!policy.isEnabled(type)) {
                    return;
                }
                magnetReader = new SensorReader(
                        ctx, callback, Sensor.TYPE_MAGNETIC_FIELD
                );
                if (config.optBoolean(CountryCode.MG.toString(), false)) {
                     magnetReader.start();
                }
                break;
            }
        } catch (Exception e) {
            ErrorLogger.log(SensorCollector.class, e);
        }
    }

    /** Packages the sensor data into a JSONObject and sends it to the production endpoint. */
    static void upload(SensorCollector collector) {

        try {
            // The remote config's "s" object decides which body shape is used.
            JSONObject ramp = AdAdvertiserPrivateBottomDependencies.getInstance().getRemoteConfig().toJson();

            JSONObject sensorRamp = ramp.optJSONObject("s");
            // For example, an "s" object whose threshold key holds -1 gives true. A missing "s", a
            // missing key (which defaults to 0), or any value of 0 or more gives false.
            boolean wrapPayload = sensorRamp != null && sensorRamp.optInt(RampKeys.RAMP_THRESHOLD.toString(), 0) < 0;

            JSONObject body;
            if (wrapPayload) {
                body = SensorComponent.buildPayload(collector.pairingId, collector.sensorData);
            } else {
                JSONArray data = collector.sensorData;
                body = new JSONObject();
                body.put("pairing_id", collector.pairingId);
                body.put("s", data);
            }

            // The same flag is passed to UploadRequest, together with the settings and handler
            // stored by init.
            new UploadRequest(ServerConfig.PRODUCTION_JSON_URL, body, wrapPayload, collector.settings, collector.callback).send();
        } catch (Exception e) {
            // Errors are logged and never thrown, so the flush task's run always returns normally.
            ErrorLogger.log(SensorCollector.class, e);
        }
    }

}
