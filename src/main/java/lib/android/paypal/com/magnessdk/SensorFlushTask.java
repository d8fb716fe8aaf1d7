/*
 * Runs once on the scheduler thread that SensorCollector.start creates, after the flush delay.
 */
package lib.android.paypal.com.magnessdk;

import compat.config.CountryCode;

import org.json.JSONObject;

/** Collects the readings of every sensor enabled in the payload and starts the upload. */
final class SensorFlushTask implements Runnable {
    final SensorCollector owner;
    /**
     * The run config given to start. Its AC, GY and MG flags decide which readers are finished,
     * the same flags that decided which readers were started.
     */
    final JSONObject payload;

    SensorFlushTask(SensorCollector owner, JSONObject payload) {
        this.owner   = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        SensorCollector c = owner;

        // Both checks are needed: a reader exists only if the policy enabled it, and it was
        // started only if this flag is true.
        if (c.accelReader != null
                && this.payload.optBoolean(CountryCode.AC.toString(), false)) {
            c.sensorData.put(c.accelReader.finish());
        }
        if (c.gyroReader != null
                && this.payload.optBoolean(CountryCode.GY.toString(), false)) {
            c.sensorData.put(c.gyroReader.finish());
        }
        if (c.magnetReader != null
                && this.payload.optBoolean(CountryCode.MG.toString(), false)) {
            c.sensorData.put(c.magnetReader.finish());
        }

        // Called even when no reader was added, so whatever sensorData already holds is sent.
        SensorCollector.upload(c);
    }
}
