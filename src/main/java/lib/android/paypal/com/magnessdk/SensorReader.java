/*
 * Samples one Android sensor into JSON. start resets the buffers and calls launch from SensorBase.
 * run registers this object as listener and copies the sensor's metadata and type tag into
 * sensorInfo. onSensorChanged appends throttled samples, and finish unregisters the listener,
 * frees the shared slot, and returns sensorInfo with the samples attached. A static counter caps
 * how many readers hold a registration at once.
 */
package lib.android.paypal.com.magnessdk;

import compat.config.CountryCode;
import config.SensorKeys;
import logging.ErrorLogger;
import tasks.SensorBase;
import tasks.SensorHandler;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps the Android SensorManager to take per-reading samples from one sensor
 * at a time.
 */
final class SensorReader extends SensorBase implements SensorEventListener {

    /**
     * Also passed to registerListener as the Handler that sensor events are delivered on.
     */
    private SensorHandler callback;
    private SensorManager sensorManager;
    private Sensor sensor;
    private int sensorType;

    private JSONObject sensorInfo;
    private JSONArray readings;
    private JSONArray samples;

    /* --- global sensor budget --- */
    private static AtomicInteger activeCount = new AtomicInteger(0);
    /**
     * Set only by a reader that counted itself, so finish decrements once and only for readers
     * that actually registered.
     */
    private volatile boolean slotTaken = false;

    /* --- sampling --- */
    private long lastSampleTime = 0L;
    /**
     * Because spacing must exceed 25 ms, samples are at least 26 ms apart, so filling all 150
     * takes at least 150 × 26 = 3900 ms.
     */
    private static final int MAX_SAMPLES       = 150;
    private static final long SAMPLE_INTERVAL = 25L;  // ms

    // package-private
    SensorReader(Context ctx, SensorHandler cb, int type) {
        this.callback = cb;
        this.sensorManager = (SensorManager) ctx.getSystemService(
                Context.SENSOR_SERVICE
        );
        this.sensorType = type;
        // getDefaultSensor returns null when the device lacks this type; run then returns early
        // and finish returns an empty object.
        this.sensor     = sensorManager.getDefaultSensor(sensorType);
    }

    /* --- lifecycle --- */

    /** Resets the buffers and launches the collection task. */
    public final void start() {
        // New objects on every call, so a restarted reader drops its earlier samples and metadata.
        sensorInfo = new JSONObject();
        samples    = new JSONArray();
        readings       = new JSONArray();
        launch();
    }

    /** Tears down the listener and packages raw samples into a JSONObject. */
    public final JSONObject finish() {
        if (sensor == null) {
            return new JSONObject();
        }
        sensorManager.unregisterListener(this, sensor);

        /* recycle the global slot */
        if (slotTaken && activeCount != null && activeCount.get() > 0) {
            slotTaken = false;
            activeCount.getAndDecrement();
        }

        /* bundle samples into the metadata wrapper */
        try {
            // The samples array goes into sensorInfo, and that same object is appended to readings
            // and returned.
            sensorInfo.put(SensorKeys.SENSOR_PAYLOAD.toString(), samples);
            readings.put(sensorInfo);
        } catch (JSONException e) {
            ErrorLogger.log(SensorReader.class, e);
        }
        return sensorInfo;
    }

    /* --- SensorEventListener --- */

    /** Records a sample at most every 25 ms while under MAX_SAMPLES. */
    @Override
    public final void onSensorChanged(SensorEvent ev) {
        long now = System.currentTimeMillis();
        // Example: after a sample at time T, events at T+10 and T+20 are dropped and one at T+30
        // is kept, since 30 > 25. Once 150 rows exist, all further events are ignored.
        if ((now - lastSampleTime) > SAMPLE_INTERVAL
                && samples.length() < MAX_SAMPLES) {
            JSONArray buf = new JSONArray();
            // Each row holds x, y and z as strings, followed by wall-clock milliseconds as a
            // number.
            buf.put(String.valueOf((double) ev.values[0]));
            buf.put(String.valueOf((double) ev.values[1]));
            buf.put(String.valueOf((double) ev.values[2]));
            buf.put(now);
            samples.put(buf);
            lastSampleTime = now;
        }
    }

    /** No-op. */
    @Override
    public final void onAccuracyChanged(Sensor s, int accuracy) {
    }

    /* --- collection task --- */

    /** Checks the global limit, registers a 50 ms listener, adds metadata. */
    @Override
    public final void run() {
        // A null handler stops the task before any registration, counting or metadata.
        if (callback == null) {
            return;
        }
        try {
            if (sensor == null) {
                return;
            }
            /* already at max? */
            if (activeCount == null
                    || activeCount.get() >= 120) {
                return;
            }
            /* grab a slot and hook the listener */
            sensorManager.registerListener(this, sensor, 50000, callback);
            activeCount.getAndIncrement();
            slotTaken = true;
            /* attach the sensor's static metadata */
            JSONObject meta =
                SensorMetadata.describe(sensor);
            JSONObject metaDest = sensorInfo;
            Iterator<String> it = meta.keys();
            while (it.hasNext()) {
                String k = it.next();
                // Keys already in sensorInfo win over the metadata. A failed put is logged and the
                // loop moves on to the next key.
                if (!metaDest.has(k)) {
                    try {
                        metaDest.put(k, meta.opt(k));
                    } catch (JSONException e) {
                        ErrorLogger.log(
                                SensorMetadata.class, e
                        );
                    }
                }
            }
            sensorInfo = metaDest;
            /* tag the type */
            switch (sensorType) {
                case Sensor.TYPE_ACCELEROMETER:
                    sensorInfo.put(SensorKeys.SENSOR_TYPE.toString(),
                            CountryCode.AC.toString());
                    break;
                case Sensor.TYPE_GYROSCOPE:
                    sensorInfo.put(SensorKeys.SENSOR_TYPE.toString(),
                            CountryCode.GY.toString());
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    sensorInfo.put(SensorKeys.SENSOR_TYPE.toString(),
                            CountryCode.MG.toString());
                    break;
                default:
            }
        } catch (JSONException e) {
            // Registration has already happened by this point, so the slot stays counted until
            // finish releases it.
            ErrorLogger.log(SensorReader.class, e);
        }
    }


}
